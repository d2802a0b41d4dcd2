// Stand-in for the image browser library's image click listener, under the name the app's code declares.
package lIIl111I1II;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

public interface IlI1IllIll11l {
    void onClick(FragmentActivity activity, ImageView view, int position, String url);
}
