// Stand-in for the ad module's preference key of the saved ad config.
package prefs;

public class AdConfig {
    public static final String KEY = "ad_config";
}
