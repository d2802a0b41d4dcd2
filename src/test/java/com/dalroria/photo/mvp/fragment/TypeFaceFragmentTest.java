/*
 * Checks the font page that ContentActivity shows for key_fragment 19. It must filter its TypeFace
 * rows by the search text and apply the chosen font, colour, size and transparency to the
 * tv_content preview. The test first saves two rows whose font URLs point at the stub server, one
 * to a file that does not exist and one to a real font. The first fragment of the activity is the
 * page under test.
 */
package com.dalroria.photo.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.photo.R;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.xinlan.imageeditlibrary.editimage.activity.ContentActivity;
import com.xinlan.imageeditlibrary.editimage.adapter.ColorAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TypeFaceFragmentTest {
    /**
     * A fixed measure and layout makes the RecyclerView create its holders, and the method then
     * returns the view with the given id inside the row at that adapter position.
     */
    private static View row(RecyclerView rv, int position, int id) {
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void previewTakesFontColourSizeAndTransparency() throws Exception {
        // This test starts its own stub server on a free port, because the font URLs must contain
        // its address before the rows are saved.
        HttpServer api = ApiServer.start(0);
        String base = "http://127.0.0.1:" + api.getAddress().getPort();
        new Gson().fromJson("{'fontname':'宋体','fonturl':'" + base + "/fonts/none.ttf'}", TypeFace.class).save();
        new Gson().fromJson("{'fontname':'Mono','fonturl':'" + base + "/fonts/DejaVuSansMono.ttf'}", TypeFace.class).save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 19);
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        TypeFaceFragment f = (TypeFaceFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // The text "Mo" leaves only the Mono row, so row 0 is the font that can be downloaded.
        f.ed_search_content.setText("Mo");
        assertEquals(1, f.typeFacesAdapter.getItemCount());
        Typeface before = f.tv_content.getTypeface();
        row(f.recycle_typeface, 0, R.id.text_name).performClick();
        // The font arrives asynchronously, so the loop polls up to 200 times at 20 ms each, about
        // 4 seconds in all. It idles the main looper on each pass so that posted results run, and
        // stops as soon as the typeface object changes.
        for (int i = 0; i < 200 && f.tv_content.getTypeface() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        api.stop(0);
        assertNotSame(before, f.tv_content.getTypeface());

        // Style row 2 opens the colour panel and hides the font list.
        row(f.recycle_text_style, 2, R.id.tv_style_name).performClick();
        assertEquals(View.VISIBLE, f.line_colors.getVisibility());
        assertEquals(View.GONE, f.line_type_face.getVisibility());
        row(f.recycle_colors, 1, R.id.iv_color).performClick();
        // The adapter item holds a colour resource id, so it is resolved through ContextCompat
        // before being compared with the text's ARGB colour.
        int colour = ContextCompat.getColor(activity, ((ColorAdapter) f.recycle_colors.getAdapter()).getItem(1).getColor());
        assertEquals(colour, f.tv_content.getCurrentTextColor());

        // The size label shows the raw progress, and the preview size is that progress taken as
        // sp, so 40 becomes 40 × scaledDensity pixels.
        f.seekbar_size.setProgress(40);
        assertEquals("40", f.tv_size.getText().toString());
        assertEquals(40 * activity.getResources().getDisplayMetrics().scaledDensity, f.tv_content.getTextSize(), 0.01);
        // Transparency is progress / 100: 50 shows "50%" and sets alpha 0.5.
        f.clarity_size.setProgress(50);
        assertEquals("50%", f.tv_clarity.getText().toString());
        assertEquals(0.5f, f.tv_content.getAlpha(), 0.001);
    }
}
