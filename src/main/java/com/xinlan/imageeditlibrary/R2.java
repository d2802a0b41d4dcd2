/*
 * Gives each view id bound in this library a name under R2.id. Each name is set from the matching
 * R.id field, so both always hold the same number.
 */
package com.xinlan.imageeditlibrary;

/**
 * The ids that @BindView uses in this library, as compile-time copies of R.id.
 */
public final class R2 {
    /**
     * A binding to a view that is not listed here cannot use R2; add its id here under the same
     * name it has in R.id.
     */
    public static final class id {
        public static final int recycler_color = R.id.recycler_color;
        public static final int recycler_figure = R.id.recycler_figure;
        public static final int graffiti_content = R.id.graffiti_content;
        public static final int recycler_graphical = R.id.recycler_graphical;
        public static final int iv_menu = R.id.iv_menu;
        public static final int frame_export = R.id.frame_export;
        public static final int iv_fill = R.id.iv_fill;
        public static final int iv_rubber = R.id.iv_rubber;
        public static final int iv_tiaosepan = R.id.iv_tiaosepan;
        public static final int iv_houtui = R.id.iv_houtui;
        public static final int iv_qianjin = R.id.iv_qianjin;
        public static final int iv_edite = R.id.iv_edite;
        public static final int iv_left_return = R.id.iv_left_return;
        public static final int recycler_bottom = R.id.recycler_bottom;
        public static final int recycler_content = R.id.recycler_content;
        public static final int tv_total_name = R.id.tv_total_name;
    }
}
