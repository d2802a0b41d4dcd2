/*
 * Runs a logo editor built around mainImage, a StickerView whose stickers are pictures, SVG
 * drawings or text. onCreate settles the canvas size, reopens a stored design by turning its
 * LogoBean rows into stickers (online SVGs are fetched asynchronously) and wires the bottom tabs.
 * Pickers post EditData events, which both onEditData and onToolData receive and apply to the
 * canvas, the background or the selected sticker. save() rewrites the design's rows, renders
 * export_layout, scales it to canvasWidth x canvasHeight and hands it to SaveImageTask. The saving
 * flag blocks repeat saves until an EditData of type 65 arrives.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.caverock.androidsvg.SVG;
import com.pixplicity.sharp.SharpDrawable;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.activity.CropActivity;
import com.xinlan.imageeditlibrary.editimage.adapter.BackgroupAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.BgColorAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.IconAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.LayoutControlAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.SvgColorAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.WenLiBgAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.ConstantLogo;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.ImageBean;
import com.xinlan.imageeditlibrary.editimage.bean.LogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.SvgParm;
import com.xinlan.imageeditlibrary.editimage.bean.TaskParm;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.ButterKnife;
import editor.util.ImageEditUtils;
import editor.util.PermissionUtils;
import http.HttpUtils;
import imageselector.ImageSelector;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The logo editor. The canvas is mainImage, a StickerView sized to the design's shape. A new design
 * comes with EXTRA_WIDTH / EXTRA_HEIGHT (pixels, default 1080 x 1080); a saved one with
 * EXTRA_LOGO_ID (its MainLogoBean id), whose LogoBean rows are rebuilt as stickers. Pickers talk to
 * it through EditData events.
 */
public class EditImageActivity extends AppCompatActivity {
    /**
     * Intent keys. Width and height are in pixels, and a logo id of 0 or none at all means a new
     * design.
     */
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

    /**
     * The design being edited. It is null for a new design until save() creates and stores it, and
     * later saves reuse the same row.
     */
    public MainLogoBean logo;
    /**
     * The design's size in pixels. The on-screen canvas takes this shape, and save() scales the
     * rendered bitmap back to it.
     */
    public int canvasWidth, canvasHeight;
    /**
     * Set on entering save() and cleared only by an EditData of type 65, so taps in between start
     * no second save.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        ButterKnife.bind(this);
        // Both @Subscribe methods start receiving EditData here and stop in onDestroy.
        EventBus.getDefault().register(this);
        canvasWidth = getIntent().getIntExtra(EXTRA_WIDTH, 1080);
        canvasHeight = getIntent().getIntExtra(EXTRA_HEIGHT, 1080);
        // Posted because frameLayout has no size until layout; fitCanvas then reads its measured
        // width and height.
        frameLayout.post(this::fitCanvas);
        int id = getIntent().getIntExtra(EXTRA_LOGO_ID, 0);
        if (id != 0) {
            // A missing row leaves logo null, so the screen acts as a new design and save()
            // creates a fresh one.
            logo = LitePal.where("id = ?", String.valueOf(id)).findFirst(MainLogoBean.class);
            if (logo != null) {
                // A user's design keeps its canvas size in its preview PNG; a template (online 2) is
                // written for the 1080 x 1080 canvas.
                BitmapFactory.Options size = new BitmapFactory.Options();
                // Reads only the PNG's width and height without decoding its pixels. A missing or
                // unreadable file leaves both at 0, which keeps the current size.
                size.inJustDecodeBounds = true;
                if (logo.getPreViewPath() != null) BitmapFactory.decodeFile(logo.getPreViewPath(), size);
                // The preview replaces the size only when both sides are positive, the intent gave
                // no EXTRA_WIDTH and the row is not online 2. For example, a 1200 x 628 preview
                // opens a 1200 x 628 canvas.
                if (size.outWidth > 0 && size.outHeight > 0 && !getIntent().hasExtra(EXTRA_WIDTH) && logo.getOnline() != 2) {
                    canvasWidth = size.outWidth;
                    canvasHeight = size.outHeight;
                }
                restoreStickers();
                // save() stores the colour as the decimal string of an ARGB int, so parseInt turns
                // it back into the colour.
                if (logo.getItemBgColor() != null) mainImage.setBackgroundColor(Integer.parseInt(logo.getItemBgColor()));
            }
        }
        // Runs after the preview check, so the StickerView gets the final size.
        mainImage.setCanvasSize(canvasWidth, canvasHeight);
        backBtn.setOnClickListener(v -> finish());
        saveBtn.setOnClickListener(v -> save());
        bindTools();
        recyclerSelect.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tab_rb_icon.setOnClickListener(v -> showTab(0));
        tab_rb_text.setOnClickListener(v -> showTab(1));
        tab_rb_bg.setOnClickListener(v -> showTab(2));
        showTab(0);
    }

    /** Fills recyclerSelect with the tools of a bottom tab: 0 stickers, 1 text, 2 background. */
    private void showTab(int tab) {
        if (tab == 2) {
            recyclerSelect.setAdapter(new BackgroupAdapter(R.layout.item_bottom_tool, this, ImageEditUtils.getBackgroundOptions()));
        } else {
            // Tabs 0 and 1 share IconAdapter and differ only in the option list and the type tag
            // passed with it.
            recyclerSelect.setAdapter(new IconAdapter(R.layout.item_bottom_tool, this, tab == 0 ? ImageEditUtils.getMaterialOptions()
                    : ImageEditUtils.getTextOptions(), tab == 0 ? ConstantLogo.MATTER_TYPE : ConstantLogo.TEXT_TYPE, Color.BLACK));
        }
    }

    /** Sizes the canvas to the design's shape, as large as the work space allows. */
    private void fitCanvas() {
        // Uses the scale that fits both sides. A 1080 x 1920 design in a 1000 x 1600 space gives
        // min(0.926, 0.833) = 0.833, so the canvas becomes 900 x 1600.
        float s = Math.min(frameLayout.getWidth() / (float) canvasWidth, frameLayout.getHeight() / (float) canvasHeight);
        // A space that is not yet laid out gives 0, which leaves the canvas as the layout set it.
        if (s <= 0) return;
        ViewGroup.LayoutParams lp = mainImage.getLayoutParams();
        lp.width = Math.round(canvasWidth * s);
        lp.height = Math.round(canvasHeight * s);
        mainImage.setLayoutParams(lp);
    }

    /** Rebuilds the stickers of the opened design from its LogoBean rows. */
    private void restoreStickers() {
        // Rows are read in id order, so stickers are added in the order their rows were created.
        List<LogoBean> rows = LitePal.where("fid = ?", String.valueOf(logo.getId())).order("id").find(LogoBean.class);
        for (LogoBean b : rows) {
            // A type 2 row with text gets a text sticker first, and the same row's picture is then
            // added as well.
            if (b.getType() == 2 && b.getText() != null) mainImage.addItem(textFromRow(b, new StickerItem(this)));
            // A type 2 row with no stored SVG source but a URL is fetched instead. restoreRow is
            // skipped for now, and showOnlineSvg adds the sticker later.
            if (b.getType() == 2 && b.getSvgContent() == null && b.getSvgUrl() != null) {
                loadOnlineSvg(b);
                continue;
            }
            restoreRow(b);
        }
        // Leaves no sticker selected after restoring.
        mainImage.select(null);
    }

    /** Adds the sticker of one LogoBean row; false when the row gives no picture. */
    private boolean restoreRow(LogoBean b) {
        StickerItem item = new StickerItem(this);
        // Type 3 rows become text stickers, and every other type is built as a picture.
        if (b.getType() == 3) {
            textFromRow(b, item);
        } else {
            item.dstRect.set(b.getDstRectF());
            Bitmap bitmap = null;
            if (b.getType() == 2 && b.getSvgContent() != null) {
                try {
                    SharpDrawable d = new SharpDrawable(SVG.getFromString(b.getSvgContent()).renderToPicture());
                    // Passes the stored rectangle only when it has an area; an empty rectangle
                    // passes null instead.
                    bitmap = ImageEditUtils.drawableToBitmap(this, d, item.dstRect.isEmpty() ? null : item);
                } catch (Exception e) {
                    // SVG source that fails to parse or render falls back to the stored PNG bytes
                    // below.
                    bitmap = null;
                }
                // The sticker is marked as SVG even when rendering failed, so its source stays
                // with it.
                item.setSvg(true);
                item.setSvgContent(b.getSvgContent());
            }
            if (bitmap == null && b.getImage() != null) {
                bitmap = BitmapFactory.decodeByteArray(b.getImage(), 0, b.getImage().length);
            }
            // When neither the SVG nor the stored image gave a bitmap, no sticker is added and the
            // caller gets false.
            if (bitmap == null) return false;
            item.setBitmap(bitmap);
            // A row with no stored rectangle is placed at the origin at the bitmap's own size: 0,0
            // to 300,200 for a 300 x 200 picture.
            if (item.dstRect.isEmpty()) item.dstRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            item.setmRotateAngle(b.getmRotateAngle());
            // A stored 0 is read as unset, so the scale falls back to 1 and the alpha to a fully
            // opaque 255.
            item.setmScale(b.getmScale() == 0 ? 1f : b.getmScale());
            item.setmAlpha(b.getmAlpha() == 0 ? 255 : b.getmAlpha());
            item.percentWith = b.getPercentWith();
            item.percentHeight = b.getPercentHeight();
        }
        // Ties the sticker to its row id, which save() uses to keep this row when it deletes old
        // ones.
        item.setId(b.getId());
        mainImage.addItem(item);
        return true;
    }

    /** An online template's row: fetches its SVG from svgUrl off the main thread, then shows it. */
    private void loadOnlineSvg(LogoBean b) {
        // enqueue runs the call on OkHttp's threads, so both callbacks pass the result back
        // through runOnUiThread before touching views.
        HttpUtils.getOkHttpClient().newCall(new Request.Builder().url(b.getSvgUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showOnlineSvg(b, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response after its body is read. A response that
                // is not successful counts as not fetched (null).
                try (Response r = response) {
                    String text = r.isSuccessful() ? r.body().string() : null;
                    runOnUiThread(() -> showOnlineSvg(b, text));
                }
            }
        });
    }

    /** Shows an online template's SVG (null: not fetched) as an SVG sticker and stores its source on the row. */
    private void showOnlineSvg(LogoBean b, String content) {
        // The row gets the content before restoreRow so that restoreRow's SVG branch renders it.
        b.setSvgContent(content);
        if (content == null || !restoreRow(b)) {
            // On a failed fetch or render the database row is left as it was.
            ToastUtils.showShort(R.string.editor_svg_failed);
            return;
        }
        mainImage.select(null);
        // With the source stored on the row, the next open renders it from the database instead of
        // fetching it again.
        b.update(b.getId());
    }

    /**
     * Makes item the text of row b in its font: a text row, or an online template's SVG row, whose
     * text gets a row of its own on save (save clears the text of image rows).
     */
    private StickerItem textFromRow(LogoBean b, StickerItem item) {
        ImageEditUtils.applyLogoToItem(b, item, this);
        setEditClick(item);
        // Looks the font up by the sticker's font id. If there is no row or no local file, the
        // default typeface stays.
        TypeFace font = LitePal.where("id = ?", String.valueOf(item.getFontId())).findFirst(TypeFace.class);
        if (font != null && font.getLocalpath() != null) item.setTypeface(Typeface.createFromFile(font.getLocalpath()));
        // Rebuilds the text layout after the font change.
        item.resetView();
        return item;
    }

    /** A tap on the selected text sticker opens the text dialog on it. */
    private void setEditClick(StickerItem item) {
        item.setOnEditClickListener(v -> ImageEditUtils.showTextEditDialog(this, item, mainImage));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditData(EditData data) {
        switch (data.getType()) {
            case ConstantLogo.ADD_TEXT: {
                // A new text sticker starts with the hint text in black, and the edit dialog opens
                // on it at once.
                StickerItem item = mainImage.addText(getString(R.string.input_hint), getResources().getColor(R.color.black));
                ImageEditUtils.showTextEditDialog(this, item, mainImage);
                break;
            }
            case ConstantLogo.MATTER_DATA: {
                BottomParm parm = (BottomParm) data.getObj();
                // Decodes the picked resource drawable; a resource that gives no bitmap adds
                // nothing.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), parm.getDrawable());
                if (bitmap != null) mainImage.addBitImage(bitmap);
                break;
            }
            case ConstantLogo.RESULT_FIGURE: {
                // The payload is a file path, and an unreadable file adds nothing.
                Bitmap bitmap = BitmapFactory.decodeFile((String) data.getObj());
                if (bitmap != null) mainImage.addBitImage(bitmap);
                break;
            }
            case ConstantLogo.TEXT:
                // The text was already changed on the sticker, so only a redraw is needed.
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
            // A first save creates and stores the design so that its id can serve as the rows'
            // fid.
            logo = new MainLogoBean();
            logo.setName(getString(R.string.editor_my_design));
            logo.setCreatetime(new Date());
            logo.save();
        }
        // Only a ColorDrawable background is stored, as the decimal string of its ARGB int, which
        // onCreate parses back.
        if (mainImage.getBackground() instanceof ColorDrawable) logo.setItemBgColor(String.valueOf(((ColorDrawable) mainImage.getBackground()).getColor()));
        List<String> kept = new ArrayList<>();
        kept.add(String.valueOf(logo.getId()));
        StringBuilder where = new StringBuilder("fid = ?");
        // Each sticker becomes a new LogoBean. Text goes through saveTextLogo, and pictures store
        // lossless PNG bytes with their text cleared.
        for (StickerItem item : mainImage.getItems()) {
            LogoBean b = new LogoBean();
            if (item.isText()) {
                ImageEditUtils.saveTextLogo(logo, item, b, logo.getId());
            } else {
                b.setFid(logo.getId());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                item.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                b.setImage(out.toByteArray());
                b.setToDefault("text");
                ImageEditUtils.fillLogoFromItem(item, b);
            }
            where.append(kept.size() == 1 ? " and id not in (?" : ", ?");
            kept.add(String.valueOf(item.getId()));
        }
        // Closes the list only if a sticker opened it. With no stickers the condition stays fid =
        // ?, and every row of the design is deleted.
        if (kept.size() > 1) where.append(')');
        // LitePal.deleteAll takes the condition first and its arguments after it, hence the insert
        // at index 0.
        kept.add(0, where.toString());
        LitePal.deleteAll(LogoBean.class, kept.toArray(new String[0]));

        StickerItem selected = mainImage.getCurrentItem();
        // Clears the selection while rendering so selection marks stay out of the export, then
        // restores it.
        mainImage.select(null);
        // The size is at least 1 x 1, since createBitmap rejects a zero size.
        Bitmap canvas = Bitmap.createBitmap(Math.max(1, mainImage.getWidth()), Math.max(1, mainImage.getHeight()), Bitmap.Config.ARGB_8888);
        export_layout.draw(new Canvas(canvas));
        mainImage.select(selected);

        TaskParm parm = new TaskParm();
        // Scales the on-screen render to the design's pixel size, for example a 900 x 1600 view
        // back to 1080 x 1920.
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
        // Code 9080 with RESULT_OK closes the editor, and the result still goes on to
        // onToolResult.
        if (requestCode == 9080 && resultCode == Activity.RESULT_OK) finish();
        onToolResult(requestCode, resultCode, data);
    }

    // ---- editor tools: background, colours, transparency, text style, font, layers, SVG colours, album ----

    /** CropActivity's request code for an album sticker. */
    public static final int REQUEST_CROP = ConstantLogo.ADD_CROP;

    /** The layer list on image_Layer, SVG colours on selecting an SVG sticker. */
    private void bindTools() {
        recyclerImage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageLayer.setOnClickListener(v -> toggleLayers());
        // Each change of selection refreshes or hides the SVG colour list.
        mainImage.setOnSelectListener(this::showSvgColors);
    }

    /** A second-level list (palette, backgrounds, layers, SVG colours) above the tools. */
    private void showOptions(RecyclerView.Adapter<?> adapter) {
        recyclerImage.setAdapter(adapter);
        line_layer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolData(EditData data) {
        // Only the selected sticker is edited. text and image say which kind it is, and with
        // nothing selected both are false, so sticker edits are ignored.
        StickerItem item = mainImage.getCurrentItem();
        boolean text = item != null && item.isText(), image = item != null && !item.isText();
        switch (data.getType()) {
            case ConstantLogo.COLOR:
                imageSpace.setImageDrawable(null);
                // Clears imageSpace first so the new colour shows instead of an earlier background
                // image.
                mainImage.setBackgroundColor(data.getColor());
                break;
            case ConstantLogo.PURE_COLOR:
                showOptions(new BgColorAdapter(this, ImageEditUtils.getColorPalette(this)));
                break;
            case ConstantLogo.TEXTURE:
                showBackgrounds(ImageEditUtils.getTextureStickers(this));
                break;
            case ConstantLogo.RAMP_COLOR:
                showBackgrounds(ImageEditUtils.getGradientStickers(this));
                break;
            case ConstantLogo.WATER_COLOR:
                showBackgrounds(ImageEditUtils.getWaterColorStickers(this));
                break;
            case ConstantLogo.TEXT_TRANSPARENCY: // 0..255
                if (text) item.setmAlpha(data.getColor());
                break;
            case ConstantLogo.IMAGE_TRANSPARENCY: // 0..100
                // Scales 0..100 to 0..255: 50 gives 12750 / 100 = 127.5, which rounds to 128.
                if (image) item.setmAlpha(Math.round(data.getColor() * 255 / 100f));
                break;
            case ConstantLogo.TEXT_COLOR:
                if (text) item.setTextColor(data.getColor());
                break;
            case ConstantLogo.IMAGE_COLOR:
                // Swaps in a tinted copy of the bitmap while keeping the sticker's type and
                // percent size.
                if (image) mainImage.replaceBitmap(ImageEditUtils.tintBitmap(item.bitmap, data.getColor()), item.itemType, item, item.percentHeight, item.percentWith);
                break;
            case ConstantLogo.IV_EM:
                // Each event flips italic, and the bold case below flips bold the same way.
                if (text) item.setTextEm(!item.getTextEm());
                break;
            case ConstantLogo.IV_BOLD:
                if (text) item.setTextBold(!item.getTextBold());
                break;
            case ConstantLogo.SPACE_SIZE:
                if (text) item.setLineSpacing(data.getTrans());
                break;
            case ConstantLogo.TYPEFACE_DATA:
                if (text) {
                    // The position is kept as the sticker's font id, the value textFromRow later
                    // looks up in TypeFace.
                    item.setFontId(data.getPosition());
                    item.setTypeface((Typeface) data.getObj());
                    item.resetView();
                }
                break;
            case ConstantLogo.GONEMAP_POSITION:
            case ConstantLogo.VISIBMAP_POSITION:
                // Both types share one handler, and only the type decides whether the sticker is
                // shown or hidden.
                setLayerVisible(data.getPosition(), data.getType() == ConstantLogo.VISIBMAP_POSITION);
                break;
            case 115:
                if (item != null && item.isSvg()) item.setSvgContent(data.getSvgContent());
                break;
            default:
                // Types not handled here return without a redraw.
                return;
        }
        // Every handled change redraws the canvas once.
        mainImage.invalidate();
    }

    /** Textures, gradients or watercolours; the picked one becomes the background. */
    private void showBackgrounds(List<BottomParm> list) {
        WenLiBgAdapter adapter = new WenLiBgAdapter(this, list);
        adapter.setOnItemClickListener((a, v, position) ->
                setBackgroundImage(BitmapFactory.decodeResource(getResources(), list.get(position).getDrawable())));
        showOptions(adapter);
    }

    private void setBackgroundImage(Bitmap bitmap) {
        if (bitmap == null) return;
        // A transparent canvas lets imageSpace show through. imageSpace is sized to the canvas's
        // current size, which is why this needs a laid-out canvas.
        mainImage.setBackgroundColor(Color.TRANSPARENT);
        imageSpace.setLayoutParams(new FrameLayout.LayoutParams(mainImage.getWidth(), mainImage.getHeight()));
        imageSpace.setImageBitmap(bitmap);
    }

    /** Lists the stickers in recyclerImage (LayoutControlAdapter), or hides the list. */
    private void toggleLayers() {
        // A second tap while the layer list is showing hides it; any other list showing there is
        // replaced.
        if (line_layer.getVisibility() == View.VISIBLE && recyclerImage.getAdapter() instanceof LayoutControlAdapter) {
            line_layer.setVisibility(View.GONE);
            return;
        }
        List<StickerItem> items = mainImage.getItems();
        List<ImageBean> layers = new ArrayList<>();
        for (StickerItem it : items) {
            ImageBean b = new ImageBean();
            b.setBitmap(it.bitmap);
            // Text stickers are tagged ConstantLogo.TEXT, and the others keep their own itemType.
            b.setItemType(it.isText() ? ConstantLogo.TEXT : it.itemType);
            b.setText(it.getmText());
            b.setVisable(it.getVisibility() == View.VISIBLE);
            layers.add(b);
        }
        // The selected sticker's index marks the current layer, or -1 when nothing is selected.
        showOptions(new LayoutControlAdapter(R.layout.item_layer, this, layers, items.indexOf(mainImage.getCurrentItem())));
    }

    private void setLayerVisible(int position, boolean visible) {
        List<StickerItem> items = mainImage.getItems();
        // Positions out of range are ignored.
        if (position < 0 || position >= items.size()) return;
        StickerItem it = items.get(position);
        it.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hiding the selected sticker also deselects it.
        if (!visible && mainImage.getCurrentItem() == it) mainImage.select(null);
    }

    /**
     * Matches #rgb or #rrggbb. The lookahead rejects longer runs, so #rgba and #rrggbbaa give no
     * match.
     */
    private static final Pattern HEX = Pattern.compile("#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})(?![0-9a-fA-F])");

    /** On selecting an SVG sticker, its colours (SvgColorAdapter) in recyclerImage. */
    private void showSvgColors(StickerItem item) {
        if (item == null || !item.isSvg() || item.getSvgContent() == null) {
            // Hides the list only when it shows SVG colours, so a layer or palette list stays
            // open.
            if (recyclerImage.getAdapter() instanceof SvgColorAdapter) line_layer.setVisibility(View.GONE);
            return;
        }
        List<Integer> colors = new ArrayList<>();
        Matcher m = HEX.matcher(item.getSvgContent());
        while (m.find()) {
            String h = m.group(1);
            // Expands the short form: f0a becomes ff00aa.
            if (h.length() == 3) h = "" + h.charAt(0) + h.charAt(0) + h.charAt(1) + h.charAt(1) + h.charAt(2) + h.charAt(2);
            // Forces full opacity, so ff00aa becomes 0xFFFF00AA. A colour that repeats is kept
            // once, in order of first use.
            int c = 0xFF000000 | Integer.parseInt(h, 16);
            if (!colors.contains(c)) colors.add(c);
        }
        // An SVG with no hex colours shows no list.
        if (!colors.isEmpty()) showOptions(new SvgColorAdapter(this, new SvgParm(colors, item, mainImage)));
    }

    /** 1001: album background; 1002: album sticker, cropped first (REQUEST_CROP). */
    private void onToolResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results do nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == 1001 || requestCode == 1002) {
            String image = firstImage(data);
            if (image == null) return;
            if (requestCode == 1001) {
                setBackgroundImage(CropActivity.load(this, image));
            } else {
                // An album sticker goes through CropActivity first, and its result comes back as
                // REQUEST_CROP.
                startActivityForResult(new Intent(this, CropActivity.class).putExtra(CropActivity.EXTRA_IMAGE, image), REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP) {
            // CropActivity returns a file path, which is decoded here into a new sticker; an
            // unreadable file adds nothing.
            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra(CropActivity.RESULT_PATH));
            if (bitmap != null) mainImage.addBitImage(bitmap);
        }
    }

    /** The first picked image: a path under ImageSelector.SELECT_RESULT, else the picker's Uri. */
    private static String firstImage(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
        if (paths != null && !paths.isEmpty()) return paths.get(0);
        // Falls back to the first ClipData entry, then to getData, and returns null when there is
        // neither.
        if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            return data.getClipData().getItemAt(0).getUri().toString();
        }
        return data.getData() == null ? null : data.getData().toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the request code and grant results on to PermissionUtils.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
