/*
 * Builds a palette list, a stroke-width bar and an eraser toggle, and each control writes straight
 * to mPaintModeView. Picking a colour always leaves eraser mode, and the eraser button's selected
 * state always follows the view's mode through setEraser. The cancel button removes this fragment
 * from its parent manager, and the view bindings are released in onDestroyView.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.adapter.ColorAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.TextColor;
import com.xinlan.imageeditlibrary.editimage.view.PaintModeView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The brush panel: a colour list, a width bar and an eraser switch set the brush that mPaintModeView
 * shows; paintCancel closes the panel.
 */
public class PaintFragment extends Fragment {
    public PaintModeView mPaintModeView;
    public RecyclerView mColorListView;
    public ImageView mEraserView;
    public SeekBar paintValueBar;
    public TextView paintCancel;

    /**
     * Kept from bind in onCreateView so the bindings can be released in onDestroyView.
     */
    private Unbinder unbinder;

    public static PaintFragment newInstance() {
        return new PaintFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_paint, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every colour in TextColor's palette, in its listed order.
        List<TextColor> textColors = TextColor.palette();
        ColorAdapter colorAdapter = new ColorAdapter(getActivity(), R.layout.item_image_color, textColors);
        colorAdapter.setOnColorListener(color -> {
            // Leaving eraser mode first means the picked colour is used for drawing at once.
            setEraser(false);
            mPaintModeView.setPaintStrokeColor(color);
        });
        mColorListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mColorListView.setAdapter(colorAdapter);

        // Starts from the view's current width, truncated, so 12.7 shows as 12. The listener is
        // attached after this, so this sync does not write the truncated width back.
        paintValueBar.setProgress((int) mPaintModeView.getStrokeWidth());
        paintValueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's progress becomes the stroke width unchanged, including 0 at the far
                // left.
                mPaintModeView.setPaintStrokeWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Toggles from the view's own state, not the button's, so the two cannot drift apart.
        mEraserView.setOnClickListener(v -> setEraser(!mPaintModeView.isEraser()));
        // Removes itself through the parent fragment manager.
        paintCancel.setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commit());
    }

    /**
     * Sets the view's mode and the button's selected state together.
     */
    private void setEraser(boolean eraser) {
        mPaintModeView.setEraser(eraser);
        mEraserView.setSelected(eraser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view was never created, so no unbind is attempted then.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
