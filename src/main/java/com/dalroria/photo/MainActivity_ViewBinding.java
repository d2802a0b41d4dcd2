/*
 * Binds MainActivity's views from a source view by id: the ad layout and two tab radio buttons are
 * stored in the activity's fields, and clicks on three tabs are routed to the activity's
 * onViewClicked. The clicked views are also kept here so unbind can detach their listeners. unbind
 * is meant to run once; a second call throws.
 */
package com.dalroria.photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public View tabRbHomeView;

    public View tabRbMeView;

    public View tabRbDynamicView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail immediately with the quoted description if the id is absent from
        // the source view.
        target.mAdlayout = Utils.findRequiredViewAsType(source, R.id.adlayout, "field 'mAdlayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tab_rb_home, "field 'mTabRbHome' and method 'onViewClicked'");
        target.mTabRbHome = Utils.castView(view, R.id.tab_rb_home, "field 'mTabRbHome'", RadioButton.class);
        tabRbHomeView = view;
        // Butter Knife's debouncing listener forwards each accepted click to doClick, which passes
        // the clicked view on so onViewClicked can tell the tabs apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_rb_me, "field 'mTabRbMe' and method 'onViewClicked'");
        target.mTabRbMe = Utils.castView(view, R.id.tab_rb_me, "field 'mTabRbMe'", RadioButton.class);
        tabRbMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The dynamic tab has no activity field, so it is only looked up for its click listener.
        view = Utils.findRequiredView(source, R.id.tab_rb_dynamic, "method 'onViewClicked'");
        tabRbDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so any later unbind call hits the check above.
        this.target = null;

        target.mAdlayout = null;
        target.mTabRbHome = null;
        target.mTabRbMe = null;

        // Listeners are removed so these views stop referencing the activity.
        tabRbHomeView.setOnClickListener(null);
        tabRbHomeView = null;
        tabRbMeView.setOnClickListener(null);
        tabRbMeView = null;
        tabRbDynamicView.setOnClickListener(null);
        tabRbDynamicView = null;
    }
}
