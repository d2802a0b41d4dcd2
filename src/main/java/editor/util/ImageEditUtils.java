/*
 * Static helpers for an image editor: they wire a text-input dialog to a text sticker, build the
 * icon and colour lists for the editor's bottom bars, track open activities by name, sign request
 * parameters, read a device id, share files, convert and recolour bitmaps, and copy sticker state
 * to and from LogoBean records. The text dialog shares two static fields, inputEditText and
 * lastText, so only the most recently opened dialog is live at a time. The sticker-list methods
 * resolve drawables by name against the packageName field. activityMap holds activities from
 * registerActivity until finishActivity removes them. saveTextLogo and fillLogoFromItem write
 * sticker state into a LogoBean, and applyLogoToItem reads a text record back onto a StickerItem.
 */
package editor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalroria.photo.utils.Md5Util;
import com.pixplicity.sharp.SharpDrawable;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.ConstantLogo;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.LogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 图像编辑工具类
 * 提供各种图像处理和文本编辑相关的工具方法
 */
public class ImageEditUtils {

    // 包名
    public static String packageName = "com.dalroria.photo";
    
    // 当前编辑对话框的输入框
    public static EditText inputEditText;
    
    // 保存上次编辑内容
    public static String lastText;

    /**
     * 显示文本编辑对话框
     * @param activity 当前Activity
     * @param selectedItem 当前选中的贴图项
     * @param stickerView 贴图视图
     * @param view 当前视图
     */
    public static void showEditDialog(Activity activity, StickerItem selectedItem, StickerView stickerView, View view) {
        // The clicked view is not used. Taking it lets this method serve as a click-listener body
        // that opens the same dialog as showTextEditDialog.
        showTextEditDialog(activity, selectedItem, stickerView);
    }

    /**
     * 显示文本编辑对话框
     * @param activity 当前Activity
     * @param selectedItem 当前选中的贴图项
     * @param stickerView 贴图视图
     */
    public static void showTextEditDialog(Activity activity, StickerItem selectedItem, StickerView stickerView) {
        // The dialog can be dismissed with the back key or by touching outside it, and the sticker
        // keeps whatever text was typed up to then.
        InputDialog.InputDialogBuilder builder = new InputDialog.InputDialogBuilder(activity);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // 获取对话框的输入框
        inputEditText = builder.getEditText();
        // 获取默认文本
        lastText = selectedItem.getmText();
        // 设置输入框获取焦点
        inputEditText.requestFocus();
        // 设置贴图项的编辑框
        selectedItem.setEditText(inputEditText);
        // 设置贴图视图状态
        stickerView.setCurrentStatus(0);
        // 监听文本变化
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 文本内容
                String text = editable.toString().trim();
                // Every change is pushed to the sticker view, including repeats and empty text, so
                // the preview always mirrors the field.
                stickerView.setTextStickerContent(text);
                // 文本变化时发送事件
                if (!text.equals(lastText)) {
                    // Subscribers on the default EventBus receive a TEXT-typed EditData with the
                    // new content.
                    EditData editData = new EditData();
                    editData.setType(ConstantLogo.TEXT);
                    editData.setText(text);
                    EventBus.getDefault().post(editData);
                }
                // 文字不为空时，点击贴图重新打开编辑框；为空时点击不做处理
                if (!ObjectUtils.equals(text + "$", "$")) {
                    // 设置点击事件，重新打开编辑框
                    selectedItem.setOnEditClickListener(v -> reopenEditDialog(activity, selectedItem, stickerView, v));
                } else {
                    // This branch is reached only when the trimmed text is empty, because text +
                    // "$" equals "$" just then. Whitespace-only input therefore also turns off
                    // click-to-edit on the sticker.
                    selectedItem.setOnEditClickListener(v -> ignoreClick(v));
                }
                // The baseline moves forward only after both the event check and the listener
                // choice, so the next change is compared with this one.
                lastText = text;
            }

            /**
             * 重新打开文本编辑对话框并填入当前文字
             * @param view 点击的view
             */
            private void reopenEditDialog(Activity activity, StickerItem selectedItem, StickerView stickerView, View view) {
                // Reopening builds a new dialog and replaces the static inputEditText, so the
                // setText below fills the new field. lastText has just been reset to the sticker's
                // text, so the watcher fired by setText posts no event unless trimming changes the
                // text.
                showTextEditDialog(activity, selectedItem, stickerView);
                inputEditText.setText(selectedItem.getmText());
            }

            // This no-op is installed as the edit-click listener while the text is empty, so taps
            // on the sticker do nothing.
            private void ignoreClick(View v) {
            }

        });
        /**
         * 如果是默认的文本，点击一次就显示输入框再次编辑
         */
        if (selectedItem.getmText().equals(activity.getResources().getString(R.string.input_hint))) {

            // This only applies while the sticker still shows the hint string. A tap on the
            // sticker view then opens the dialog again through showEditDialog.
            stickerView.setOnEditClickListener(v -> showEditDialog(activity, selectedItem, stickerView, v));
        }

        // The soft-input mode pans the content rather than resizing it, and it keeps the keyboard
        // visible while the dialog is up.
        builder.show();
        builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }


    /**
     * 获取当前时间字符串
     * @return 格式为年/月/日-时:分:秒:毫秒
     */
    public static String getTimestampString() {
        /**年->月->日->时->分->秒->毫秒**/

        Calendar calendar = Calendar.getInstance();

        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH) + 1;//Calendar中月份计数值+1
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        int mSecond = calendar.get(Calendar.SECOND);
        int mMil = calendar.get(Calendar.MILLISECOND);

        String mYear_s;
        mYear_s = mYear + "";
        // Characters 2–3 of a four-digit year are its last two digits.
        mYear_s = mYear_s.substring(2, 4);

        // Fields are not zero-padded, so 9:05:03.007 prints as "9:5:3:7". Strings from different
        // moments can differ in length.
        return mYear_s + "/" + mMonth + "/" + mDay + "-" + mHour + ":" + mMinute
                + ":" + mSecond + ":" + mMil;
    }

    /**
     * 水彩素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getWaterColorStickers(Context context) {
        // Ids are looked up by resource name at runtime in the packageName package, not the
        // context's own package. A name that does not exist yields id 0, and that entry is still
        // added.
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // This gives 15 entries, from shuicai_1 to shuicai_15.
        for (int i = 1; i <= 15; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("shuicai_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }

        return s;
    }

    /**
     * 游戏素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getGameStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // This gives 50 entries, from game_small_1 to game_small_50, each resolved the same way as
        // the watercolour list.
        for (int i = 1; i <= 50; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("game_small_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }

        return s;
    }

    /**
     * 动物素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getAnimalStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // The range 29..54 is inclusive, giving 26 entries from animal_small_0_29 to
        // animal_small_0_54.
        for (int i = 29; i <= 54; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("animal_small_0_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }

        return s;
    }


    /**
     * 画图相关素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getDrawStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // The range 29..56 gives 28 entries.
        for (int i = 29; i <= 56; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("draw_small_0_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }
        return s;
    }

    /**
     * 带子素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getRibbonStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // This gives 25 entries, ribbon_small_1 to ribbon_small_25.
        for (int i = 1; i <= 25; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("ribbon_small_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }
        return s;
    }

    /**
     * 形状素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getShapeStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();

        // This gives 25 entries, shapes_1 to shapes_25.
        for (int i = 1; i <= 25; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("shapes_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }
        return s;
    }

    /**
     * 美食素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getFoodStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // The range 29..54 gives 26 entries.
        for (int i = 29; i <= 54; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("food_small_0_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }

        return s;
    }

    /**
     * 生活素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getLifeStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // The range 29..55 gives 27 entries.
        for (int i = 29; i <= 55; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("life_small_0_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }

        return s;
    }

    /**
     * 基础素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getBaseStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();

        // This gives 25 entries, newbase_1 to newbase_25.
        for (int i = 1; i <= 25; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("newbase_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }
        return s;
    }

    /**
     * 文化素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getCultureStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // This gives 25 entries, culture_1 to culture_25.
        for (int i = 1; i <= 25; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("culture_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }
        return s;
    }

    /**
     * 纹理素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getTextureStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // This gives 15 entries, wenli_1 to wenli_15.
        for (int i = 1; i <= 15; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("wenli_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }

        return s;
    }

    /**
     * 渐变素材
     * @param context 上下文
     * @return 图标列表
     */
    public static List<BottomParm> getGradientStickers(Context context) {
        int drawableId = 0;
        List<BottomParm> s = new ArrayList<>();
        // This gives 15 entries, jianbian_1 to jianbian_15.
        for (int i = 1; i <= 15; i++) {
            BottomParm bottomParm = new BottomParm();
            drawableId = context.getResources().getIdentifier("jianbian_" + i, "drawable", packageName);
            bottomParm.setDrawable(drawableId);
            s.add(bottomParm);
        }
        return s;
    }

    /**
     * 贴图工具Bottom
     * @return 图标列表
     */
    public static List<BottomParm> getMaterialOptions() {
        List<BottomParm> list = new ArrayList<>();

        // Each entry's list position equals its case index: 0 is material, 1 album, 2 drawing, 3
        // colour, 4 opacity. Changing a case number moves that button.
        for (int index = 0; index < 5; index++) {
            BottomParm bottomParm = new BottomParm();
            switch (index) {
                // 贴图素材
                case 0:
                    bottomParm.setDrawable(
                            R.drawable.add);
                    // Labels are hard-coded Chinese strings, not string resources, so they do not
                    // follow the device locale.
                    bottomParm.setName("素材");
                    break;
                // 相册
                case 1:
                    bottomParm.setDrawable(
                            R.drawable.icon_add_img);
                    bottomParm.setName("相册");
                    break;
                // 绘图贴图
                case 2:
                    bottomParm.setDrawable(
                            R.drawable.icon_add_brush);
                    bottomParm.setName("绘图");
                    break;
                // 颜色
                case 3:
                    bottomParm.setDrawable(R.drawable.color);
                    bottomParm.setName("颜色");
                    break;
                // 透明度
                case 4:
                    bottomParm.setDrawable(R.drawable.toumingdu);
                    bottomParm.setName("透明度");
                    break;
            }
            list.add(bottomParm);
        }
        return list;
    }

    /**
     * 颜色bottom
     * @return 颜色列表
     */
    public static List<Integer> getColorPalette(Context context) {
        // The list has ten entries in fixed order: eight resource colours followed by two
        // ConstantLogo values.
        List<Integer> list = new ArrayList<>();
        // 红色
        list.add(context.getResources().getColor(R.color.materialcolorpicker__red));
        // 绿色
        list.add(context.getResources().getColor(R.color.materialcolorpicker__green));
        // 蓝色
        list.add(context.getResources().getColor(R.color.materialcolorpicker__blue));
        // This unlabelled entry, between blue and purple, is the colour picker's dialog colour
        // resource.
        list.add(context.getResources().getColor(R.color.materialcolorpicker__dialogcolor));
        // 紫色
        list.add(context.getResources().getColor(R.color.purple_backup));
        // 橙色
        list.add(context.getResources().getColor(R.color.orange_backup));
        // 灰色
        list.add(context.getResources().getColor(R.color.gray_cc));
        // 白色
        list.add(context.getResources().getColor(R.color.whitefa));
        // The two trailing values come from ConstantLogo rather than resources. Code that finds
        // them by position relies on them staying last.
        list.add(ConstantLogo.DEFAULT_COLOR);
        list.add(ConstantLogo.ADD_COLOR);
        return list;
    }

    /**
     * 素材分类Bottom
     * @return 图标列表
     */
    public static List<BottomParm> getCategoryOptions() {
        List<BottomParm> list = new ArrayList<>();

        // There are nine categories, and each sits at the position of its case index.
        for (int index = 0; index < 9; index++) {
            BottomParm bottomParm = new BottomParm();
            switch (index) {
                // 基本
                case 0:
                    bottomParm.setDrawable(
                            R.drawable.img_jiben);
                    bottomParm.setName("基本");
                    break;
                // 图形
                case 1:
                    bottomParm.setDrawable(
                            R.drawable.img_tuxing);
                    bottomParm.setName("图形");
                    break;
                // 装饰
                case 2:
                    bottomParm.setDrawable(
                            R.drawable.img_zhuangshi);
                    bottomParm.setName("装饰");
                    break;
                // 游戏
                case 3:
                    bottomParm.setDrawable(R.drawable.sucai_icon_game);
                    bottomParm.setName("游戏");
                    break;
                // 动物
                case 4:
                    bottomParm.setDrawable(R.drawable.img_dongwu);
                    bottomParm.setName("动物");
                    break;
                // 文化
                case 5:
                    bottomParm.setDrawable(R.drawable.img_wenhua);
                    bottomParm.setName("文化");
                    break;
                // 生活
                case 6:
                    bottomParm.setDrawable(R.drawable.img_shenghuo);
                    bottomParm.setName("生活");
                    break;
                // 手绘
                case 7:
                    bottomParm.setDrawable(R.drawable.img_shouhui);
                    bottomParm.setName("手绘");
                    break;
                // 食物
                case 8:
                    bottomParm.setDrawable(R.drawable.img_shiwu);
                    bottomParm.setName("食物");
                    break;
            }
            list.add(bottomParm);
        }
        return list;
    }

    /**
     * This maps names to activities and holds strong references to them until finishActivity
     * removes the name.
     */
    public static Map<String, Activity> activityMap = new HashMap<>();

    /**
     * 注册Activity
     * @param activity 活动
     * @param name 活动名称
     */
    public static void registerActivity(Activity activity, String name) {
        // Registering the same name again replaces the earlier activity without finishing it, so
        // that activity can no longer be finished by name here.
        activityMap.put(name, activity);
    }

    /**
     * 结束已注册的Activity
     * @param name 活动名称
     */
    public static void finishActivity(String name) {
        // A null name throws NullPointerException at equals once the map holds any entry.
        Set<String> strings = activityMap.keySet();
        int size = strings.size();
        if (size > 0) {
            // The map entry is removed only after the loop, because removing a key during the
            // for-each would throw ConcurrentModificationException.
            for (String key : strings) {
                if (name.equals(key)) {
                    activityMap.get(key).finish();
                }
            }
        }
        // The finished activity is dropped, so the map does not keep it alive.
        activityMap.remove(name);

    }

    /**
     * 文字Bottom
     * @return 选项列表
     */
    public static List<BottomParm> getTextOptions() {
        List<BottomParm> list = new ArrayList<>();

        // There are five text options, positioned by case index, from "add text" at 0 to opacity
        // at 4.
        for (int index = 0; index < 5; index++) {
            BottomParm bottomParm = new BottomParm();
            switch (index) {
                // 添加文字
                case 0:
                    bottomParm.setDrawable(
                            R.drawable.add_ziti);
                    bottomParm.setName("添加文字");
                    break;
                // 选择字体
                case 1:
                    bottomParm.setDrawable(
                            R.drawable.xuanziti);
                    bottomParm.setName("字体");
                    break;
                // 属性
                case 2:
                    bottomParm.setDrawable(
                            R.drawable.zijianju);
                    bottomParm.setName("属性");
                    break;
                // 文字颜色
                case 3:
                    bottomParm.setDrawable(R.drawable.color);
                    bottomParm.setName("颜色");
                    break;
                // 透明度
                case 4:
                    bottomParm.setDrawable(R.drawable.toumingdu);
                    bottomParm.setName("透明度");
                    break;
            }
            list.add(bottomParm);
        }
        return list;
    }

    /**
     * 素材弹窗高度
     * @param context 上下文
     * @return 屏幕高度的1/3
     */
    static public int getDialogHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Integer division truncates the result: a 2400-pixel screen gives 800, and a 1000-pixel
        // screen gives 333.
        return 1 * dm.heightPixels / 3;
    }

    /**
     * 背景Bottom
     * @return 图标列表
     */
    public static List<BottomParm> getBackgroundOptions() {
        List<BottomParm> list = new ArrayList<>();

        // The cases are written out of order, but the loop index decides each position: 0 album, 1
        // solid colour, 2 texture, 3 gradient, 4 watercolour.
        for (int index = 0; index < 5; index++) {
            BottomParm bottomParm = new BottomParm();
            switch (index) {
                // 相册背景
                case 0:
                    bottomParm.setDrawable(R.drawable.icon_add_img);
                    bottomParm.setName("相册背景");
                    break;
                // 渐变
                case 3:
                    bottomParm.setDrawable(R.drawable.color_jianbian);
                    bottomParm.setName("渐变");
                    break;
                // 纯色
                case 1:
                    bottomParm.setDrawable(R.drawable.color_pure);
                    bottomParm.setName("纯色");
                    break;
                // 纹理
                case 2:
                    bottomParm.setDrawable(R.drawable.color_wenli);
                    bottomParm.setName("纹理");
                    break;
                // 水彩
                case 4:
                    bottomParm.setDrawable(R.drawable.color_shuicai);
                    bottomParm.setName("水彩");
                    break;
            }
            list.add(bottomParm);
        }
        return list;
    }

    /**
     * 生成带时间戳和签名的请求参数
     *
     * @param content 待签名的内容
     * @return 包含tm和key的参数Map
     */
    public static Map<String, String> buildSignedParams(String content) {
        Map<String, String> data = new HashMap<>();
        long tss = System.currentTimeMillis();
        // Milliseconds become whole seconds, so 1234567 ms gives 1234. The same value feeds both
        // the signature and "tm".
        int tsi = (int) (tss / 1000);
        // The signed string is content, then the fixed salt, then the seconds. With content "abc"
        // and 1234 s it is "abc" + salt + "1234".
        content = content + "YOUR_SIGN_SALT" + tsi;
        data.put("tm", String.valueOf(tsi));
        // The key is the MD5 of that string from Md5Util. A verifier can rebuild the string from
        // the content, the salt and "tm".
        data.put("key", Md5Util.md5(content));
        return data;
    }

    /**
     * 获取device的ID
     * @param context 上下文
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        String deviceString = null;
        // Any exception from the settings lookup is swallowed, leaving deviceString null and
        // forcing the fallback below.
        try {
            deviceString = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
        if (deviceString != null) {
            // One specific constant value, or any id shorter than 5 characters, is treated as
            // unusable.
            if (deviceString.equals("9774d56d682e549c") || deviceString.length() < 5) {
                // The fallback depends on the current time, so it differs on each call and cannot
                // be used as a stable id.
                deviceString = "暂无" + getTimestampString();
            }
        } else {
            deviceString = "暂无" + getTimestampString();
        }
        return deviceString;

    }

    /**
     * 保存文字贴图到LogoBean
     * @param logo logo传输的信息
     * @param item 原始贴图信息
     * @param b 要保存的LogoBean
     * @param maxFid 最大的位置
     */
    public static void saveTextLogo(MainLogoBean logo, StickerItem item, LogoBean b, int maxFid) {
        // The record's fid is the logo's id when it is non-zero; otherwise it is the maxFid passed
        // in.
        if (logo.getId() != 0) {
            b.setFid(logo.getId());
        } else {
            b.setFid(maxFid);
        }
        // Type 3 marks a text record; fillLogoFromItem writes 2 for SVG stickers and 1 for others.
        b.setType(3);
        b.setText(item.getmText());
        b.setTextAlpha(item.getmAlpha());
        b.setTextColor(item.getCurrentTextColor());
        b.setTextfontid(item.getFontId());
        b.setTextSize(item.getTextSize());
        // The position comes from layout_x and layout_y, which applyLogoToItem later reads back
        // through getLeftRect and getTopRect into setSiteX and setSiteY.
        b.setLeftRect(item.layout_x);
        b.setTopRect(item.layout_y);
        b.setmRotateAngle(item.getmRotateAngle());
        b.setmScale(item.getmScale());
        b.setLineSpacing(item.getLineSpacing());
        // A true flag is set directly, while false is marked through setToDefault with the field
        // name as a string. That string must stay in step with the bean's field name.
        if (item.getTextBold()) {
            b.setTextBold(item.getTextBold());
        } else {
            b.setToDefault("textBold");
        }
        if (item.getTextEm()) {
            b.setTextEm(item.getTextEm());
        } else {
            b.setToDefault("textEm");
        }
        if (item.getId() != 0) {
            b.setId(item.getId());
            b.setUpdatetime(new Date());
            // The update returns the number of rows changed. Zero means no row had this id, so the
            // bean is inserted instead and its new id is written back to the item, making the next
            // save an update.
            int i = b.update(item.getId());
            if (i == 0) {
                b.setCreatetime(new Date());
                b.save();
                item.setId(b.getId());
            }
        } else {
            // A new item is inserted, and its generated id is stored on the item so later saves
            // take the update path.
            b.setCreatetime(new Date());
            b.save();
            item.setId(b.getId());
        }
    }

    /**
     * 分享文件
     * @param context
     * @param savePath
     */
    public static void shareFile(Context context, File savePath) {
        // A null or missing file only shows a short toast; no intent is sent.
        if (savePath != null && savePath.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri;
            // From Android N onward, a content URI from FileProvider is used, and its authority
            // must match a provider declared in the manifest. Older versions share a plain file
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.dalroria.photo.fileprovider", savePath);
            } else {
                uri = Uri.fromFile(savePath);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(getMimeType(savePath.getAbsolutePath()));
            // NEW_TASK lets a non-activity context start the chooser, and the read grant lets the
            // receiving app open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "分享文件"));
        } else {
            ToastUtils.showShort("分享文件不存在");
        }
    }

    /**
     * 获取文件类型
     * @param path
     * @return
     */
    public static String getMimeType(String path) {
        String type = "*/*";
        MediaMetadataRetriever  myMedia = new MediaMetadataRetriever ();
        if (path != null) {
            try {
                myMedia.setDataSource(path);
                // setDataSource throws a RuntimeException for a path it cannot open. The catch
                // keeps the default type.
                type = myMedia.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException e) {

            }
        }
        // The retriever is released on every path, in its own try, because release declares
        // IOException.
        try {
            myMedia.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 返回一个Bitmap
     * @param view
     * @return Bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        // The cache must be enabled and built before getDrawingCache returns rendered content. It
        // stays enabled afterwards.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Bitmap改变透明度
     * @param bitmap
     * @param alpha  0-100 0全透明 100不透明
     * @return
     */
    public static Bitmap setBitmapAlpha(Bitmap bitmap, int alpha) {
        // One int is allocated per pixel, so a 1000×1000 bitmap needs a 1,000,000-int array.
        int count = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[count];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The 0–100 input maps to 0–255 with truncation: 50 gives 127, and 100 gives 255.
        int alphaValue = alpha * 255 / 100;
        // With alpha 50, an opaque pixel 0xFF112233 becomes 255*127/255 = 127, giving 0x7F112233.
        // A pixel with alpha 128 becomes 128*127/255 = 63, giving 0x3F, and its RGB bits are kept.
        for (int i = 0; i < count; i++) {
            // Each pixel's own alpha is scaled by the same factor, so transparent pixels stay
            // transparent.
            pixels[i] = (pixels[i] >>> 24) * alphaValue / 255 << 24 | pixels[i] & 0xffffff;
        }
        // The result is a new ARGB_8888 bitmap, and the source bitmap is left unchanged.
        return Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * 格式化角度，保留两位小数并加上度数符号
     * @param value 角度
     * @return 格式化后的字符串，出错时返回空串
     */
    public static String formatDegree(float value) {
        try {
            // 30.5f formats as "30.50°". DecimalFormat uses the default locale's symbols, so the
            // decimal separator may be a comma.
            return new DecimalFormat("0.00").format(value) + "°";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * This counts bytes before the first zero byte, or the whole array when there is none: {65,
     * 66, 0, 67} gives 2. A null array throws.
     */
    static public int cStringLength(byte[] c) {
        int i = 0;
        while (i < c.length) {
            if (c[i] == 0) break;
            i++;
        }
        return i;
    }


    /**
     * 复制Bitmap（不缩放）
     * @return
     */
    public static Bitmap cloneBitmap(Bitmap srcBitmap, int newWidth, int newHeight) {
        int width = srcBitmap.getWidth(); // 得到图片的宽，高
        int height = srcBitmap.getHeight();
        Matrix matrix = new Matrix();
        // The matrix is the identity and the area is the full bitmap, so the result has the
        // source's width and height. For an immutable source, Android may return the source bitmap
        // itself.
        matrix.postScale(1, 1);
        return Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Bitmap比例缩放
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap scaleBitmapTo(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The 1f forces float division so the factors are not truncated to 0. Scaling 200×100 to
        // 100×100 gives factors 0.5 and 1.0, so the axes scale independently and the aspect ratio
        // can change.
        matrix.postScale(newWidth * 1f / width, newHeight * 1f / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap drawableToBitmap(Context context, Drawable drawable, StickerItem item) {
        Bitmap bitmap = null;
        //BitmapDrawable
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned rather than a newly drawn one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        //矢量图
        else if (drawable instanceof VectorDrawableCompat || drawable instanceof VectorDrawable || drawable instanceof SharpDrawable) {
            if (ObjectUtils.isEmpty(item)) {
                // With no item, the bitmap takes the drawable's intrinsic size.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // With an item, the bitmap matches the sticker's on-screen destination rect,
                    // rounded: 120.4×80.6 gives 120×81.
                    bitmap = Bitmap.createBitmap(
                            Math.round(item.dstRect.width()),
                            Math.round(item.dstRect.height()),
                            Bitmap.Config.ARGB_8888);
                }
            }
            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the full canvas, so the vector is drawn stretched to the bitmap's
            // size.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        }

        // Any drawable that is neither a BitmapDrawable nor one of the three vector types listed
        // ends here.
        throw new IllegalArgumentException("unsupported drawable type");
    }

    /**
     * 将Bitmap染成指定的纯色
     * @param bitmap 位图
     * @param color  颜色
     * @return
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        // The output has the source's size and pixel config and starts fully transparent.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint p = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its colour with the given one. A
        // half-transparent edge pixel becomes the tint at half opacity, so the shape's silhouette
        // is kept.
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        p.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, p);
        return newBitmap;
    }

    /**
     * 保存贴图信息到LogoBean
     * @param item 当前选中的贴图项
     * @param b 要保存的LogoBean
     */
    public static void fillLogoFromItem(StickerItem item, LogoBean b) {
        // The source rect goes into the plain fields, and the destination rect goes into the
        // F-suffixed fields below.
        b.setLeftRect(item.srcRect.left);
        b.setTopRect(item.srcRect.top);
        b.setRightRect(item.srcRect.right);
        b.setBottomRect(item.srcRect.bottom);

        b.setLeftRectF(item.dstRect.left);
        b.setTopRectF(item.dstRect.top);
        b.setRightRectF(item.dstRect.right);
        b.setmAlpha(item.getmAlpha());
        b.setBottomRectF(item.dstRect.bottom);

        // A zero angle is stored through setToDefault rather than by setting 0 directly.
        if (item.getRotateAngle() != 0) {
            b.setmRotateAngle(item.getRotateAngle());
        } else {
            b.setToDefault("mRotateAngle");
        }
        b.setmScale(item.getmScale());
        // SVG content is written only when non-empty; otherwise any value already in b is left as
        // it is.
        if (ObjectUtils.isNotEmpty(item.getSvgContent())) {
            b.setSvgContent(item.getSvgContent());
        }
        b.setPercentWith(item.percentWith);
        b.setPercentHeight(item.percentHeight);
        // Type 2 marks SVG stickers and type 1 marks other stickers; saveTextLogo writes 3 for
        // text.
        if (item.isSvg()) {
            b.setType(2);
        } else {
            b.setType(1);
        }
        // An item with an id updates its existing row. A new item is inserted, and its generated
        // id is stored back on the item.
        if (item.getId() != 0) {
            b.setId(item.getId());
            b.setUpdatetime(new Date());
            b.update(item.getId());
        } else {
            b.setCreatetime(new Date());
            b.save();
            item.setId(b.getId());
        }

    }

    /**
     * 将LogoBean中的文字信息应用到StickerItem
     * @param b LogoBean
     * @param item StickerItem
     */
    @SuppressLint("ResourceType")
    public static void applyLogoToItem(LogoBean b, StickerItem item, Activity context) {
        // These coordinates are the layout_x and layout_y values that saveTextLogo stored.
        item.setSiteX(b.getLeftRect());
        item.setSiteY(b.getTopRect());
        // TEXT is also the EditData type for text changes in showTextEditDialog.
        item.itemType = ConstantLogo.TEXT;
        item.setmRotateAngle(b.getmRotateAngle());
        // A stored scale of 0 is treated as unset and becomes 1.0. The change is also written into
        // b.
        if (b.getmScale() == 0) {
            b.setmScale(1.0f);
        }
        item.setmScale(b.getmScale());

        item.setShowHelpBox(false);
        item.setTextSize(b.getTextSize());
        item.setText(b.getText());
        item.setTextBold(b.isTextBold());
        item.setTextEm(b.isTextEm());
        item.setLineSpacing(b.getLineSpacing());
        item.setmAlpha(b.getTextAlpha());
        item.resetView();
        item.setFontId(b.getTextfontid());
        int color = b.getTextColor();
        // A stored colour of 0 is treated as unset and becomes the black resource, so a fully
        // transparent colour (ARGB 0) is never restored.
        if (color == 0) {
            item.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            item.setTextColor(color);
        }
        // Invalidating at the end redraws the item once all properties are applied.
        item.invalidate();
    }

}
