// Stand-in for the ad module's SDK manager: no ad SDK is loaded. Ads count as on while the app has stored "open_ad".
package ad;

import com.blankj.utilcode.util.SPUtils;

public class AdManager {
    public static boolean isOpen() {
        return SPUtils.getInstance().getBoolean("open_ad", false);
    }

    /** No ad SDK exists here, so there is nothing to load. */
    public static void loadSDK() {
    }
}
