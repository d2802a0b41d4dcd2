// Stand-in for Glide's RequestOptions under the renamed package the code imports: it is RequestOptions,
// so ImageOptions.bitmapTransform(...) is Glide's own.
package imageoptions;

import com.bumptech.glide.request.RequestOptions;

public class ImageOptions extends RequestOptions {
}
