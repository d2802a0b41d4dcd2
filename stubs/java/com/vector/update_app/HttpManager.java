// Stand-in for update-app's HttpManager: only its two callback interfaces are used.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {
    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);

        void onBefore();
    }
}
