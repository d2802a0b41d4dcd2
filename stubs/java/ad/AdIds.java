// Stand-in for the ad module's placement ids. No ad network is contacted; the id is only passed on.
package ad;

public class AdIds {
    public static final String SPLASH_POS_ID = "splash";
}
