// Stand-in for the image browser library's image long-click listener, under the name the app's code declares.
package lIIl111I1II;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

public interface llIlI1l1l1I1_2 {
    void onLongClick(FragmentActivity activity, ImageView view, int position, String url);
}
