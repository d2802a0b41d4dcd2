/*
 * Builds a font preview screen in which tv_content shows sample text in the picked font, colour,
 * size and opacity. initViews reads every stored TypeFace row once and keeps that full list. The
 * search box filters the full list into the adapter. The tab strip shows one of four setting
 * panels, the palette sets the text colour, and the two sliders set the size and the alpha. A
 * picked font does not come through the adapter directly but as an EditData event over EventBus,
 * which reaches onEditData only while the view exists.
 */
package com.dalroria.photo.mvp.fragment;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalroria.photo.App;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.base.BaseFragment;
import com.dalroria.photo.utils.AppHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.xinlan.imageeditlibrary.editimage.adapter.ColorAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.TypeFacesAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.TextColor;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.BasePresenter;
import app.ui.ErrorCallback;

/**
 * The fonts screen (ContentActivity key 19): tv_content previews the text in the picked font,
 * colour, size and opacity. recycle_text_style switches between the four panels (line_*).
 */
public class TypeFaceFragment extends BaseFragment<ErrorCallback, BasePresenter<ErrorCallback>> implements ErrorCallback {
    public Toolbar mToolBar;
    public AppBarLayout appbar;
    public RecyclerView recycle_text_style;
    public RecyclerView recycle_typeface;
    public TextView tv_content;
    public LinearLayout line_type_face;
    public LinearLayout line_text_size;
    public LinearLayout line_colors;
    public SeekBar seekbar_size;
    public TextView tv_size;
    public EditText ed_search_content;
    public RecyclerView recycle_colors;
    public LinearLayout line_clarity;
    public TextView tv_clarity;
    public SeekBar clarity_size;

    public TypeFacesAdapter typeFacesAdapter;
    /**
     * The full, unfiltered font list. The adapter gets its own copy, so filtering replaces only
     * what the adapter shows, and every search runs against all fonts.
     */
    public List<TypeFace> typeFaces = new ArrayList<>();

    public static TypeFaceFragment newInstance() {
        return new TypeFaceFragment();
    }

    @Override
    public BasePresenter<ErrorCallback> createPresenter() {
        return new BasePresenter<>(App.getApp());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type_face;
    }

    @Override
    public void initViews() {
        mToolBar.setNavigationOnClickListener(v -> finishActivity());
        initStyleTabs();
        // Reads every stored TypeFace row once, so fonts stored later appear only when initViews
        // runs again.
        typeFaces = LitePal.findAll(TypeFace.class);
        recycle_typeface.setLayoutManager(new LinearLayoutManager(getActivity()));
        typeFacesAdapter = new TypeFacesAdapter(getActivity(), new ArrayList<>(typeFaces));
        recycle_typeface.setAdapter(typeFacesAdapter);
        ed_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the full list by the trimmed query and swaps the adapter's
                // data, so typing "  ab " searches for "ab".
                typeFacesAdapter.setNewData(AppHelper.filterTypeFaces(s.toString().trim(), typeFaces));
            }
        });
        initColors();
        seekbar_size.setOnSeekBarChangeListener(new SeekListener(progress -> {
            // TextView.setTextSize(float) takes sp, so progress 24 gives a 24sp preview and the
            // label reads 24.
            tv_content.setTextSize(progress);
            tv_size.setText(String.valueOf(progress));
        }));
        clarity_size.setOnSeekBarChangeListener(new SeekListener(progress -> {
            // Turns progress into alpha by dividing by 100: progress 40 gives alpha 0.4 and the
            // label 40%.
            tv_content.setAlpha(progress / 100f);
            tv_clarity.setText(progress + "%");
        }));
    }

    @Override
    public void initData() {
    }

    private void initStyleTabs() {
        // Panel order must follow the strings in text_style_tabs. Tab position i shows panel i and
        // hides the other three, and a position past the fourth panel hides all four.
        final List<LinearLayout> panels = Arrays.asList(line_type_face, line_text_size, line_colors, line_clarity);
        BaseQuickAdapter<String, BaseViewHolder> tabs = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_style,
                Arrays.asList(getResources().getStringArray(R.array.text_style_tabs))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_style_name, item);
            }
        };
        // Only visibility changes, so each hidden panel keeps its slider and search state for when
        // its tab is picked again.
        tabs.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < panels.size(); i++) {
                panels.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
            }
        });
        recycle_text_style.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycle_text_style.setAdapter(tabs);
    }

    private void initColors() {
        List<TextColor> textColors = TextColor.palette();
        ColorAdapter colorAdapter = new ColorAdapter(getActivity(), R.layout.item_image_color, textColors);
        // Each tapped palette colour goes straight onto the preview text, and nothing is stored.
        colorAdapter.setOnColorListener(color -> tv_content.setTextColor(color));
        recycle_colors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycle_colors.setAdapter(colorAdapter);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime, so onEditData only runs while tv_content exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** A picked font (EditData 53, posted by TypeFacesAdapter) is shown in the preview. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditData(EditData data) {
        // The same event class carries other types, so any other type and any payload that is not
        // a Typeface are ignored.
        if (data.getType() == 53 && data.getObj() instanceof Typeface) {
            tv_content.setTypeface((Typeface) data.getObj());
        }
    }

    /**
     * Lets each slider give only its own progress handling as a lambda.
     */
    private interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Forwards every progress change, whether from the user or set in code, so the preview follows
     * the slider live. Touch start and stop are not used.
     */
    private static class SeekListener implements SeekBar.OnSeekBarChangeListener {
        private final ProgressListener listener;

        SeekListener(ProgressListener listener) {
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            listener.onProgress(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
