package zendetec.it.config;

/**
 * MY_AD_UNIT_ID_BANNER needs at least one entry for the random pick to work.
 */
public class Constant {
	// Banner ad unit ids; TraLoiCauHoi picks one at random for each banner.
	public static final String[] MY_AD_UNIT_ID_BANNER = { "YOUR_ADMOB_BANNER_ID" };
}
