/*
 * Package-private ImageLoadingEngine implementation, so only code inside the swipetimeline package
 * can reference or construct it.
 */
package com.android.myapplication.helper.swipetimeline;

import android.widget.ImageView;

import androidx.annotation.NonNull;

class PicassoEngine implements ImageLoadingEngine {

    PicassoEngine() {
    }

    @Override
    public void onLoadImage(@NonNull ImageView mediaImageView, @NonNull String url) {
    }

}
