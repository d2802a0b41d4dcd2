// Stand-in for KingBase's SplashActivity (com.king.base): shows the splash layout, then runs initData().
package com.king.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SplashActivity extends AppCompatActivity {
    protected View rootView;

    public abstract int getContentViewId();

    /** Listens to the splash fade-in that the default initData() starts. */
    public abstract Animation.AnimationListener getAnimationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(getContentViewId(), null);
        setContentView(rootView);
        initData();
    }

    public void initData() {
        Animation animation = new AlphaAnimation(0.2f, 1f);
        animation.setDuration(1000);
        animation.setAnimationListener(getAnimationListener());
        rootView.startAnimation(animation);
    }
}
