/*
 * Shows one icon-and-label row per BottomParm and, when a row is tapped, acts on the row's label
 * text. Colour, property, transparency and font labels open a bottom sheet. Add-text posts an
 * event, album asks for storage permission before opening an image picker, and drawing and
 * material start ContentActivity. Almost every edit leaves the adapter as an EditData object
 * posted on the default EventBus, so the effect is applied by whatever subscribes. The type field
 * picks image or text event codes, and the color field keeps the last chosen colour across
 * openings of the colour sheet.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import imageselector.ImageSelector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.activity.ContentActivity;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.ConstantLogo;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;
import com.xinlan.imageeditlibrary.editimage.ui.ColorPickerView;

import java.util.List;

import editor.util.ImageEditUtils;
import editor.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class IconAdapter extends BaseQuickAdapter<BottomParm, BaseViewHolder> {
    public Activity activity;
    /**
     * Compared only with ConstantLogo.MATTER_TYPE. Any other value sends colour and transparency
     * changes under the TEXT_* codes, and sets the transparency bar to 255.
     */
    public int type;
    /**
     * Current colour as an int. It seeds the hex box each time the colour sheet opens. Both the
     * picker and valid typed input overwrite it, so the next opening starts from the last choice.
     */
    public int color;

    public IconAdapter(int layoutResId, Activity activity,List<BottomParm> data,int type,int color) {
        super(layoutResId, data);
        this.activity = activity;
        this.type = type;
        this.color = color;
    }

    @Override
    public void convert(BaseViewHolder helper, final BottomParm item) {
        ImageView imageBottom = helper.getView(R.id.tb_bottom);
        TextView textView = helper.getView(R.id.tv_text);
        LinearLayout line_Item = helper.getView(R.id.line_item);
        imageBottom.setImageResource(item.getDrawable());
        textView.setText(item.getName());
        // The listener captures this row's item. Rebinding the recycled view replaces it, so a tap
        // always acts on the currently bound row.
        line_Item.setOnClickListener(v -> {
            // Built on every tap, but only the drawing and material cases use it.
            Intent intent = new Intent(mContext, ContentActivity.class);
            // Matching is by exact label string. A label that fits no case falls through to
            // default and the tap does nothing.
            switch (item.getName()) {
                case "颜色":
                    View inflate = View.inflate(mContext, R.layout.dialog_bottomsheet, null);
                    ColorPickerView colorPicker = inflate.findViewById(R.id.color_picker);
                    EditText colorValue = inflate.findViewById(R.id.color_value);
                    // Masking with 0xFFFFFF drops the alpha byte, so the box always shows six hex
                    // digits, e.g. 0xFF3366CC becomes "#3366CC".
                    colorValue.setText(String.format("#%06X", 0xFFFFFF & color));
                    // The hex text is drawn in the colour it names, as a preview.
                    colorValue.setTextColor(color);
                    colorValue.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {//直接输入颜色值，比如说#FFFFFF
                            final String value = s.toString().trim();
                            // Only the 7-character "#RRGGBB" form with hex digits is accepted. Partial
                            // input while typing, a non-hex digit, or "#AARRGGBB", is ignored until it
                            // fits, so alpha cannot be set from the text box.
                            if(ObjectUtils.isNotEmpty(value) && value.matches("#[0-9A-Fa-f]{6}")){
                                // Only reached with a full "#RRGGBB" value, so the parse has six
                                // hex digits to read.
                                int inputColor = ColorUtils.string2Int(value);
                                LogUtils.e("颜色：" + inputColor);
                                colorValue.setTextColor(inputColor);
                                EditData mEditData = new EditData();
                                mEditData.setColor(inputColor);
                                // The same MATTER_TYPE split picks the event code in the text box,
                                // the picker and the transparency bar. Keep the three in step.
                                if(type == ConstantLogo.MATTER_TYPE){
                                    mEditData.setType(ConstantLogo.IMAGE_COLOR);
                                }else{
                                    mEditData.setType(ConstantLogo.TEXT_COLOR);
                                }
                                EventBus.getDefault().post(mEditData);
                                // Saving the typed colour means a later opening of the sheet shows
                                // this value rather than the old one.
                                color = inputColor;
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    colorPicker.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
                        @Override
                        public void onColorChanged(ColorPickerView picker, int color) { //picker挑出的颜色
                            EditData mEditData = new EditData();
                            mEditData.setColor(color);
                            LogUtils.e(color);
                            if(type == ConstantLogo.MATTER_TYPE){
                                mEditData.setType(ConstantLogo.IMAGE_COLOR);
                            }else{
                                mEditData.setType(ConstantLogo.TEXT_COLOR);
                            }
                            // The event is posted on every picker change, so a drag sends a stream
                            // of colour events.
                            EventBus.getDefault().post(mEditData);
                            String colorS = String.format("#%06X", 0xFFFFFF & color);
                            IconAdapter.this.color = color;
                            // Setting the text fires the TextWatcher above. Because the text is a
                            // valid "#RRGGBB", it posts a second event built from the six-digit
                            // value and writes the field again.
                            colorValue.setText(colorS);
                            colorValue.setTextColor(color);
                        }

                        @Override
                        public void onStartTrackingTouch(ColorPickerView picker) {

                        }

                        @Override
                        public void onStopTrackingTouch(ColorPickerView picker) {

                        }
                    });
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.CustomDialog);
                    bottomSheetDialog.setContentView(inflate);
                    bottomSheetDialog.show();
                    // The content view's parent is the dialog's sheet container. It only exists
                    // after setContentView, so this lookup must come after that call.
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) inflate.getParent());

                    bottomSheetBehavior.setPeekHeight(ImageEditUtils.getDialogHeight(mContext));
                    // Posted so it runs after the current layout pass. Once it applies, the sheet
                    // cannot be dragged down to a hidden state.
                    inflate.post(() -> bottomSheetBehavior.setHideable(false));
                    break;
                case "属性":
                    // Property sheet: italic toggle, bold toggle and a spacing bar, each applied
                    // at once through events.
                    View inflateProperty = View.inflate(mContext, R.layout.dialog_text_property, null);
                    BottomSheetDialog propertyDialog = new BottomSheetDialog(mContext, R.style.CustomDialog);
                    propertyDialog.setContentView(inflateProperty);
                    propertyDialog.show();

                    TextView size_space = inflateProperty.findViewById(R.id.tv_size_space);
                    ImageView iv_em = inflateProperty.findViewById(R.id.iv_em);
                    ImageView iv_bold = inflateProperty.findViewById(R.id.iv_bold);//加粗
                    SeekBar space_size = inflateProperty.findViewById(R.id.space_size);
                    ImageView iv_cancel = inflateProperty.findViewById(R.id.iv_cancel);
                    ImageView iv_enter = inflateProperty.findViewById(R.id.iv_enter);
                    // Cancel and enter both just dismiss. Changes have already been posted, so
                    // cancel does not undo them.
                    iv_cancel.setOnClickListener(view -> propertyDialog.dismiss());
                    iv_enter.setOnClickListener(view -> propertyDialog.dismiss());
                    // Each tap posts the same payload-free IV_EM event, so the subscriber decides
                    // whether it turns italic on or off.
                    iv_em.setOnClickListener(view -> {
                        EditData mEditData = new EditData();
                        mEditData.setType(ConstantLogo.IV_EM);
                        EventBus.getDefault().post(mEditData);
                    });
                    iv_bold.setOnClickListener(view -> {
                        EditData mEditData = new EditData();
                        mEditData.setType(ConstantLogo.IV_BOLD);
                        EventBus.getDefault().post(mEditData);
                    });

                    space_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Progress is scaled down by ten, e.g. progress 25 becomes 2.5.
                            float v = 1.0f * progress / 10;
                            space_size.setProgress(progress);
                            EditData mEditData = new EditData();
                            mEditData.setType(ConstantLogo.SPACE_SIZE);
                            // The spacing value travels in the trans field of EditData.
                            mEditData.setTrans(v);
                            // The label shows the same scaled value that is posted, e.g. "2.5".
                            size_space.setText(String.valueOf(v));
                            EventBus.getDefault().post(mEditData);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    BottomSheetBehavior propertyBehavior = BottomSheetBehavior.from((View) inflateProperty.getParent());
                    propertyBehavior.setPeekHeight(ImageEditUtils.getDialogHeight(mContext));
                    inflateProperty.post(() -> propertyBehavior.setHideable(false));
                    break;
                case "添加文字":
                    // Carries only the ADD_TEXT code. The subscriber creates the text layer.
                    EditData mEditData = new EditData();
                    mEditData.setType(ConstantLogo.ADD_TEXT);
                    EventBus.getDefault().post(mEditData);
                    break;
                case "相册":
                    // The picker opens only after both storage permissions are granted. It allows
                    // a single image, with no camera and no preview.
                    PermissionUtils.request(activity, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The chosen image comes back to activity's result handling under
                            // request code 1002, not to this adapter.
                            ImageSelector.builder()
                                    .useCamera(false)
                                    .setSingle(true)
                                    .canPreview(false)
                                    .start(activity, 1002);
                        }

                        @Override
                        public void onDenied() {
                            // On refusal only a toast is shown, and nothing else happens.
                            ToastUtils.showShort("文件读取权限未授予；无法获取本地视频");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                case "绘图":
                    // The drawing and material cases differ only in the key_fragment extra given
                    // to ContentActivity.
                    intent.putExtra("key_fragment", 18);
                    mContext.startActivity(intent);
                    break;
                case "素材":
                    intent.putExtra("key_fragment", 17);
                    mContext.startActivity(intent);
                    break;
                case "透明度":
                    // Transparency sheet: one bar, whose scale depends on type.
                    View inflateTrans = View.inflate(mContext, R.layout.dialog_transparence, null);
                    SeekBar trans_value_bar = inflateTrans.findViewById(R.id.trans_value_bar);
                    ImageView iv_trans_cancel = inflateTrans.findViewById(R.id.iv_cancel);
                    ImageView iv_trans_enter = inflateTrans.findViewById(R.id.iv_enter);
                    BottomSheetDialog transparencyDialog = new BottomSheetDialog(mContext, R.style.CustomDialog);
                    transparencyDialog.setContentView(inflateTrans);
                    transparencyDialog.show();
                    BottomSheetBehavior transparencyBehavior = BottomSheetBehavior.from((View) inflateTrans.getParent());
                    transparencyBehavior.setPeekHeight(ImageEditUtils.getDialogHeight(mContext));
                    inflateTrans.post(() -> transparencyBehavior.setHideable(false));

                    iv_trans_enter.setOnClickListener(view -> {
                        // Enter dismisses just like cancel, because each bar change has already
                        // been posted.
                        dismissTransparenceDialog(transparencyDialog, view);
                    });
                    iv_trans_cancel.setOnClickListener(view -> {
                        transparencyDialog.dismiss();
                    });
                    // The range differs by type: 0..100 for MATTER_TYPE, 0..255 otherwise. The
                    // subscriber must read the value on that scale.
                    if(type == ConstantLogo.MATTER_TYPE){
                        trans_value_bar.setMax(100);
                    }else{
                        trans_value_bar.setMax(255);
                    }
                    trans_value_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            EditData mEditData = new EditData();
                            // The bar value travels in the color field of EditData. For example,
                            // progress 128 in text mode posts color=128 with TEXT_TRANSPARENCY.
                            mEditData.setColor(progress);
                            if(type == ConstantLogo.MATTER_TYPE){
                                mEditData.setType(ConstantLogo.IMAGE_TRANSPARENCY);
                            }else{
                                mEditData.setType(ConstantLogo.TEXT_TRANSPARENCY);
                            }
                            // Posted on every progress change, so dragging sends one event per
                            // step.
                            EventBus.getDefault().post(mEditData);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    break;
                case "字体":
                    View inflateTypeface = View.inflate(mContext, R.layout.dialog_typeface_item, null);
                    RecyclerView tpRecycler = inflateTypeface.findViewById(R.id.recycler_typefaces);
                    // Fonts are laid out in a two-column grid.
                    tpRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    // All stored TypeFace rows are read from the LitePal database each time the
                    // sheet opens. An empty table gives an empty grid.
                    List<TypeFace> all = LitePal.findAll(TypeFace.class);
                    // Taps on a font are handled by TypeFacesAdapter, which receives the activity.
                    tpRecycler.setAdapter(new TypeFacesAdapter(activity, all));
                    BottomSheetDialog typefaceDialog = new BottomSheetDialog(mContext, R.style.CustomDialog);
                    typefaceDialog.setContentView(inflateTypeface);
                    typefaceDialog.show();
                    BottomSheetBehavior typefaceBehavior = BottomSheetBehavior.from((View) inflateTypeface.getParent());
                    typefaceBehavior.setPeekHeight(ImageEditUtils.getDialogHeight(mContext));
                    inflateTypeface.post(() -> typefaceBehavior.setHideable(false));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Only dismisses the sheet. The view argument is not read.
     */
    private void dismissTransparenceDialog(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }
}
