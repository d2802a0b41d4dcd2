/*
 * Adapter that lets the image browser library fetch each URL into its ImageView through Glide,
 * with the load tied to the given context.
 */
package com.dalroria.photo.constantsview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * Loads the full-screen preview's images with Glide.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView, View progressView) {
        Glide.with(context).load(url).into(imageView);
    }
}
