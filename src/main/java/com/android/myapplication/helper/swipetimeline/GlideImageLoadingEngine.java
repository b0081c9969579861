/*
 * Implements ImageLoadingEngine with Glide: each onLoadImage call starts a Glide request, tied to
 * the stored context, that fetches the url into the given ImageView.
 */
package com.android.myapplication.helper.swipetimeline;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public class GlideImageLoadingEngine implements ImageLoadingEngine {

    private final Context context;

    public GlideImageLoadingEngine(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadImage(@NonNull ImageView mediaImageView, @NonNull String url) {
        Glide.with(context)
                .load(url)
                .into(mediaImageView);
    }
}
