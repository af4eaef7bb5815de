/*
 * Maps native integer status codes to five Java constants. The no-argument constructor gives each
 * constant the running counter SwigNext.next and increments it, so as declared the codes run 0 to
 * 4 in order. swigToEnum tries the code as an array index first and falls back to a scan.
 */
package de.cyrezo.startplaner.core;

public enum StepWorkStatus {
	StepWorkStatusNODefined,
	StepWorkStatusNotAffected,
	StepWorkStatusOutstanding,
	StepWorkStatusStarted,
	StepWorkStatusCompleted;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * For example, 3 hits index 3, StepWorkStatusStarted, directly. For -1 or 5 the fast check
	 * fails, the scan finds nothing, and the method throws.
	 */
	public static StepWorkStatus swigToEnum(int swigValue) {
		StepWorkStatus[] swigValues = StepWorkStatus.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (StepWorkStatus swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + StepWorkStatus.class + " with value " + swigValue);
	}

	/**
	 * The counter sits in a nested class because enum constructors may not read the enum's own
	 * non-constant static fields.
	 */
	@SuppressWarnings("unused")
	private StepWorkStatus() {
		this.swigValue = SwigNext.next++;
	}

	/**
	 * Moves the counter past an explicit code, so constants declared after it continue from there.
	 */
	@SuppressWarnings("unused")
	private StepWorkStatus(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private StepWorkStatus(StepWorkStatus swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
