/*
 * Pages the preset sizes in a ViewPager, one white rectangle per preset scaled to fit the page.
 * The label and the confirm button both read the pager's current index into SIZES, so page order
 * and array order must match. The adapter creates a plain View per page and uses that View as its
 * key. Confirming passes the chosen width and height to EditImageActivity and closes this screen.
 */
package com.xinlan.imageeditlibrary.editimage.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import butterknife.ButterKnife;

/**
 * Picks the canvas size of a new design: preset sizes are paged in viewpager_canvas (each page a
 * white frame of that shape), text_pixel shows the size, confirm opens the editor on it.
 */
public class CanvasLargerActivity extends AppCompatActivity {
    /** Preset canvas sizes in pixels, width then height. */
    public static final int[][] SIZES = {{1080, 1080}, {1280, 720}, {720, 1280}, {800, 600}, {600, 800}, {500, 500}};

    ImageView backBtn;
    ImageView querenBtn;
    ImageView btnWork;
    ImageView imageUpdate;
    RelativeLayout relativeCanvas;
    ViewPager viewpagerCanvas;
    TextView textPixel;
    /**
     * One paint is shared by every page and set to white in onCreate, before the adapter is
     * attached and any page can draw.
     */
    private final Paint paint = new Paint();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canvas_larger);
        ButterKnife.bind(this);
        paint.setColor(Color.WHITE);
        viewpagerCanvas.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return SIZES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page View itself as the key, so identity is the
                // whole test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Captured by the anonymous View, so each page keeps drawing its own preset
                // however often it is redrawn.
                int[] size = SIZES[position];
                View page = new View(container.getContext()) {
                    @Override
                    protected void onDraw(Canvas canvas) {
                        // Scale so the longer side of the preset fills 75% of the page's shorter
                        // side. For example, on a 1000x800 page the 1280x720 preset gives s =
                        // 800*0.75/1280 = 0.46875, half-sizes 300 and 168.75, and a rectangle from
                        // (200, 231.25) to (800, 568.75), centred.
                        float s = Math.min(getWidth(), getHeight()) * 0.75f / Math.max(size[0], size[1]);
                        float w = size[0] * s / 2, h = size[1] * s / 2;
                        canvas.drawRect(getWidth() / 2f - w, getHeight() / 2f - h, getWidth() / 2f + w, getHeight() / 2f + h, paint);
                    }
                };
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key is the View added in instantiateItem, so the cast always holds.
                container.removeView((View) object);
            }
        });
        viewpagerCanvas.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSize(position);
            }
        });
        // The label is filled once for the first page here; the listener only updates it on later
        // page changes.
        showSize(0);
        backBtn.setOnClickListener(v -> finish());
        querenBtn.setOnClickListener(v -> {
            // The current pager index picks the preset, so the size sent is the one on screen.
            int[] size = SIZES[viewpagerCanvas.getCurrentItem()];
            Intent intent = new Intent(this, EditImageActivity.class);
            intent.putExtra(EditImageActivity.EXTRA_WIDTH, size[0]);
            intent.putExtra(EditImageActivity.EXTRA_HEIGHT, size[1]);
            startActivity(intent);
            // Finishing means back from the editor does not return to the size picker.
            finish();
        });
    }

    /**
     * Builds a "width x height px" label from the same index used by the pager, e.g. "1280 x 720
     * px" for position 1.
     */
    private void showSize(int position) {
        textPixel.setText(SIZES[position][0] + " x " + SIZES[position][1] + " px");
    }
}
