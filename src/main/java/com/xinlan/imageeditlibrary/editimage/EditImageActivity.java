package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caverock.androidsvg.SVG;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.LogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.TaskParm;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.RotateImageView;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.TimeTableView;
import com.xinlan.imageeditlibrary.editimage.widget.SaveImageTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;
import editor.util.ImageEditUtils;
import svg.SvgDrawable;

/**
 * The logo editor. The canvas is mainImage, a StickerView sized to the design's shape. A new design
 * comes with EXTRA_WIDTH / EXTRA_HEIGHT (pixels, default 1080 x 1080); a saved one with
 * EXTRA_LOGO_ID (its MainLogoBean id), whose LogoBean rows are rebuilt as stickers. Pickers talk to
 * it through EditData events.
 */
public class EditImageActivity extends AppCompatActivity {
    public static final String EXTRA_LOGO_ID = "logo_key_id";
    public static final String EXTRA_WIDTH = "canvas_width";
    public static final String EXTRA_HEIGHT = "canvas_height";

    ImageView imageSpace;
    RecyclerView recyclerSelect;
    TimeTableView tableView;
    ImageView imageLayer;
    RecyclerView recyclerImage;
    RelativeLayout relatveBg1, relatveBg2, relatveBg3, relatveBg4;
    RelativeLayout imageCrop;
    public StickerView mainImage;
    View backBtn;
    View saveBtn;
    ImageView svg_image;
    CropImageView mCropPanel;
    RotateImageView mRotatePanel;
    FrameLayout frameLayout;
    ImageView iv_export_img;
    LinearLayout line_layer;
    FrameLayout frame_export;
    StickerView sticker_export;
    RadioButton tab_rb_icon, tab_rb_text, tab_rb_bg;
    TextView tv_vertical, tv_line_hor;
    LinearLayout lowest_line;
    LinearLayout bottom_gallery;
    FrameLayout export_layout;

    public MainLogoBean logo;
    public int canvasWidth, canvasHeight;
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        canvasWidth = getIntent().getIntExtra(EXTRA_WIDTH, 1080);
        canvasHeight = getIntent().getIntExtra(EXTRA_HEIGHT, 1080);
        frameLayout.post(this::fitCanvas);
        int id = getIntent().getIntExtra(EXTRA_LOGO_ID, 0);
        if (id != 0) {
            logo = LitePal.where("id = ?", String.valueOf(id)).findFirst(MainLogoBean.class);
            if (logo != null) restoreStickers();
        }
        backBtn.setOnClickListener(v -> finish());
        saveBtn.setOnClickListener(v -> save());
    }

    /** Sizes the canvas to the design's shape, as large as the work space allows. */
    private void fitCanvas() {
        float s = Math.min(frameLayout.getWidth() / (float) canvasWidth, frameLayout.getHeight() / (float) canvasHeight);
        if (s <= 0) return;
        ViewGroup.LayoutParams lp = mainImage.getLayoutParams();
        lp.width = Math.round(canvasWidth * s);
        lp.height = Math.round(canvasHeight * s);
        mainImage.setLayoutParams(lp);
    }

    /** Rebuilds the stickers of the opened design from its LogoBean rows. */
    private void restoreStickers() {
        List<LogoBean> rows = LitePal.where("fid = ?", String.valueOf(logo.getId())).order("id").find(LogoBean.class);
        for (LogoBean b : rows) {
            StickerItem item = new StickerItem(this);
            if (b.getType() == 3) {
                ImageEditUtils.applyLogoToItem(b, item, this);
                setEditClick(item);
            } else {
                item.dstRect.set(b.getDstRectF());
                Bitmap bitmap = null;
                if (b.getType() == 2 && b.getSvgContent() != null) {
                    try {
                        SvgDrawable d = new SvgDrawable(SVG.getFromString(b.getSvgContent()).renderToPicture());
                        bitmap = ImageEditUtils.drawableToBitmap(this, d, item.dstRect.isEmpty() ? null : item);
                    } catch (Exception e) {
                        bitmap = null;
                    }
                    item.setSvg(true);
                    item.setSvgContent(b.getSvgContent());
                }
                if (bitmap == null && b.getImage() != null) {
                    bitmap = BitmapFactory.decodeByteArray(b.getImage(), 0, b.getImage().length);
                }
                if (bitmap == null) continue;
                item.setBitmap(bitmap);
                if (item.dstRect.isEmpty()) item.dstRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                item.setmRotateAngle(b.getmRotateAngle());
                item.setmScale(b.getmScale() == 0 ? 1f : b.getmScale());
                item.setmAlpha(b.getmAlpha() == 0 ? 255 : b.getmAlpha());
                item.percentWith = b.getPercentWith();
                item.percentHeight = b.getPercentHeight();
            }
            item.setId(b.getId());
            mainImage.addItem(item);
        }
        mainImage.select(null);
    }

    /** A tap on the selected text sticker opens the text dialog on it. */
    private void setEditClick(StickerItem item) {
        item.setOnEditClickListener(v -> ImageEditUtils.showTextEditDialog(this, item, mainImage));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditData(EditData data) {
        switch (data.getType()) {
            case 36: {
                StickerItem item = mainImage.addText(getString(R.string.input_hint), getResources().getColor(R.color.black));
                ImageEditUtils.showTextEditDialog(this, item, mainImage);
                break;
            }
            case 37: {
                BottomParm parm = (BottomParm) data.getObj();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), parm.getDrawable());
                if (bitmap != null) mainImage.addBitImage(bitmap);
                break;
            }
            case 66: {
                Bitmap bitmap = BitmapFactory.decodeFile((String) data.getObj());
                if (bitmap != null) mainImage.addBitImage(bitmap);
                break;
            }
            case 120:
                mainImage.invalidate();
                break;
            case 65:
                saving = false;
                break;
            default:
                break;
        }
    }

    /**
     * Stores the design (a MainLogoBean and one LogoBean per sticker; rows of deleted stickers go),
     * then writes the canvas PNG with SaveImageTask, which opens ImagePreviewActivity.
     */
    public void save() {
        if (saving) return;
        saving = true;
        if (logo == null) {
            logo = new MainLogoBean();
            logo.setName(getString(R.string.editor_my_design));
            logo.setCreatetime(new Date());
            logo.save();
        }
        List<String> kept = new ArrayList<>();
        kept.add(String.valueOf(logo.getId()));
        StringBuilder where = new StringBuilder("fid = ?");
        for (StickerItem item : mainImage.getItems()) {
            LogoBean b = new LogoBean();
            if (item.isText()) {
                ImageEditUtils.saveTextLogo(logo, item, b, logo.getId());
            } else {
                b.setFid(logo.getId());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                item.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                b.setImage(out.toByteArray());
                ImageEditUtils.fillLogoFromItem(item, b);
            }
            where.append(kept.size() == 1 ? " and id not in (?" : ", ?");
            kept.add(String.valueOf(item.getId()));
        }
        if (kept.size() > 1) where.append(')');
        kept.add(0, where.toString());
        LitePal.deleteAll(LogoBean.class, kept.toArray(new String[0]));

        StickerItem selected = mainImage.getCurrentItem();
        mainImage.select(null);
        Bitmap canvas = Bitmap.createBitmap(Math.max(1, export_layout.getWidth()), Math.max(1, export_layout.getHeight()), Bitmap.Config.ARGB_8888);
        export_layout.draw(new Canvas(canvas));
        mainImage.select(selected);

        TaskParm parm = new TaskParm();
        parm.setBitmap(ImageEditUtils.scaleBitmapTo(canvas, canvasWidth, canvasHeight));
        parm.setImageWidth(canvasWidth);
        parm.setImageHeight(canvasHeight);
        parm.setItem(logo);
        parm.setmActivity(this);
        parm.setExit(true);
        new SaveImageTask().execute(parm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9080 && resultCode == Activity.RESULT_OK) finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
