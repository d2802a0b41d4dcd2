/*
 * View callback whose onError defaults to doing nothing, so overriding it is optional.
 */
package app.ui;

import app.mvp.BaseView;

public interface ErrorCallback extends BaseView {
    /**
     * 发生错误
     * @param error
     */
    default void onError(Throwable error) {

    }
}
