/*
 * Marker view type that bounds the presenters' views and adds no methods.
 */
package app.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseView extends MvpView {
}
