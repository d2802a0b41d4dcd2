// Stand-in for Mosby 2's MvpPresenter (the served Mosby is built on the old support library, not AndroidX).
package com.hannesdorfmann.mosby.mvp;

public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView(boolean retainInstance);
}
