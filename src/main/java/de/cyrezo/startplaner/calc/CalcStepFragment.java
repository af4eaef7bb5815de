/*
 * Gives each calculator step page a title through getFragmentTitle.
 */
package de.cyrezo.startplaner.calc;

public interface CalcStepFragment {
	public abstract String getFragmentTitle();
}
