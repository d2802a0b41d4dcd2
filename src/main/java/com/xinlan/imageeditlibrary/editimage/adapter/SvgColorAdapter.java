/*
 * Lets the user recolor an SVG sticker one palette entry at a time. Each color swatch opens a
 * bottom-sheet color picker. When the user lifts a finger, the swatch's old color is looked up in
 * the SVG text, as six-digit hex in either case or as a three-digit shorthand, and rewritten to
 * the picked color. The rewritten text is re-rendered through Sharp, which repaints fill paints
 * matching the palette color, and the resulting bitmap replaces the sticker in svgParm's sticker
 * view. The palette and the new SVG text are then updated, and an EditData event is posted.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pixplicity.sharp.OnSvgElementListener;
import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpDrawable;
import com.pixplicity.sharp.SharpPicture;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.SvgParm;
import com.xinlan.imageeditlibrary.editimage.ui.ColorPickerView;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import editor.util.ImageEditUtils;

import org.greenrobot.eventbus.EventBus;

public class SvgColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public Activity activity;

    /**
     * Palette shown by the adapter, one swatch per entry; a swatch's adapter position is used as
     * an index into this list.
     */
    public List<Integer> colors = new ArrayList<>();

    public SvgParm svgParm;

    /**
     * Working copy of the selected sticker's SVG text; each successful pick rewrites it, so later
     * picks search the already recolored text.
     */
    public String svgContent = null;

    public SvgColorAdapter(Activity activity, SvgParm svgParm) {
        super(R.layout.item_image_color, svgParm.getListColors());
        this.activity = activity;
        this.svgParm = svgParm;
        colors = svgParm.getListColors();
        svgContent = svgParm.getSelectItem().getSvgContent();
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, Integer nColor) {
        FloatingActionButton fiv_color = baseViewHolder.getView(R.id.iv_color);
        ImageView iv_temp_color = baseViewHolder.getView(R.id.iv_temp_color);
        // Only the plain ImageView swatch ends up visible; the FloatingActionButton stays hidden.
        iv_temp_color.setVisibility(View.GONE);
        fiv_color.setVisibility(View.GONE);
        iv_temp_color.setVisibility(View.VISIBLE);
        iv_temp_color.setBackgroundColor(nColor);
        // The holder is captured instead of the position, so the position is read again when the
        // pick ends, after any list changes.
        iv_temp_color.setOnClickListener(v -> showColorDialog(baseViewHolder, v));
    }

    private void showColorDialog(BaseViewHolder baseViewHolder, View v) {
        View inflate = View.inflate(mContext, R.layout.dialog_bottomsheet, null);
        ColorPickerView pickerView = inflate.findViewById(R.id.color_picker);
        TextView text = inflate.findViewById(R.id.color_value);
        BottomSheetDialog sd = new BottomSheetDialog(mContext, R.style.CustomDialog);
        sd.setContentView(inflate);
        sd.show();
        //设置弹窗高度，并禁止通过手势下滑隐藏

        BottomSheetBehavior<View> from = BottomSheetBehavior.from((View) inflate.getParent());
        from.setPeekHeight(ImageEditUtils.getDialogHeight(mContext));
        // Posted so it runs after show() has attached the sheet to its parent; the peek height set
        // above decides how much of the sheet is visible at first.
        inflate.post(() -> disableHideable(from));

        pickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            // Last color reported by the picker; it stays 0 until onColorChanged first fires.
            public int color = 0;

            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                this.color = color;
                // The mask drops the alpha byte, e.g. 0xFF3366CC is shown as "#3366CC".
                String colorRGB = String.format("#%06X", 0xFFFFFF & color);
                text.setText(colorRGB);
                text.setTextColor(this.color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {

            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {
                int adapterPosition = baseViewHolder.getAdapterPosition();
                // -1 means the holder no longer has a position in the list, so the pick is
                // dropped.
                if (adapterPosition != -1) {
                    Integer oldColor = colors.get(adapterPosition);
                    String colorRGB = String.format("#%06X", 0xFFFFFF & oldColor);
                    String colorrgb = String.format("#%06x", 0xFFFFFF & oldColor);
                    String color = String.format("#%06X", 0xFFFFFF & this.color);
                    String colorh = String.format("#%06x", 0xFFFFFF & this.color);
                    LogUtils.e(colorRGB + "===>" + color);
                    // Both cases are tried because SVG hex colors may be written in upper or lower
                    // case; each form is replaced in its own case, e.g. with red picked, "#3366CC"
                    // becomes "#FF0000" and "#3366cc" becomes "#ff0000".
                    if (svgContent.contains(colorRGB) || svgContent.contains(colorrgb)) {
                        svgContent = svgContent.replace(colorRGB, color);
                        svgContent = svgContent.replace(colorrgb, colorh);
                    } else {
                        // A pairing color is searched in shorthand, e.g. #AABBCC as "#ABC". Any
                        // other color is not searched further, since its bare digits, e.g.
                        // "12AB34", could be path data.
                        colorRGB = String.format("%06X", 0xFFFFFF & oldColor);
                        colorrgb = String.format("%06x", 0xFFFFFF & oldColor);
                        char[] charsRGB = colorRGB.toCharArray();
                        char[] charrgb = colorrgb.toCharArray();
                        // 颜色可缩写为三位时，按三位形式查找
                        if ((charsRGB[0] == charsRGB[1])
                                && (charsRGB[2] == charsRGB[3])
                                && (charsRGB[4] == charsRGB[5])
                        ) {
                            colorRGB = "#" + charsRGB[0] + "" + charsRGB[2] + "" + charsRGB[4];
                        } else {
                            return;
                        }
                        if ((charrgb[0] == charrgb[1])
                                && (charrgb[2] == charrgb[3])
                                && (charrgb[4] == charrgb[5])
                        ) {
                            colorrgb = "#" + charrgb[0] + "" + charrgb[2] + "" + charrgb[4];
                        }
                        // Only a whole shorthand counts, so "#ABC" is not taken from "#ABCDEF".
                        String end = "(?![0-9A-Fa-f])";
                        // The pattern and the replacement hold only '#' and hex digits, so neither
                        // needs escaping; the shorthand is replaced by the full six-digit new
                        // color, and with no match the method returns, leaving the dialog open.
                        if (Pattern.compile(colorRGB + end + "|" + colorrgb + end).matcher(svgContent).find()) {
                            svgContent = svgContent.replaceAll(colorRGB + end, color);
                            svgContent = svgContent.replaceAll(colorrgb + end, colorh);
                        } else {
                            return;
                        }
                    }
                    // recolorSvg is called before the palette entry at adapterPosition is
                    // overwritten below, and its listener compares fill paints with the entry at
                    // that index.
                    Sharp sharp = Sharp.loadString(svgContent);
                    recolorSvg(sharp, true, adapterPosition, this.color, svgParm.getSelectItem());
                    sd.dismiss();
                    // setData swaps the item in the adapter and refreshes that swatch; colors is
                    // also set so that it holds the new value.
                    SvgColorAdapter.this.setData(adapterPosition, this.color);
                    colors.set(adapterPosition, this.color);
                    EditData editData = new EditData();
                    editData.setSvgContent(svgContent);
                    // Type 115 marks the event for the subscriber that takes the rewritten SVG
                    // text.
                    editData.setType(115);
                    EventBus.getDefault().post(editData);
                }

            }
        });
    }

    public static void disableHideable(BottomSheetBehavior<View> behavior) {
        behavior.setHideable(false);
    }

    /**
     * colorIndex is an index into svgParm's color list, not a color value. -1 turns
     * replacement off.
     */
    public final void recolorSvg(Sharp sharp, boolean isReplace, int colorIndex, Integer
            dynamicColor, StickerItem item) {
        // Sharp calls the listener for each SVG element as it draws; returning data unchanged
        // keeps the element's own drawing.
        sharp.setOnElementListener(new OnSvgElementListener() {
            @Override
            public void onSvgStart(@NonNull Canvas canvas, @Nullable RectF rectF) {

            }

            @SuppressLint("ResourceType")
            @Override
            public <T> T onSvgElement(@Nullable String id, @NonNull T data, @Nullable RectF rect, @NonNull Canvas canvas, @Nullable RectF bounds, @Nullable Paint paint) {

                if (isReplace) {
                    if ((null != paint)) {// 替换颜色 找到画笔的style为fill的paint
                        // Only filled shapes whose paint color equals the palette color at
                        // colorIndex are repainted, with the element's data drawn as a Path in the
                        // new color; the int-to-Integer comparison unboxes, so values are
                        // compared.
                        if ((paint.getStyle() == Paint.Style.FILL) && colorIndex != -1 && paint.getColor() == svgParm.getListColors().get(colorIndex)) {
                            paint.setColor(dynamicColor);
                            canvas.drawPath((Path) data, paint);
                        }
                    }
                }
                return data;
            }

            @Override
            public <T> void onSvgElementDrawn(@Nullable String id, @NonNull T data, @NonNull Canvas canvas, @Nullable Paint paint) {
            }

            @Override
            public void onSvgEnd(@NonNull Canvas canvas, @Nullable RectF rectF) {
            }
        });
        // The picture callback does the bitmap conversion and the sticker replacement.
        sharp.getSharpPicture(picture -> replaceStickerBitmap(sharp, item, isReplace, picture));
    }

    private void replaceStickerBitmap(Sharp sharp, StickerItem item, boolean isReplace, SharpPicture
            picture) {
        picture.getPicture().endRecording();
        SharpDrawable drawable = sharp.getDrawable();
        Bitmap bitmap = null;
        // Below Lollipop no conversion is made, and a null bitmap goes to replaceBitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bitmap = ImageEditUtils.drawableToBitmap(activity, drawable, item);
        }
        if (isReplace) {
            item.setSvg(true);
            // The item is flagged as SVG and its bitmap is swapped in place, keeping its
            // percentHeight and percentWith.
            svgParm.getStickerView().
                    replaceBitmap(bitmap, 102, item, item.percentHeight, item.percentWith);
        }
    }
}
