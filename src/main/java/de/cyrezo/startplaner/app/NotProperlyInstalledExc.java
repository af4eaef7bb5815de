package de.cyrezo.startplaner.app;

/**
 * This exception is thrown in case the STARTplaner has not been properly installed.
 */
public class NotProperlyInstalledExc extends Exception {
	/**
	 * Creates a new exception with default message.
	 */
	public NotProperlyInstalledExc() {
		super();
	}
	
	/**
	 * Creates a new exception with specific message.
	 * @param message exception message specifying the exceptions reason
	 */
	public NotProperlyInstalledExc(String message) {
		// The message is handed to Exception unchanged, so getMessage returns it.
		super(message);
	}
}
