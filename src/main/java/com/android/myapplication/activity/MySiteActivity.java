/*
 * Lists the sites the signed-in user can see, read from Firestore, and lets the user open the
 * create-site screen or go back. onCreate loads the cached user from SharedPrefs and binds the
 * views. initView then sets up the list and pull-to-refresh and runs the first fetch. getMySite
 * and setupData share mySiteModelArrayList: getMySite clears it and shows the empty list, then
 * fills it from the query, and setupData attaches a fresh adapter over it and stops the refresh
 * spinner.
 */
package com.android.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.myapplication.R;
import com.android.myapplication.adapter.MysiteAdapter;
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.HelperMethod;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Sites;
import com.android.myapplication.model.Users;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MySiteActivity extends AppCompatActivity implements View.OnClickListener {


    private TextView txtMySite;
    private Button btnCreate;
    private RecyclerView recyclerViewMySite;
    /**
     * getMySite fills this list and every adapter that setupData builds receives it; it is cleared
     * at the start of each fetch, so a refresh never appends to old rows.
     */
    private ArrayList<Sites> mySiteModelArrayList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView imgBack;
    private SharedPrefs sharedPrefs;
    private FirebaseFirestore db;
    /**
     * Cached user from SharedPrefs; its id decides which documents the query returns.
     */
    private Users users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_site);
        sharedPrefs = new SharedPrefs(this);
        db = FirebaseFirestore.getInstance();
        users=sharedPrefs.getUser();
        imgBack=findViewById(R.id.imgBack);
        txtMySite=findViewById(R.id.txtMySite);
        btnCreate=findViewById(R.id.btnCreate);
        recyclerViewMySite=findViewById(R.id.recyclerViewMySite);
        mSwipeRefreshLayout=findViewById(R.id.mSwipeRefreshLayout);

        btnCreate.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        initView();


    }

    /**
     * Must run after onCreate has bound recyclerViewMySite and mSwipeRefreshLayout, because this
     * method and the fetch it starts both use them.
     */
    private void initView(){
        recyclerViewMySite.setHasFixedSize(true);
        recyclerViewMySite.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getMySite();
        });

        getMySite();
    }


    private void getMySite(){
        mySiteModelArrayList.clear();

        // Attaching an adapter over the just-cleared list empties the screen before the query
        // runs. setupData also stops the spinner, so the spinner is switched on only after this
        // call.
        setupData();

        if (HelperMethod.isConnected(this)) {
            mSwipeRefreshLayout.setRefreshing(true);
            // Matches documents whose userId is either "0" or the current user's id, with the
            // newest registeredOn first.
            db.collection(AppConstants.COLLECTION_MYSITE)
                    .whereIn("userId", Arrays.asList("0", users.getId()))
                    .orderBy("registeredOn", Query.Direction.DESCENDING)
                    .get()
                    .addOnCompleteListener(task -> {
                        // Any documents here are mapped, counted and shown; an empty result only
                        // shows a count of 0, stops the spinner and toasts. A null result does
                        // neither, so the spinner keeps running.
                        if (task.isSuccessful() && task.isComplete()) {
                            if (task.getResult() != null) {
                                List<DocumentSnapshot> documentSnapshotList = task.getResult().getDocuments();
                                if (documentSnapshotList.size() != 0) {
                                    for (DocumentSnapshot documentSnapshot : documentSnapshotList) {
                                        Sites sites=documentSnapshot.toObject(Sites.class);
                                        // The document id is not among the mapped fields, so it is
                                        // copied into siteId and each Sites object carries its
                                        // document id.
                                        sites.setSiteId(documentSnapshot.getId());
                                        mySiteModelArrayList.add(sites);
                                    }
                                    // The title shows the row count; for example, three documents
                                    // give "My Site (3)". setupData then rebinds the list and
                                    // stops the spinner.
                                    txtMySite.setText("My Site ("+mySiteModelArrayList.size()+")");
                                    setupData();
                                }else {
                                    txtMySite.setText("My Site ("+mySiteModelArrayList.size()+")");
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    Toast.makeText(this, "No Site Data Founds", Toast.LENGTH_SHORT).show();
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
                        // The listener is bound to this activity, so it is dropped once the
                        // activity stops.
                        Toast.makeText(this, ""+ e.getMessage(), Toast.LENGTH_SHORT).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    });

        }else {
            // When offline nothing is fetched, and the list stays empty from the setupData call
            // above.
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(this, "No internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new adapter on every call rather than notifying the old one. It also ends any
     * refresh animation, so a caller that wants the spinner running must turn it on afterwards.
     */
    private void setupData(){
        MysiteAdapter adapter = new MysiteAdapter(mySiteModelArrayList, this);
        recyclerViewMySite.setAdapter(adapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        // btnCreate opens AddNewSiteActivity on top of this screen, and imgBack acts like the
        // system back key.
        switch (view.getId()){
            case R.id.btnCreate:
                Intent intent=new Intent(this,AddNewSiteActivity.class);
                startActivity(intent);
                break;

            case R.id.imgBack:
                onBackPressed();
                break;

        }

    }
}
