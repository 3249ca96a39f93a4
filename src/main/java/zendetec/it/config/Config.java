package zendetec.it.config;

import java.util.Random;

public class Config {
	private static Random random = new Random();

	/**
	 * Returns a random number from min to max, both ends included.
	 */
	public static int getRandomIndex(int min, int max) {
		// The + 1 makes max reachable: getRandomIndex(1, 30) returns 1 to 30. When max is below
		// min, nextInt throws.
		return min + random.nextInt(max - min + 1);
	}
}
