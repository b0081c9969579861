package com.android.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.myapplication.R;
import com.android.myapplication.databinding.ActivityImageFullScreenBinding;
import com.bumptech.glide.Glide;

/**
 * Shows the image at the "url" extra full screen under a toolbar whose up arrow closes the screen.
 */
public class ImageFullScreen extends AppCompatActivity {

    private static final String EXTRA_URL = "url";

    public static Intent intent(Context context, String url) {
        Intent intent = new Intent(context, ImageFullScreen.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityImageFullScreenBinding binding = ActivityImageFullScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        // imgView comes from the included content_image_full_screen, which has no id of its own.
        ImageView imgView = binding.getRoot().findViewById(R.id.imgView);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_URL)).into(imgView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
