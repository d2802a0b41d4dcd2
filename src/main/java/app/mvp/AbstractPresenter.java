/*
 * Base presenter that holds its view through a WeakReference, so a kept presenter does not keep a
 * destroyed view alive; callers must null-check getView() after detach or after collection.
 */
package app.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.lang.ref.WeakReference;

/**
 * Holds the attached view weakly; getView() is null once it is detached.
 */
public abstract class AbstractPresenter<V extends BaseView> implements MvpPresenter<V> {
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
