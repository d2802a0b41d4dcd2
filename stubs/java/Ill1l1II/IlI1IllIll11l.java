// Stand-in for the image browser library's config (ImageBrowserConfig), under the name the app's code declares.
// It holds what the browser builder sets; the preview activity reads it.
package Ill1l1II;

import android.view.View;

import java.util.ArrayList;

import l1l1lIl11I11I.ImageEngine;

public class IlI1IllIll11l {

    /** Page transform type. */
    public enum IlIl11l1Il1lI_2 { Transform_Default }

    /** Indicator type. */
    public enum IlI1IllIll11l_2 { Indicator_Number }

    /** Screen orientation type. */
    public enum llIlI1l1l1I1_2 { Screenorientation_Default }

    public IlIl11l1Il1lI_2 transformType = IlIl11l1Il1lI_2.Transform_Default;
    public IlI1IllIll11l_2 indicatorType = IlI1IllIll11l_2.Indicator_Number;
    public llIlI1l1l1I1_2 screenOrientationType = llIlI1l1l1I1_2.Screenorientation_Default;
    public boolean indicatorHide;
    public View customShadeView;
    public int customProgressViewLayoutID;
    public int currentPosition;
    public ImageEngine imageEngine;
    public ArrayList<String> imageList = new ArrayList<>();
    public lIIl111I1II.IlI1IllIll11l onClickListener;
    public lIIl111I1II.llIlI1l1l1I1_2 onLongClickListener;
    public lIIl111I1II.IlIl11l1Il1lI_2 onPageChangeListener;
    public boolean fullScreenMode;
    public int activityOpenAnime;
    public int activityExitAnime;
    public boolean openPullDownGestureEffect;
}
