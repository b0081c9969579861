/*
 * Shows the signed-in user's service requests, newest first, as a live list, and opens the
 * documents attached to them. onCreate reads the user from SharedPrefs and wires the views before
 * it calls loadServices, which needs user, servicesCollection and docsCollection already set.
 * loadServices turns a Firestore snapshot listener into an RxJava stream and fetches each
 * request's documents from a second collection off the main thread. It then hands the finished
 * list to ServicesAdapter. The adapter calls back into onDocClicked, which either queues a PDF
 * download with DownloadManager or opens an image full screen.
 */
package com.android.myapplication.activity.services;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.activity.BaseActivity;
import com.android.myapplication.activity.ImageFullScreen;
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.ServiceRequest;
import com.android.myapplication.model.UserDoc;
import com.android.myapplication.model.Users;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class MyServicesActivity extends BaseActivity implements ServicesAdapter.Listener {

    /**
     * Holds the live query subscription so that onDestroy can cancel it, which also detaches the
     * Firestore listener.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private CollectionReference servicesCollection;
    private CollectionReference docsCollection;
    private Users user;
    private ServicesAdapter servicesAdapter;
    private ExtendedFloatingActionButton addNewServiceFab;
    private ProgressBar progressBar;
    private RecyclerView servicesList;
    private TextView noServicesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_services);

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        servicesCollection = firestore.collection(AppConstants.COLLECTION_SERVICES);
        docsCollection = firestore.collection(AppConstants.COLLECTION_DOCS);

        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());

        SharedPrefs prefs = new SharedPrefs(this);
        // loadServices filters requests by this user's id, so the user has to be read before that
        // call.
        user = prefs.getUser();

        progressBar = findViewById(R.id.progressBar);
        // Stays visible until the first list or an error reaches the subscriber.
        progressBar.setVisibility(View.VISIBLE);
        noServicesText = findViewById(R.id.noServicesText);
        noServicesText.setVisibility(View.GONE);
        servicesList = findViewById(R.id.servicesList);
        // The activity is both the adapter's context and its Listener for document clicks.
        servicesAdapter = new ServicesAdapter(this, this);

        servicesList.setLayoutManager(new LinearLayoutManager(this));
        servicesList.setAdapter(servicesAdapter);


        addNewServiceFab = findViewById(R.id.addNewServiceFab);
        addNewServiceFab.setOnClickListener(v -> {
            startActivity(AddServiceActivity.intent(this));
        });

        // Called last because the query and its subscriber use the collections, user and views set
        // up above.
        loadServices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing removes the snapshot listener, so no more lists reach views that belong to a
        // destroyed activity.
        disposables.dispose();
    }

    private void loadServices() {
        // The snapshot listener emits again on every change to the matching requests, so this
        // pipeline can deliver many lists, each replacing the adapter contents. Disposing it
        // removes the listener.
        Disposable disposable = Observable.<List<ServiceRequest>>create(emitter -> emitter.setCancellable(servicesCollection
                .whereEqualTo("userId", user.getId())
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .addSnapshotListener((queryDocumentSnapshots, e) -> {
                    // An error ends the stream: onError goes to the subscriber's error handler,
                    // and Rx then runs the cancellable, which removes this listener, so no further
                    // snapshots arrive.
                    if (e != null) {
                        Timber.e(e, "Listening to services collection failed.");
                        emitter.onError(e);
                        return;
                    }

                    // A null or empty snapshot still emits an empty list, so the UI leaves its
                    // loading state and shows the empty text.
                    if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                        List<DocumentSnapshot> docs = queryDocumentSnapshots.getDocuments();
                        List<ServiceRequest> list = new ArrayList<>();
                        for (DocumentSnapshot snapshot : docs) {
                            ServiceRequest request = snapshot.toObject(ServiceRequest.class);
                            // The document id is set from the snapshot. ServicesAdapter hashes it
                            // for stable item ids, and the docs query below matches it against
                            // srId.
                            request.id = snapshot.getId();
                            list.add(request);
                        }
                        emitter.onNext(list);
                    } else {
                        emitter.onNext(Collections.emptyList());
                    }
                })::remove))
                .observeOn(Schedulers.io())
                .map(list -> {
                    // Runs on the io scheduler because Tasks.await blocks until each query
                    // finishes. The queries run one after another, so a list of 5 requests costs 5
                    // sequential round trips before anything is shown.
                    for (ServiceRequest request : list) {
                        try {
                            QuerySnapshot snapshot = Tasks.await(docsCollection.whereEqualTo("srId", request.id).get());
                            request.docs = snapshot.toObjects(UserDoc.class);
                        } catch (Exception e) {
                            // A failed lookup leaves docs null, which ServicesAdapter shows the
                            // same way as having no documents, and the loop still goes on to the
                            // remaining requests.
                            Timber.e("error loading docs for request >> %s", request);
                            request.docs = null;
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Hidden on every emission; only the first one changes anything, because later
                    // lists find it already gone.
                    progressBar.setVisibility(View.GONE);
                    // An empty snapshot clears the adapter too, so no stale items stay visible
                    // under the empty text.
                    if (list.isEmpty()) {
                        noServicesText.setVisibility(View.VISIBLE);
                        servicesAdapter.setServices(list);
                    } else {
                        noServicesText.setVisibility(View.GONE);
                        servicesAdapter.setServices(list);
                    }
                }, e -> {
                    // Also hides the spinner on failure so the screen does not stay in its loading
                    // state; after this the list stops updating.
                    progressBar.setVisibility(View.GONE);
                    Timber.e(e, "Listening to services collection failed.");
                    shortToast(R.string.error_occurred);
                });
        disposables.add(disposable);
    }

    @Override
    public void onDocClicked(UserDoc doc) {
        Timber.d("doc >> %s", doc);
        // isPdf picks the handling: PDFs are saved to the device, and anything else is treated as
        // an image and opened from its link.
        if (doc.isPdf())
            downloadPdfDoc(doc);
        else
            startActivity(ImageFullScreen.intent(this, doc.docLink));
    }

    /**
     * Hands the download to the system DownloadManager, which fetches the file in the background
     * and notifies on completion. The toast only confirms that the request was queued. Any
     * exception thrown while parsing the link or building and queuing the request is logged and
     * shown as an error toast instead.
     */
    private void downloadPdfDoc(UserDoc doc) {
        try {
            String url = doc.docLink;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // File name is name plus ".pdf" (docType is the MIME type), e.g. "invoice" gives
            // "invoice.pdf" in the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, doc.name + ".pdf");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // getSystemService can return null; in that case nothing is queued.
            if (manager != null) {
                manager.enqueue(request);
            }
            shortToast(R.string.downloading_file);
        } catch (Exception ex) {
            Timber.e(ex, "error downloading file");
            shortToast(R.string.error_downloading_file);
        }

    }
}
