// Stand-in for the ad module's screen helper: density and px to dp.
package display;

import android.app.Activity;
import android.content.Context;

public class ScreenHelper {
    public static float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    public static float toDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
