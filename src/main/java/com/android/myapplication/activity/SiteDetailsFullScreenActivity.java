/*
 * Shows one Feeds item full screen, with its title, description and image, plus buttons to dial
 * its contact number and to share it as text. Callers build the launch Intent with intent(), which
 * stores the item under a private extra key. onCreate reads the item back and finishes at once if
 * it is absent. The toolbar up arrow and the back key both just finish the activity.
 */
package com.android.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.myapplication.R;
import com.android.myapplication.model.Feeds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;

public class SiteDetailsFullScreenActivity extends AppCompatActivity {

    private static final String TAG = SiteDetailsFullScreenActivity.class.getSimpleName();

    /**
     * The key is private, so intent() is the only shown way to attach the item.
     */
    private static final String EXTRA_FEED_KEY = "SiteDetailsFullScreenActivity:keys:feed";


    public static Intent intent(Context context, Feeds input) {
        Intent intent = new Intent(context, SiteDetailsFullScreenActivity.class);
        intent.putExtra(EXTRA_FEED_KEY, input);
        return intent;
    }

    private TextView detailsTitle, detailsSubtitle;
    private ImageView detailsImageView;
    private MaterialButton detailsShareButton, detailsCallButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_full_screen);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        Feeds input = getIntent().getParcelableExtra(EXTRA_FEED_KEY);
        // With no item there is nothing to show, so the activity closes before populateUi runs.
        if (input == null) {
            finish();
            return;
        }

        populateUi(input);
    }

    private void populateUi(Feeds input) {
        detailsTitle = findViewById(R.id.detailsTitle);
        detailsSubtitle = findViewById(R.id.detailsSubtitle);
        detailsImageView = findViewById(R.id.detailsImageView);
        detailsShareButton = findViewById(R.id.detailsShareButton);
        detailsCallButton = findViewById(R.id.detailsCallButton);

        detailsTitle.setText(input.title);
        detailsSubtitle.setText(input.descr);

        // DiskCacheStrategy.ALL lets Glide keep both the original and the transformed image on
        // disk, so reopening the same item need not download it again.
        Glide.with(this)
                .load(input.image)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(detailsImageView);


        detailsCallButton.setOnClickListener(v -> {
            try {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. If no app handles the intent, the exception is only logged.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + input.contact));
                startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "error firing call intent.", e);
            }
        });


        detailsShareButton.setOnClickListener(v -> {

            // For example, image "u", title "T" and descr "D" give "u\n\nT\n\nD", three blocks
            // separated by blank lines.
            String textValue = input.getImage() + "\n\n" + input.getTitle() + "\n\n" +
                    input.getDescr();


            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, textValue);
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, null));
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
