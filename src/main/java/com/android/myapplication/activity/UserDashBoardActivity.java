/*
 * Home screen for a signed-in user. It shows the cached name and city, loads the feed collection
 * from Firestore into a video-capable list, and links to the sites, services, help and chatbot
 * screens. initView wires a Toro Container to a PressablePlayerSelector and an AllFeedAdapter,
 * then starts getFeeds, whose results showFeed sorts before handing them to the adapter. The
 * adapter calls back into this activity to open a non-video item in SiteDetailsFullScreenActivity
 * or to share a video link. The profile image opens a popup whose item signs the user out.
 */
package com.android.myapplication.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.myapplication.R;
import com.android.myapplication.activity.chatbot.ChatbotActivity;
import com.android.myapplication.activity.questions.QuestionsActivity;
import com.android.myapplication.activity.services.AddServiceActivity;
import com.android.myapplication.activity.services.MyServicesActivity;
import com.android.myapplication.adapter.AllFeedAdapter;
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.FcmTokenManager;
import com.android.myapplication.helper.HelperMethod;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Feeds;
import com.android.myapplication.model.Users;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import im.ene.toro.widget.Container;
import im.ene.toro.widget.PressablePlayerSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class UserDashBoardActivity extends AppCompatActivity implements View.OnClickListener, AllFeedAdapter.VideoInteractionListener, AllFeedAdapter.NonVideoItemSelectedListener {


    private ImageView iconHelp,iconChatbot,imgProfile;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FirebaseFirestore db;
    private SharedPrefs sharedPrefs;
    private TextView txtName,txtCity;
    private Users users;
    private Button btnMySite,btnServices;
    private Container feedsList;
    /**
     * The same selector is set on the container and passed to the adapter, so both use one policy
     * for choosing which player plays.
     */
    private PressablePlayerSelector selector;
    private AllFeedAdapter allFeedAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dash_board);
        sharedPrefs = new SharedPrefs(this);
        db = FirebaseFirestore.getInstance();
        // Read once in onCreate; the name and city text come from this cached copy, not from
        // Firestore.
        users= sharedPrefs.getUser();

        mSwipeRefreshLayout=findViewById(R.id.mSwipeRefreshLayout);
        iconHelp=findViewById(R.id.icon_help);
        iconChatbot= findViewById(R.id.icon_chatbot);
        imgProfile=findViewById(R.id.imgProfile);
        txtName=findViewById(R.id.txtName);
        txtCity=findViewById(R.id.txtCity);
        btnMySite=findViewById(R.id.btnMySite);

        btnServices=findViewById(R.id.btnServices);

        imgProfile.setOnClickListener(this);
        iconHelp.setOnClickListener(this);
        iconChatbot.setOnClickListener(this);
        btnMySite.setOnClickListener(this);
        btnServices.setOnClickListener(this);


        txtName.setText(users.getName());
        txtCity.setText(users.getCity());

        // Runs after every view is bound, because initView and the fetch it starts use
        // mSwipeRefreshLayout.
        initView();


        // Called each time the dashboard is created; FcmTokenManager decides whether a token is
        // actually sent.
        FcmTokenManager.getInstance(this).sendTokenIfEligible();
    }

    private void getFeeds(){
        if (HelperMethod.isConnected(this)) {
            mSwipeRefreshLayout.setRefreshing(true);
              // The whole collection is read with no ordering; showFeed applies the order locally.
              db.collection(AppConstants.COLLECTION_FEED)
                      .get()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful() && task.isComplete()) {
                            if (task.getResult() != null) {
                                List<DocumentSnapshot> documentSnapshots = task.getResult().getDocuments();
                                if (documentSnapshots.size() != 0) {
                                    ArrayList<Feeds> arrayList = new ArrayList<>();
                                    for (DocumentSnapshot documentSnapshot : documentSnapshots) {
                                        arrayList.add(documentSnapshot.toObject(Feeds.class));
                                    }
                                    // showFeed sorts the list and pushes it into the existing
                                    // adapter instead of creating a new one.
                                    showFeed(arrayList);
                                    mSwipeRefreshLayout.setRefreshing(false);

                                }else {
                                    // With no documents the adapter is not updated, so items from
                                    // an earlier load stay on screen. With a null result neither
                                    // branch runs and the spinner keeps going.
                                    Toast.makeText(this, "No Feeds Data Founds", Toast.LENGTH_SHORT).show();
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }else {
                            Toast.makeText(this,
                                    ""+ Objects.requireNonNull
                                            (task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    })
                    .addOnFailureListener(this, e -> {
                        Toast.makeText(this, ""+ e.getMessage(), Toast.LENGTH_SHORT).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    });
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void showFeed(List<Feeds> data) {
        // Higher priority first, then newest first
        Collections.sort(data, (feeds, feeds2) -> {
            if (feeds.priority == feeds2.priority) {
                return feeds2.createdAt.compareTo(feeds.createdAt);
            }

            else {
                return feeds2.priority - feeds.priority;
            }
        });

        allFeedAdapter.updateData(data);

    }

    /**
     * The adapter and selector must exist before getFeeds runs, so that showFeed has an adapter to
     * update.
     */
    private void initView() {
        feedsList = findViewById(R.id.feedsList);
        selector = new PressablePlayerSelector(feedsList);
        feedsList.setPlayerSelector(selector);
        feedsList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        allFeedAdapter = new AllFeedAdapter(this, selector, this, this);
        feedsList.setAdapter(allFeedAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getFeeds();
        });
        getFeeds();
    }

    @Override
    public void onClick(View view) {
        // Each button starts its screen on top of the dashboard, so back returns here; the profile
        // image opens the logout popup instead.
        switch (view.getId()){
            case R.id.icon_help:
              startActivity(new Intent(this, QuestionsActivity.class));
                break;
            case R.id.icon_chatbot:
                startActivity(new Intent(this, ChatbotActivity.class));
                break;

            case R.id.btnMySite:
                startActivity(new Intent(this, MySiteActivity.class));
                break;

            case R.id.btnServices:
                startActivity(new Intent(this, MyServicesActivity.class));
                break;

            case R.id.imgProfile:
                showLogoutMenu();

                break;

        }

    }

    /**
     * Shows the popup; logout happens when any menu item is clicked.
     */
    public void showLogoutMenu(){
        PopupMenu popup = new PopupMenu(UserDashBoardActivity.this, imgProfile);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Local prefs are cleared before the Firebase sign-out. The account screen then
                // starts, and finish removes the dashboard so back cannot return to it. Returning
                // true marks the click as handled.
                popup.dismiss();
                sharedPrefs.logout();
                FirebaseAuth.getInstance().signOut();
                Intent intent=new Intent(UserDashBoardActivity.this,CreateAccountActivity.class);
                startActivity(intent);
                finish();
                return true;
            }
        });
        popup.show();
    }


    @Override
    public void onNonVideoItemSelected(Feeds data) {
        // AllFeedAdapter calls this for an item that is not a video; the item travels in the
        // Intent built by SiteDetailsFullScreenActivity.intent.
        startActivity(SiteDetailsFullScreenActivity.intent(this, data));
    }

    @Override
    public void onShareVideo(Uri mediaUrl) {
        // The shared text is the store listing link, a blank line, then the video's URI as a
        // string.
        String playStoreUrl = "https://play.google.com/store/apps/details?" +
                "id=com.example.listingsapp" + "\n\n" + mediaUrl;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, playStoreUrl);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Public with a single View parameter, the form Android uses for an android:onClick attribute
     * in a layout. It opens the add-service screen through AddServiceActivity.intent.
     */
    public void plansFlashOnClick(View view) {
        startActivity(AddServiceActivity.intent(this));
    }
}
