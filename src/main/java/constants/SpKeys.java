package constants;

/** SharedPreferences keys. */
public class SpKeys {
    /** The app config string that the server returns (a JSON object as text). */
    public static final String APP_CONFIG = "app_config";
}
