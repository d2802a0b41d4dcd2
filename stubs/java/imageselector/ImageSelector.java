// Stand-in for the ImageSelector library (renamed here, not served): starts the system image picker.
// The picked images come back as the result Intent's data / clip data; SELECT_RESULT is the library's
// key for a list of paths, which callers read first.
package imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean single = true;

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** The system picker has its own preview; kept for the callers. */
        public Builder setViewImage(boolean viewImage) {
            return this;
        }

        /** The system picker offers no camera here. */
        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
            }
        }
    }
}
