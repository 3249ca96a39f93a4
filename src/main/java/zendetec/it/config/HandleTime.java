package zendetec.it.config;

public class HandleTime {

	/**
	 * The current time in milliseconds.
	 */
	public static long getLongTimeReal() {
		// Wall-clock time since the epoch, so it jumps when the device clock is changed.
		return System.currentTimeMillis();
	}
}
