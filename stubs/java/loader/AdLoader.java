// Stand-in for the ad module's loader. It shows no ad: every splash request reports onAdFailed.
package loader;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import splash.SplashView;

public class AdLoader {
    public static final AdLoader INSTANCE = new AdLoader();

    public void loadSplash(Activity activity, String posId, LinkedHashMap<String, Integer> weights,
                           FrameLayout container, SplashView listener) {
        String first = weights.isEmpty() ? "" : weights.keySet().iterator().next();
        listener.onAdFailed(first);
    }
}
