// Stand-in for the image browser library's config (ImageBrowserConfig).
// It holds what the browser builder sets; the preview activity reads it.
package com.maning.imagebrowserlibrary.model;

import android.view.View;

import java.util.ArrayList;

import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;

public class ImageBrowserConfig {

    /** Page transform type. */
    public enum TransformType { Transform_Default }

    /** Indicator type. */
    public enum IndicatorType { Indicator_Number }

    /** Screen orientation type. */
    public enum ScreenOrientationType { Screenorientation_Default }

    /**
     * Each enum here holds only its default value; the library defines further transform,
     * indicator and orientation types.
     */
    public TransformType transformType = TransformType.Transform_Default;
    public IndicatorType indicatorType = IndicatorType.Indicator_Number;
    public ScreenOrientationType screenOrientationType = ScreenOrientationType.Screenorientation_Default;
    public boolean indicatorHide;
    public View customShadeView;
    public int customProgressViewLayoutID;
    public int currentPosition;
    public ImageEngine imageEngine;
    public ArrayList<String> imageList = new ArrayList<>();
    public OnClickListener onClickListener;
    public OnLongClickListener onLongClickListener;
    public OnPageChangeListener onPageChangeListener;
    public boolean fullScreenMode;
    public int activityOpenAnime;
    public int activityExitAnime;
    public boolean openPullDownGestureEffect;
}
