/*
 * Builds one ratio item per preset, and a tap highlights it and pushes its width-to-height ratio
 * to the host CropActivity. The first item, free, is picked as soon as the view is built.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.activity.CropActivity;

import butterknife.ButterKnife;

/**
 * The crop ratios under CropActivity's picture: free and fixed width:height choices.
 */
public class CropFragment extends Fragment {
    /**
     * Parallel to RATIOS by index, so entries must be added or removed in both arrays together.
     */
    private static final String[] NAMES = {"自由", "1:1", "3:4", "4:3", "9:16", "16:9"};
    /**
     * Width divided by height, so "3:4" is 0.75 and "16:9" is about 1.778; 0 means free.
     */
    private static final float[] RATIOS = {0f, 1f, 3f / 4, 4f / 3, 9f / 16, 16f / 9};

    public LinearLayout ratioList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        ButterKnife.bind(this, view);
        for (int i = 0; i < NAMES.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_crop_ratio, ratioList, false);
            item.setText(NAMES[i]);
            // Copied to a local per item so each listener keeps its own ratio.
            float ratio = RATIOS[i];
            item.setOnClickListener(v -> pick(v, ratio));
            ratioList.addView(item);
        }
        // Picks free at creation, which highlights it and calls setRatio(0) on the host, possibly
        // before the picture is laid out.
        pick(ratioList.getChildAt(0), 0f);
        return view;
    }

    private void pick(View picked, float ratio) {
        // Colours only the tapped item in the accent colour and every other item white.
        for (int i = 0; i < ratioList.getChildCount(); i++) {
            ((TextView) ratioList.getChildAt(i)).setTextColor(ratioList.getChildAt(i) == picked ? 0xFF00C4CC : Color.WHITE);
        }
        // Any other host gets only the highlight change.
        if (getActivity() instanceof CropActivity) {
            ((CropActivity) getActivity()).setRatio(ratio);
        }
    }
}
