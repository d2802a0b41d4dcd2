// Stand-in for the image browser library's preview screen: a ViewPager of images loaded through the configured
// ImageEngine, opened on the configured position, with the caller's shade view on top.
package com.maning.imagebrowserlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

public class MNImageBrowserActivity extends FragmentActivity {

    static MNImageBrowserActivity current;

    private ImageBrowserConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = MNImageBrowser.shownConfig;
        if (config == null) {
            finish();
            return;
        }
        current = this;
        if (config.fullScreenMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // No transform, indicator, orientation or pull-down setting is read from the config. The
        // pager therefore has no page transformer, no page indicator and no drag-to-close, unlike
        // the library's browser.
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ImagePagerAdapter());
        if (config.onPageChangeListener != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    config.onPageChangeListener.onPageSelected(position);
                }
            });
        }
        pager.setCurrentItem(config.currentPosition, false);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View shade = config.customShadeView;
        if (shade != null) {
            if (shade.getParent() != null) {
                ((ViewGroup) shade.getParent()).removeView(shade);
            }
            root.addView(shade, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setContentView(root);
    }

    @Override
    public void finish() {
        super.finish();
        if (config != null && config.activityExitAnime != 0) {
            overridePendingTransition(0, config.activityExitAnime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return config.imageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            // A plain ImageView, without the pinch-to-zoom of the library's image pages.
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View progress = null;
            if (config.customProgressViewLayoutID != 0) {
                progress = LayoutInflater.from(container.getContext()).inflate(config.customProgressViewLayoutID, page, false);
                page.addView(progress);
            }
            final String url = config.imageList.get(position);
            if (config.imageEngine != null) {
                config.imageEngine.loadImage(MNImageBrowserActivity.this, url, imageView, progress);
            }
            imageView.setOnClickListener(v -> {
                if (config.onClickListener != null) {
                    config.onClickListener.onClick(MNImageBrowserActivity.this, imageView, position, url);
                }
            });
            imageView.setOnLongClickListener(v -> {
                if (config.onLongClickListener != null) {
                    config.onLongClickListener.onLongClick(MNImageBrowserActivity.this, imageView, position, url);
                }
                return true;
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
