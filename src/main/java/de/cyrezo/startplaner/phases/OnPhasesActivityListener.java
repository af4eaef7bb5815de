/*
 * Lets the phases screen pass the Back key to the fragment it currently shows.
 */
package de.cyrezo.startplaner.phases;

public interface OnPhasesActivityListener {
	void onPhasesActivityBackPressed();
}
