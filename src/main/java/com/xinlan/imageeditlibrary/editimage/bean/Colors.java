/*
 * Gives named access to Android color resource ids. Each is a static final int copied from the
 * library's R.color table when the class is initialised, and a matching static getter hands it out
 * again. The values are resource ids, not ARGB colors, so a caller must resolve them through a
 * Context (for example ContextCompat.getColor) before painting with them. Field names and the
 * names of the resources they read differ in many places, so choose a constant by the resource it
 * reads, not by its name.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import android.annotation.SuppressLint;

import com.xinlan.imageeditlibrary.R;

public class Colors {
    /**
     * Reads R.color.black. Each field below follows the same pattern: one lint suppression for
     * InvalidRUsage plus one resource id read once at class load.
     */
    @SuppressLint("InvalidRUsage")
    public static final int mediumslateblue = R.color.black; //中紫兰色
    /**
     * Reads R.color.red. The next two fields read the pressed and normal red button colors.
     */
    @SuppressLint("InvalidRUsage")
    public static final int gold = R.color.red;//金色
    @SuppressLint("InvalidRUsage")
    public static final int orange = R.color.red_btn_pressed;//橙色
    @SuppressLint("InvalidRUsage")
    public static final int darkorange = R.color.red_btn_normal;//深橙色
    @SuppressLint("InvalidRUsage")
    public static final int coral = R.color.coral;//珊瑚色
    @SuppressLint("InvalidRUsage")
    public static final int hotpink = R.color.hotpink;//热情的粉红
    /**
     * Reads the selected tab text color rather than a palette entry, so changing that resource
     * changes this value as well.
     */
    @SuppressLint("InvalidRUsage")
    public static final int green_shen = R.color.tab_text_color_selected;//深绿色
    /**
     * Reads R.color.green. Here and in the next few fields, the resource name and the field name
     * name different hues.
     */
    @SuppressLint("InvalidRUsage")
    public static final int orangered = R.color.green;//红橙色
    @SuppressLint("InvalidRUsage")
    public static final int deeppink = R.color.green_light;//深粉红色
    @SuppressLint("InvalidRUsage")
    public static final int fuchsia = R.color.skyblue;//灯笼海棠(紫红色)
    @SuppressLint("InvalidRUsage")
    public static final int magenta = R.color.blue;//洋红
    @SuppressLint("InvalidRUsage")
    public static final int colorPrimary = R.color.colorPrimary;//colorPrimary
    @SuppressLint("InvalidRUsage")
    public static final int wheat = R.color.lightcyan;//小麦色
    @SuppressLint("InvalidRUsage")
    public static final int sandybrown = R.color.sandybrown;//沙褐（浅褐）色
    @SuppressLint("InvalidRUsage")
    public static final int khaki = R.color.khaki;//哪吒闹海（黄褐色）
    /**
     * Reads R.color.gray. burlywood and gray_qian below read darkgray and lightgray, which gives
     * three gray steps in a row.
     */
    @SuppressLint("InvalidRUsage")
    public static final int lightcoral = R.color.gray;//浅珊瑚色
    @SuppressLint("InvalidRUsage")
    public static final int burlywood = R.color.darkgray;//暗棕色
    @SuppressLint("InvalidRUsage")
    public static final int gray_qian = R.color.lightgray;//浅灰
    @SuppressLint("InvalidRUsage")
    public static final int palevioletred = R.color.orange;//苍紫罗兰色
    @SuppressLint("InvalidRUsage")
    public static final int goldenrod = R.color.goldenrod;//金菊色
    /**
     * Reads R.color.orangered, while the field named orangered above reads R.color.green.
     */
    @SuppressLint("InvalidRUsage")
    public static final int thistle = R.color.orangered;//蓟黄色
    /**
     * Reads R.color.gold, while the field named gold above reads R.color.red, so getGold and
     * getPeru return different ids.
     */
    @SuppressLint("InvalidRUsage")
    public static final int peru = R.color.gold;//秘鲁色
    @SuppressLint("InvalidRUsage")
    public static final int mediumvioletred = R.color.mediumvioletred;//中紫罗兰色
    /**
     * Reads R.color.fuchsia, which is not the id held by the field named fuchsia; that field holds
     * R.color.skyblue.
     */
    @SuppressLint("InvalidRUsage")
    public static final int mediumorchid = R.color.fuchsia;
    @SuppressLint("InvalidRUsage")
    public static final int yellow = R.color.yellow;//黄色
    /**
     * Reads R.color.chocolate.
     */
    @SuppressLint("InvalidRUsage")
    public static final int lightgreen = R.color.chocolate;//淡绿色
    /**
     * Copies thistle instead of reading R.color, so it holds the R.color.orangered id. Because
     * thistle is declared earlier, this initialiser compiles; moving the line above thistle would
     * be an illegal forward reference.
     */
    @SuppressLint("InvalidRUsage")
    public static final int blueviolet = thistle;//深紫罗兰色
    @SuppressLint("InvalidRUsage")
    public static final int purple = R.color.purple;//紫色
    @SuppressLint("InvalidRUsage")
    public static final int purple_dark = R.color.purple_dark;//深紫色
    @SuppressLint("InvalidRUsage")
    public static final int linen = R.color.linen;//亚麻色
    @SuppressLint("InvalidRUsage")
    public static final int salmon = R.color.salmon;
    @SuppressLint("InvalidRUsage")
    public static final int palegoldenrod = R.color.palegoldenrod;//灰金菊色
    @SuppressLint("InvalidRUsage")
    public static final int plum = R.color.plum;//洋李色
    @SuppressLint("InvalidRUsage")
    public static final int powderblue = R.color.powderblue;//粉蓝色
    @SuppressLint("InvalidRUsage")
    public static final int lightsteelblue = R.color.lightsteelblue;//亮钢蓝
    @SuppressLint("InvalidRUsage")
    public static final int sienna = R.color.sienna;//赭色
    @SuppressLint("InvalidRUsage")
    public static final int darkseagreen = R.color.darkseagreen;//DarkSeaGreen
    @SuppressLint("InvalidRUsage")
    public static final int tan = R.color.tan;//日晒，晒黑
    @SuppressLint("InvalidRUsage")
    public static final int tomato = R.color.tomato;//番茄
    @SuppressLint("InvalidRUsage")
    public static final int silver = R.color.silver;//银色
    @SuppressLint("InvalidRUsage")
    public static final int darkmagenta = R.color.darkmagenta;//深洋红色


    /**
     * Each getter returns its field unchanged, with no lookup or caching, so calling it gives the
     * same id as reading the public constant directly.
     */
    @SuppressLint("InvalidRUsage")
    public static int getBlueviolet() {
        return blueviolet;
    }

    @SuppressLint("InvalidRUsage")
    public static int getBurlywood() {
        return burlywood;
    }

    public static int getColorPrimary() {
        return colorPrimary;
    }

    @SuppressLint("InvalidRUsage")
    public static int getCoral() {
        return coral;
    }

    public static int getDarkmagenta() {
        return darkmagenta;
    }

    @SuppressLint("InvalidRUsage")
    public static int getDarkorange() {
        return darkorange;
    }

    public static int getDarkseagreen() {
        return darkseagreen;
    }

    @SuppressLint("InvalidRUsage")
    public static int getDeeppink() {
        return deeppink;
    }

    @SuppressLint("InvalidRUsage")
    public static int getFuchsia() {
        return fuchsia;
    }

    @SuppressLint("InvalidRUsage")
    public static int getGold() {
        return gold;
    }

    @SuppressLint("InvalidRUsage")
    public static int getGoldenrod() {
        return goldenrod;
    }

    public static int getGray_qian() {
        return gray_qian;
    }

    public static int getGreen_shen() {
        return green_shen;
    }

    @SuppressLint("InvalidRUsage")
    public static int getHotpink() {
        return hotpink;
    }

    @SuppressLint("InvalidRUsage")
    public static int getKhaki() {
        return khaki;
    }

    @SuppressLint("InvalidRUsage")
    public static int getLightcoral() {
        return lightcoral;
    }

    @SuppressLint("InvalidRUsage")
    public static int getLightgreen() {
        return lightgreen;
    }

    public static int getLightsteelblue() {
        return lightsteelblue;
    }

    public static int getLinen() {
        return linen;
    }

    @SuppressLint("InvalidRUsage")
    public static int getMagenta() {
        return magenta;
    }

    @SuppressLint("InvalidRUsage")
    public static int getMediumorchid() {
        return mediumorchid;
    }

    @SuppressLint("InvalidRUsage")
    public static int getMediumslateblue() {
        return mediumslateblue;
    }

    @SuppressLint("InvalidRUsage")
    public static int getMediumvioletred() {
        return mediumvioletred;
    }

    @SuppressLint("InvalidRUsage")
    public static int getOrange() {
        return orange;
    }

    @SuppressLint("InvalidRUsage")
    public static int getOrangered() {
        return orangered;
    }

    public static int getPalegoldenrod() {
        return palegoldenrod;
    }

    @SuppressLint("InvalidRUsage")
    public static int getPalevioletred() {
        return palevioletred;
    }

    @SuppressLint("InvalidRUsage")
    public static int getPeru() {
        return peru;
    }

    @SuppressLint("InvalidRUsage")
    public static int getPlum() {
        return plum;
    }

    public static int getPowderblue() {
        return powderblue;
    }

    /**
     * Returns purple, the same id as getPurple below, so the two calls are interchangeable.
     */
    @SuppressLint("InvalidRUsage")
    public static int getPurle() {
        return purple;
    }

    @SuppressLint("InvalidRUsage")
    public static int getPurple() {
        return purple;
    }

    public static int getPurple_dark() {
        return purple_dark;
    }

    @SuppressLint("InvalidRUsage")
    public static int getSalmon() {
        return salmon;
    }

    @SuppressLint("InvalidRUsage")
    public static int getSandybrown() {
        return sandybrown;
    }

    @SuppressLint("InvalidRUsage")
    public static int getSienna() {
        return sienna;
    }

    public static int getSilver() {
        return silver;
    }

    public static int getTan() {
        return tan;
    }

    @SuppressLint("InvalidRUsage")
    public static int getThistle() {
        return thistle;
    }

    @SuppressLint("InvalidRUsage")
    public static int getTomato() {
        return tomato;
    }

    @SuppressLint("InvalidRUsage")
    public static int getWheat() {
        return wheat;
    }

    public static int getYellow() {
        return yellow;
    }
}
