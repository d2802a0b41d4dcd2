// Stand-in for a renamed Glide BitmapTransformation with a no-arg constructor: Glide's CenterCrop, so a
// texture thumbnail fills its cell.
package imagetransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageTransformation extends CenterCrop {
}
