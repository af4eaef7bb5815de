package de.cyrezo.startplaner;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
