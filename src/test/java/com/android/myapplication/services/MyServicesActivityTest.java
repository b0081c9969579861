/*
 * Seeds serviceRequest and userdocs documents, opens MyServicesActivity, and waits until its
 * progress bar is gone before checking the list. Only the signed-in user's requests are listed,
 * ordered by createdAt with the newest first. Each card starts collapsed and expands on tap to
 * show the completion date, payment status, sites and documents. A PDF document goes to
 * DownloadManager, while an image opens ImageFullScreen with its link. With no requests the empty
 * text shows and the list has no children.
 */
package com.android.myapplication.services;

import static com.android.myapplication.TestSupport.idle;
import static com.android.myapplication.TestSupport.idleUntil;
import static com.android.myapplication.TestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.myapplication.R;
import com.android.myapplication.activity.ImageFullScreen;
import com.android.myapplication.activity.services.AddServiceActivity;
import com.android.myapplication.activity.services.MyServicesActivity;
import com.android.myapplication.model.ServiceRequest;
import com.android.myapplication.model.UserDoc;
import com.android.myapplication.model.Users;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyServicesActivityTest {

    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    /**
     * The id is generated first and then written, so the returned id can be used as srId on
     * documents before the activity opens.
     */
    private String request(String userId, String feature, long createdAt, Date fulfilledAt) {
        ServiceRequest r = new ServiceRequest(new Date(createdAt), feature, null, "CASH", "!8a",
                Collections.singletonList("Farm 8"), userId);
        // A null fulfilledAt is expected to show as "---" for the completion date.
        r.fulfilledAt = fulfilledAt;
        String id = db.collection("serviceRequest").document().getId();
        db.collection("serviceRequest").document(id).set(r);
        return id;
    }

    /**
     * srId ties each document to a request, and the link is built from the name so the test can
     * check it on the opened image.
     */
    private void doc(String srId, String name, String type) {
        UserDoc d = new UserDoc();
        d.name = name;
        d.docType = type;
        d.docLink = "https://files.example.com/" + name;
        d.srId = srId;
        db.collection("userdocs").add(d);
    }

    private static Activity open() throws InterruptedException {
        Activity a = Robolectric.buildActivity(MyServicesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyServicesActivity.class)).setup().get();
        // The progress bar hiding marks the point where loading has finished and the cards exist.
        idleUntil(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return a;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyServicesNewestFirstAndOpensTheirDocuments() throws Exception {
        Users user = signedInUser("Asha", "Pune");
        String older = request(user.getId(), "Basic", 1_000_000L, new Date(2_000_000L));
        // createdAt 5,000,000 is later than 1,000,000, so Full is listed above Basic.
        String newer = request(user.getId(), "Full", 5_000_000L, null);
        // Another user's request, the newest of all, must not appear, which leaves two cards.
        request("someone-else", "Other", 9_000_000L, null);
        doc(newer, "plan", "application/pdf");
        doc(newer, "photo", "image/jpeg");
        Activity a = open();

        ViewGroup list = a.findViewById(R.id.servicesList);
        assertEquals(2, list.getChildCount());
        View card = list.getChildAt(0);
        assertEquals("Full", text(card, R.id.serviceName));
        assertEquals("Basic", text(list.getChildAt(1), R.id.serviceName));
        assertEquals(View.GONE, card.findViewById(R.id.serviceDetailsContainer).getVisibility());

        // The older request has no documents, so its expanded card shows the no-documents text and
        // a real completion date.
        list.getChildAt(1).findViewById(R.id.serviceRoot).performClick();
        idle();
        View old = list.getChildAt(1);
        assertEquals(View.VISIBLE, old.findViewById(R.id.noDocsText).getVisibility());
        assertNotEquals("---", text(old, R.id.serviceCompletionDate));

        card.findViewById(R.id.serviceRoot).performClick();
        idle();
        // The card is fetched again after idling because expanding can rebind or replace the child
        // view.
        card = list.getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.serviceDetailsContainer).getVisibility());
        assertEquals("---", text(card, R.id.serviceCompletionDate));
        assertEquals("CASH", text(card, R.id.servicePaymentStatus));
        assertEquals("Farm 8", text(card, R.id.serviceSites));
        ViewGroup docs = card.findViewById(R.id.serviceDocsContainer);
        assertEquals(2, docs.getChildCount());

        // Both document actions are tapped: the PDF queues exactly one download named from the
        // document name plus .pdf, and the JPEG starts ImageFullScreen instead of a download.
        for (int i = 0; i < 2; i++) {
            docs.getChildAt(i).findViewById(R.id.docAction).performClick();
        }
        ShadowDownloadManager downloads = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("plan.pdf", shadowOf(downloads.getRequest(0)).getDestination().getLastPathSegment());
        assertEquals(a.getString(R.string.downloading_file), ShadowToast.getTextOfLatestToast());
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageFullScreen.class.getName(), image.getComponent().getClassName());
        assertEquals("https://files.example.com/photo", image.getStringExtra("url"));

        a.findViewById(R.id.addNewServiceFab).performClick();
        assertEquals(AddServiceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noServicesShowsTheEmptyText() throws Exception {
        signedInUser("Ravi", "Nashik");
        Activity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.noServicesText).getVisibility());
        // An empty result must leave no cards in the list.
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.servicesList)).getChildCount());
    }
}
