// Stand-in for the image browser library's entry class (MNImageBrowser), under the name the app's code declares:
// a builder that fills the config and shows the images in {@link ImageBrowserActivity}.
package l1l1lIl11I11I;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import Ill1l1II.IlI1IllIll11l;

public class llIlI1l1l1I1_2 {

    static IlI1IllIll11l shownConfig;

    private final Context context;
    private final IlI1IllIll11l config = new IlI1IllIll11l();

    private llIlI1l1l1I1_2(Context context) {
        this.context = context;
    }

    public static llIlI1l1l1I1_2 with(Context context) {
        return new llIlI1l1l1I1_2(context);
    }

    public llIlI1l1l1I1_2 setTransformType(IlI1IllIll11l.IlIl11l1Il1lI_2 type) {
        config.transformType = type;
        return this;
    }

    public llIlI1l1l1I1_2 setIndicatorType(IlI1IllIll11l.IlI1IllIll11l_2 type) {
        config.indicatorType = type;
        return this;
    }

    public llIlI1l1l1I1_2 setIndicatorHide(boolean hide) {
        config.indicatorHide = hide;
        return this;
    }

    public llIlI1l1l1I1_2 setCustomShadeView(View view) {
        config.customShadeView = view;
        return this;
    }

    public llIlI1l1l1I1_2 setCustomProgressViewLayoutID(int layoutId) {
        config.customProgressViewLayoutID = layoutId;
        return this;
    }

    public llIlI1l1l1I1_2 setCurrentPosition(int position) {
        config.currentPosition = position;
        return this;
    }

    public llIlI1l1l1I1_2 setImageEngine(ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public llIlI1l1l1I1_2 setImageList(ArrayList<String> images) {
        config.imageList = images;
        return this;
    }

    public llIlI1l1l1I1_2 setScreenOrientationType(IlI1IllIll11l.llIlI1l1l1I1_2 type) {
        config.screenOrientationType = type;
        return this;
    }

    public llIlI1l1l1I1_2 setOnClickListener(lIIl111I1II.IlI1IllIll11l listener) {
        config.onClickListener = listener;
        return this;
    }

    public llIlI1l1l1I1_2 setOnLongClickListener(lIIl111I1II.llIlI1l1l1I1_2 listener) {
        config.onLongClickListener = listener;
        return this;
    }

    public llIlI1l1l1I1_2 setOnPageChangeListener(lIIl111I1II.IlIl11l1Il1lI_2 listener) {
        config.onPageChangeListener = listener;
        return this;
    }

    public llIlI1l1l1I1_2 setFullScreenMode(boolean fullScreen) {
        config.fullScreenMode = fullScreen;
        return this;
    }

    public llIlI1l1l1I1_2 setActivityOpenAnime(int anim) {
        config.activityOpenAnime = anim;
        return this;
    }

    public llIlI1l1l1I1_2 setActivityExitAnime(int anim) {
        config.activityExitAnime = anim;
        return this;
    }

    public llIlI1l1l1I1_2 setOpenPullDownGestureEffect(boolean open) {
        config.openPullDownGestureEffect = open;
        return this;
    }

    /** Opens the browser; the view is the image the preview starts from. */
    public void show(View view) {
        shownConfig = config;
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity && config.activityOpenAnime != 0) {
            ((Activity) context).overridePendingTransition(config.activityOpenAnime, 0);
        }
    }

    public static void finishImageBrowser() {
        if (ImageBrowserActivity.current != null) {
            ImageBrowserActivity.current.finish();
        }
    }

    public static ArrayList<String> getImageList() {
        return shownConfig == null ? new ArrayList<String>() : shownConfig.imageList;
    }
}
