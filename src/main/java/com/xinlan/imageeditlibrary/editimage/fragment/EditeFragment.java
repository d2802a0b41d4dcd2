/*
 * Hosts a drawing editor screen that embeds a GraffitiFragment as the canvas and connects it to a
 * toolbar, a 35-swatch color grid, a four-shape grid and a stroke popup. onCreateView binds the
 * views, adds the canvas fragment and builds figureIds and the message handler, then fills
 * textColors and both grids, and finally attaches the click listeners. Each tool button then
 * forwards to graffitiFragment through setDrawType, setFill, setColor or an executeAction code.
 * paintColor is shared by the swatch grid, the popup color picker and the canvas. Saving runs
 * exportImage on a worker thread, and messageHandler, which lives on the main thread, posts the
 * result through EventBus and finishes the activity.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.R2;
import com.xinlan.imageeditlibrary.editimage.adapter.ColorAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.GraphicalAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.Colors;
import com.xinlan.imageeditlibrary.editimage.bean.ConstantLogo;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.TextColor;

import org.greenrobot.eventbus.EventBus;
import org.velnedex.graffiti.bean.MarkPath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import editor.util.BitmapSaver;
import editor.util.ImageEditUtils;
import com.dalroria.photo.utils.AppHelper;

import event.ExitEvent;

public class EditeFragment extends Fragment {
    /**
     * Swatches built by initData from the fields of Colors; after initData this is a subList view
     * of the first 35 entries, and ColorAdapter is given that view.
     */
    public List<TextColor> textColors = new ArrayList<>();
    /**
     * Drawable ids for the shape grid; a list position is the index onGraphicalItemSelected maps
     * to a MarkPath type, so the order rectangle, circular, line, sanjiao must match that switch.
     */
    public List<Integer> figureIds=new ArrayList<>();
    /**
     * Current stroke color, starting black; written by onColorSelected and onPaintColorChanged,
     * and read to seed the picker each time the popup opens.
     */
    public int paintColor= Color.BLACK;

    public ColorAdapter colorAdapter;
    public GraphicalAdapter graphicalAdapter;
    public View rootView;
    public GraffitiFragment graffitiFragment;
    public Unbinder unbinder;

    /**
     * Built in initMessageHandler on the thread that runs onCreateView, so messages sent from the
     * save worker thread are handled back on that thread.
     */
    public Handler messageHandler;
    /**
     * 图片结果保存
     */
    private static final int SAVE_IMAGE = 1;

    public ColorPicker colorPicker;
    /**
     * The paint color when the popup opened; onPopupDismiss compares the picker's final color
     * against it.
     */
    public int oldColor;

    @BindView(R2.id.recycler_color)
    public RecyclerView recyclerColor;
    @BindView(R2.id.recycler_figure)
    public RecyclerView recycler_figure;

    @BindView(R2.id.graffiti_content)
    public FrameLayout graffitiContent;
    @BindView(R2.id.recycler_graphical)
    public RecyclerView recyclerGraphical;

    @BindView(R2.id.iv_menu)
    public ImageView iv_menu;
    @BindView(R2.id.frame_export)
    public FrameLayout frameExport;


    @BindView(R2.id.iv_fill)
    public ImageView iv_fill;

    @BindView(R2.id.iv_rubber)
    public ImageView iv_rubber;

    @BindView(R2.id.iv_tiaosepan)
    public ImageView iv_tiaosepan;

    @BindView(R2.id.iv_houtui)
    public ImageView iv_houtui;

    @BindView(R2.id.iv_qianjin)
    public ImageView iv_qianjin;


    @BindView(R2.id.iv_edite)
    public ImageView iv_edite;

    /**
     * Returns the canvas fragment of the given editor; it is null until setupGraffiti has run.
     */
    public static GraffitiFragment getGraffitiFragment(EditeFragment editeFragment) {
        return editeFragment.graffitiFragment;
    }


    public static EditeFragment newInstance() {
        return new EditeFragment();
    }

    public EditeFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edite, null);
        // Binding must come first because setupGraffiti, initData and setClickListeners all use
        // the bound views.
        unbinder = ButterKnife.bind(EditeFragment.this, rootView);
        BarUtils.setStatusBarLightMode(getActivity(),false);
        BarUtils.setStatusBarColor(getActivity(),Color.BLACK);
        // setupGraffiti has to run before initData, because it fills figureIds for initFigureList
        // and creates graffitiFragment, which every listener calls. The canvas fragment's own view
        // appears only after the committed transaction executes.
        setupGraffiti();
        initData();
        setClickListeners();
        return rootView;
    }

    public void setupGraffiti() {
        Bundle bundle = new Bundle();
        // No "local" argument is set, so GraffitiFragment loads the image from this url.
        bundle.putString("url", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1488533478235&di=11c5a9a69813e5ae6f05b48ffd06f701&imgtype=0&src=http%3A%2F%2Fwww.005.tv%2Fuploads%2Fallimg%2F160725%2F22-160H51JR1110.jpg");

        graffitiFragment = new GraffitiFragment();
        graffitiFragment.setArguments(bundle);
        // When the fragment is detached the transaction is skipped, and graffitiFragment exists
        // but is never shown.
        if (getActivity()!=null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.graffiti_content, graffitiFragment).commit();
        }
        // Replaces the list each call, so repeated setup does not append duplicate shapes.
        figureIds=new ArrayList<>();
        figureIds.add(R.drawable.rectangle);
        figureIds.add( R.drawable.circular);
        figureIds.add(R.drawable.line);
        figureIds.add(R.drawable.sanjiao);
        initMessageHandler();
    }

    public void initData() {
        Colors aColors = new Colors();

        // Walks the field names of a Colors instance and reads each value through its getter,
        // giving one swatch per field.
        for (String name : AppHelper.getFieldNames(aColors)) {
            TextColor textColor = new TextColor();
            Object o = AppHelper.invokeGetter(name, aColors);
            // Values that ObjectUtils treats as empty, such as null, are skipped; every kept value
            // is cast to Integer, so a field of another type would throw ClassCastException.
            if (ObjectUtils.isNotEmpty(o)) {
                textColor.setColor((Integer) o);
                textColor.setName(name);
                textColors.add(textColor);
            }
        }
        // Keeps the first 35 swatches, which fill five rows of the seven-column grid. subList
        // throws IndexOutOfBoundsException if fewer than 35 were collected.
        textColors = textColors.subList(0, 35);
        initColorList();
        initFigureList();
    }

    /**
     * 编辑
     */
    private void onEditClick(View view) {
        // A fresh popup view and picker are inflated on every click, so colorPicker always refers
        // to the popup opened most recently.
        View inflate = getLayoutInflater().inflate(R.layout.popup_sketch_stroke, null);
        colorPicker = inflate.findViewById(R.id.stroke_color_picker);
        // Seeds the picker with the shared paint color and remembers it in oldColor for the
        // dismiss check.
        colorPicker.setColor(paintColor);
        oldColor = paintColor;
        //显示旧的颜色.
        colorPicker.setOldCenterColor(paintColor);
        colorPicker.addSVBar(inflate.findViewById(R.id.sv_bar));
        colorPicker.addOpacityBar(inflate.findViewById(R.id.opacity_bar));

        final PopupWindow popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> {onPopupDismiss();});
        // Each picker change goes straight to the canvas, so the stroke color updates while the
        // popup is still open.
        colorPicker.setOnColorChangedListener(this::onPaintColorChanged);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(iv_edite);

        SeekBar strokeSeekbar = inflate.findViewById(R.id.stroke_seekbar);
        strokeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 maps to width 3 and any other value is used directly (progress 12
                // gives width 12f), so the line width is never 0.
                if (progress == 0) {
                    getGraffitiFragment(EditeFragment.this).setLineWidth(3f);
                } else {
                    getGraffitiFragment(EditeFragment.this).setLineWidth(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Opening the popup also puts the canvas into plain drawing: draw type 0, text mode off,
        // move and eraser off through action 5, and fill off. The shape grid is hidden as well.
        graffitiFragment.setDrawType(0);
        graffitiFragment.setGraffitiEnabled(false);
        graffitiFragment.executeAction(5);
        graffitiFragment.setFill(false);

        recyclerGraphical.setVisibility(View.GONE);

    }

    /**
     * Runs when the popup closes. The new color has already reached the canvas through
     * onPaintColorChanged, so this only updates the picker's center display when the color differs
     * from the one at opening.
     */
    private void onPopupDismiss() {
        // 获取颜色选择器的当前选中颜色
        int selectedColor = colorPicker.getColor();

        // 判断颜色是否发生了变化
        boolean colorChanged = selectedColor != oldColor;

        if (colorChanged) {
            // 将旧颜色显示在颜色选择器的中间
            colorPicker.setOldCenterColor(oldColor);
        }
    }

    /**
     * Shared by the picker listener; it updates paintColor so the next popup opens on this color.
     */
    private void onPaintColorChanged(int color){
        paintColor = color;
        graffitiFragment.setColor(color);
    }

    /**
     * A tap on a swatch sets the same shared color as the picker and then hides the swatch grid.
     */
    private void onColorSelected(int color) {
        paintColor = color;
        graffitiFragment.setColor(color);
        recyclerColor.setVisibility(View.GONE);
    }

    public final void initColorList() {
        // Seven columns, so the 35 swatches form five rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerColor.setLayoutManager(layoutManager);
        colorAdapter = new ColorAdapter(getActivity(), R.layout.item_image_color    , textColors);
        recyclerColor.setAdapter(colorAdapter);
        colorAdapter.setOnColorListener(this::onColorSelected);
    }


    public final void initFigureList() {
        // Four columns, so the four shapes sit in a single row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        graphicalAdapter = new GraphicalAdapter(getActivity(), R.layout.item_graphical, figureIds);
        recycler_figure.setLayoutManager(layoutManager);
        recycler_figure.setAdapter(graphicalAdapter);
        graphicalAdapter.setOnItemSelectedListener(this::onGraphicalItemSelected);
    }


    public final void setClickListeners() {
        iv_fill.setOnClickListener(this::onFillClick);
        iv_rubber.setOnClickListener(this::onRubberClick);
        iv_menu.setOnClickListener(this::onMenuClick);
        iv_tiaosepan.setOnClickListener(this::onColorToggleClick);
        iv_houtui.setOnClickListener(this::onBackClick);
        iv_qianjin.setOnClickListener(this::onForwardClick);
        iv_edite.setOnClickListener(this::onEditClick);
    }

    private void onFillClick(View view) {
        // Like the eraser: leaves move and eraser mode and any shape type, then the next tap fills
        // the area under it.
        graffitiFragment.setDrawType(0);
        graffitiFragment.executeAction(5);
        graffitiFragment.setFill(true);
    }

    private void onRubberClick(View view) {
        // Action 5 clears move and eraser, then action 6 turns text mode off and the eraser on.
        // The result is eraser mode with fill off.
        graffitiFragment.executeAction(5);
        graffitiFragment.executeAction(6);
        graffitiFragment.setFill(false);
    }

    private void onMenuClick(View view) {
        // Saving runs on a new thread so the view capture and the file write stay off the main
        // thread; the result comes back through messageHandler.
        new Thread(this::onSaveClick).start();
    }

    private void onColorToggleClick(View view) {
        // Toggles the swatch grid between shown and gone. Either way the canvas leaves move and
        // eraser mode and fill is turned off.
        if (recyclerColor.getVisibility() == View.VISIBLE){
            recyclerColor.setVisibility(View.GONE);
        } else {
            recyclerColor.setVisibility(View.VISIBLE);
        }

        graffitiFragment.executeAction(5);
        graffitiFragment.setFill(false);
    }

    private void onBackClick(View view) {
        // Action 1 is undo on the canvas.
        graffitiFragment.executeAction(1);
    }

    private void onForwardClick(View view) {
        // Action 0 is redo on the canvas.
        graffitiFragment.executeAction(0);
    }
    private void onGraphicalItemSelected(int position) {
        // Positions outside 0 to 3 leave the draw type unchanged, but the adapter is still
        // refreshed.
        switch (position) {
            case 0:
                graffitiFragment.setDrawType(MarkPath.RECTANGLE);
                break;
            case 1:
                graffitiFragment.setDrawType(MarkPath.OVAL);
                break;
            case 2:
                graffitiFragment.setDrawType(MarkPath.LINE);
                break;
            case 3:
                graffitiFragment.setDrawType(MarkPath.TRIANGLE);
                break;
        }
        // Notify the adapter that the data set has changed
        graphicalAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化消息处理器
     */
    @SuppressLint("HandlerLeak")
    public final void initMessageHandler() {
        // The no-argument Handler binds to the Looper of the thread that creates it. It is created
        // from onCreateView, so handleMessage runs on the main thread and can finish the activity.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {

                    case SAVE_IMAGE:
                        // Posts the saved file path as EditData type RESULT_FIGURE, then closes the
                        // activity if the user has not already left it.
                        String path = (String) msg.obj;

                        EditData data = new EditData();
                        data.setType(ConstantLogo.RESULT_FIGURE);
                        data.setObj(path);
                        EventBus.getDefault().post(data);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        break;
                    case 5:
                        // Posts an ExitEvent with code 277, then closes the activity if still attached.
                        ExitEvent exitEvent=new ExitEvent();
                        exitEvent.setCode(277);
                        EventBus.getDefault().post(exitEvent);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        break;
                }

            }
        };
    }

    /**
     * Captures frameExport, writes it as a PNG named by the current time in milliseconds, and
     * sends the path with what = type. If the directory can't be made, or an IOException occurs,
     * no message is sent and the activity stays open; an IOException is shown as a toast.
     */
    public void exportImage(int type) {
        // what carries the caller's type, so the handler chooses its branch from it; onSaveClick
        // passes SAVE_IMAGE.
        Message message = new Message();
        message.what = type;
        // Captures what frameExport currently shows, canvas included, as a bitmap.
        Bitmap resultImage = ImageEditUtils.getViewBitmap(frameExport);
        // create new directory
        String saveDirectory = BitmapSaver.getSavePath(getActivity());
        File destDir = new File(saveDirectory);
        if (!destDir.exists() && !destDir.mkdir())
            return;
        // The file is named by the epoch millisecond count, for example <dir>/1234567890123.png.
        File file = new File(saveDirectory + "/" + System.currentTimeMillis() + ".png");
        try {
            if (!file.exists() && !file.createNewFile())
                file.createNewFile();

            // try-with-resources closes the stream even if compress or flush throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                resultImage.compress(Bitmap.CompressFormat.PNG, 95, fileOutputStream);
                fileOutputStream.flush();
            }

            // The path is sent only after the stream has closed, so the receiver gets a fully
            // written file.
            message.obj = file.getAbsolutePath();
            messageHandler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("保存失败");
        }
    }


    /**
     * Runs on the worker thread started by onMenuClick.
     */
    private void onSaveClick() {
        exportImage(SAVE_IMAGE);
    }

}
