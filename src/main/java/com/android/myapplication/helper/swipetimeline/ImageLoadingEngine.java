/*
 * Contract for filling a non-null ImageView from a non-null string argument.
 */
package com.android.myapplication.helper.swipetimeline;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageLoadingEngine {
    void onLoadImage(@NonNull ImageView mediaImageView, @NonNull String s);
}
