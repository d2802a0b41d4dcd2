// Stand-in for the image browser library's image loader interface: the app supplies the loading.
package l1l1lIl11I11I;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
