/*
 * Robolectric tests that drive the site screens end to end against Firestore: listing a user's
 * sites, adding a site whose plot is drawn on the map screen, viewing a site, saving and sharing
 * its map image, and uploading a document. Each test signs a user in through TestSupport, seeds
 * sites straight into the "sites" collection with storeSite, builds the activities and follows the
 * intents they start. idle() is called after each action, before anything is checked. The map
 * helpers find the fragment's GoogleMap, read its private marker and polygon lists by reflection,
 * and tap by sending a touch and then a click to the map's innermost view. Shared sites with
 * userId "0" are retired before and after use so they do not change another test's counts.
 */
package com.android.myapplication.site;

import static com.android.myapplication.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.myapplication.R;
import com.android.myapplication.TestSupport;
import com.android.myapplication.activity.*;
import com.android.myapplication.activity.ask.AskQuestionActivity;
import com.android.myapplication.activity.upload.UploadDocumentActivity;
import com.android.myapplication.model.*;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;

/** My sites, adding a site with its drawn plot, viewing a site and uploading its documents. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {

    /**
     * Default Firestore instance, used to seed and read the "sites" and "photos" collections
     * directly.
     */
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    /**
     * Returns the size of the GoogleMap's private list named by field, such as "markers" or
     * "polygons".
     */
    private static int onMap(FragmentActivity activity, String field) throws Exception {
        // A one-element array, because the lambda can only assign into an effectively final
        // holder.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The onMapReady callback is posted rather than called at once, so map[0] stays null until
        // this runs, and f.get would then throw.
        idle();
        java.lang.reflect.Field f = GoogleMap.class.getDeclaredField(field);
        f.setAccessible(true);
        return ((List<?>) f.get(map[0])).size();
    }

    /**
     * Taps the map at view pixel (x, y).
     */
    private static void tapMap(FragmentActivity activity, float x, float y) {
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        while (view instanceof ViewGroup) view = ((ViewGroup) view).getChildAt(0);
        // The touch must come first: the map records the finger position from it, and the click
        // then reports the LatLng at that point. Without it the click would use the previous tap's
        // position or the view centre.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * findViewByPosition returns null for a row that is not laid out, so position must be on
     * screen.
     */
    private static View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Robolectric removes the intent from its queue and returns null if none is left, so each call
     * yields the next started activity.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks Save and types the next field until every toast in turn has shown. */
    private static void checkToasts(Activity activity, int[] fields, String... toasts) {
        // toasts has one more entry than fields, so the final toast is checked with every field
        // filled. Field i gets "411045".substring(i): "411045", then "11045", then "1045".
        for (int i = 0; i < toasts.length; i++) {
            activity.findViewById(R.id.btnSave).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) ((TextView) activity.findViewById(fields[i])).setText("411045".substring(i));
        }
    }

    private static void noNetwork(Activity activity) {
        // With a null active network the app under test sees no connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The shared ("0") sites, which every user sees, handed to nobody. */
    private void retireSharedSites() {
        // Any site with userId "0" is moved to "retired", so only the sites a test stores itself
        // remain shared.
        for (DocumentSnapshot doc : db.collection("sites").whereEqualTo("userId", "0").get().getResult().getDocuments()) {
            db.collection("sites").document(doc.getId()).update("userId", "retired");
        }
    }

    /**
     * The id is reused as siteId, name and location. City and pincode are fixed, and the share
     * text later relies on them. registeredOn is epoch milliseconds, and the plot is copied into a
     * mutable list.
     */
    private Sites storeSite(String id, String userId, long registeredOn, Geolocation... plot) {
        Sites site = new Sites();
        site.setSiteId(id);
        site.setName(id);
        site.setDescription(id + " plot");
        site.setLocation(id);
        site.setCity("Pune");
        site.setPincode("411045");
        site.setUserId(userId);
        site.setRegisteredOn(new Date(registeredOn));
        site.setGeolocation(new ArrayList<>(Arrays.asList(plot)));
        db.collection("sites").document(id).set(site);
        return site;
    }

    @Test
    public void mySitesNewestFirstRefreshAndOpen() throws Exception {
        // Four sites are seeded: two belong to this user, one is shared ("0") and one belongs to
        // someone else. Their registeredOn values order them old < shared < new < other.
        String me = TestSupport.signedInUser("Ravi", "Pune").getId();
        retireSharedSites();
        storeSite("old" + me, me, 4_000_000_000_000L);
        storeSite("shared" + me, "0", 4_100_000_000_000L);
        storeSite("new" + me, me, 4_200_000_000_000L);
        storeSite("other" + me, "someone", 4_300_000_000_000L);
        MySiteActivity activity = Robolectric.buildActivity(MySiteActivity.class).setup().get();
        idle();
        // The other user's site is left out, so the count is 3, shared site included.
        assertEquals("My Site (3)", text(activity.getWindow().getDecorView(), R.id.txtMySite));
        String order = "";
        // Rows come newest first by registeredOn. Replacing the user id with a space turns
        // "new<id>" into "new ", so the three titles read "new shared old ".
        for (int i = 0; i < 3; i++) order += text(row(activity, R.id.recyclerViewMySite, i), R.id.txtTitle).replace(me, " ");
        assertEquals("new shared old ", order);

        // At 4.25e12 this site sorts between "other" and "new", so after refresh the order is
        // newer, new, shared, old.
        storeSite("newer" + me, me, 4_250_000_000_000L);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.mSwipeRefreshLayout);
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // invoked directly instead of faking a swipe.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        assertEquals("My Site (4)", text(activity.getWindow().getDecorView(), R.id.txtMySite));

        // After the refresh row 0 is "newer", so row 1 is "new".
        row(activity, R.id.recyclerViewMySite, 1).findViewById(R.id.clickableView).performClick();
        Intent open = next(activity);
        assertEquals(ViewSiteActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("new" + me, ((Sites) open.getSerializableExtra("object")).getSiteId());
        // Retires the shared site stored above.
        retireSharedSites();
    }

    @Test
    public void noSitesAndNoNetwork() throws Exception {
        // A fresh user with shared sites retired has an empty list.
        TestSupport.signedInUser("Meera", "Nashik");
        retireSharedSites();
        MySiteActivity activity = Robolectric.buildActivity(MySiteActivity.class).setup().get();
        idle();
        assertEquals("No Site Data Founds", ShadowToast.getTextOfLatestToast());
        noNetwork(activity);
        // A second screen is built after the network is switched off. setup alone shows the toast,
        // with no idle().
        Robolectric.buildActivity(MySiteActivity.class).setup();
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addSiteWithDrawnPlot() throws Exception {
        String me = TestSupport.signedInUser("Asha", "Pune").getId();
        MySiteActivity mySite = Robolectric.buildActivity(MySiteActivity.class).setup().get();
        mySite.findViewById(R.id.btnCreate).performClick();
        AddNewSiteActivity add = Robolectric.buildActivity(AddNewSiteActivity.class, next(mySite)).setup().get();
        idle();
        // Location gets "Baner Road"; city and pincode both get "411045", which the saved city
        // checks below.
        for (int id : new int[]{R.id.editLocation, R.id.editCity, R.id.editPinCode}) {
            ((TextView) add.findViewById(id)).setText(id == R.id.editLocation ? "Baner Road" : "411045");
        }

        // the drawing screen opens once fine location is granted
        tapMap(add, 10, 10);
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION};
        // With permission not yet granted, the first tap asks for fine location instead of opening
        // the drawing screen.
        assertArrayEquals(asked, shadowOf(add).getLastRequestedPermission().requestedPermissions);
        next(add); // the permission prompt
        // A denial starts nothing.
        add.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(next(add));
        // A grant starts the drawing screen.
        add.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent drawing = next(add);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, drawing).setup().get();
        idle();
        // Four taps at different pixels give four distinct corners, so the area is no longer zero.
        for (int[] p : new int[][]{{100, 100}, {200, 100}, {300, 300}, {100, 200}}) tapMap(maps, p[0], p[1]);
        assertNotEquals("0.00 ft\u00B2", text(maps.getWindow().getDecorView(), R.id.areaText));
        // Undo drops the last corner, leaving three markers.
        maps.findViewById(R.id.btnUndo).performClick();
        assertEquals(3, onMap(maps, "markers"));
        maps.findViewById(R.id.btnDone).performClick();
        Intent result = shadowOf(maps).getResultIntent();
        // Done returns the remaining three corners as a DataModel under "points".
        assertEquals(3, ((DataModel) result.getParcelableExtra("points")).getPoints().length);

        shadowOf(add).receiveResult(drawing, Activity.RESULT_OK, result);
        idle();
        assertEquals(6, onMap(add, "markers")); // three points and a distance label on each side
        assertEquals(1, onMap(add, "polygons"));
        assertTrue(text(add.getWindow().getDecorView(), R.id.areaText).endsWith(" ft\u00B2"));
        // Granting at application level lets the next tap open the drawing screen without a
        // prompt.
        shadowOf(add.getApplication()).grantPermissions(asked);
        tapMap(add, 10, 10);
        // The drawing screen is reopened with the plot already drawn, so its three corners appear
        // as markers.
        assertEquals(3, onMap(Robolectric.buildActivity(MapsActivity.class, next(add)).setup().get(), "markers"));

        add.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("Site Add Successfully. Refresh MySite Page to View", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        List<DocumentSnapshot> saved = db.collection("sites").whereEqualTo("userId", me).get().getResult().getDocuments();
        Sites site = saved.get(0).toObject(Sites.class);
        // One site for this user, named after its location, with a generated description, status
        // NEW and the three plot points.
        assertEquals("1 Baner Road|My Site at Baner Road|411045|411045|NEW|3", saved.size() + " " + site.getName() + "|"
                + site.getDescription() + "|" + site.getCity() + "|" + site.getPincode() + "|" + site.getStatus()
                + "|" + site.getGeolocation().size());
        assertNotNull(site.getRegisteredOn());
    }

    @Test
    public void askForHelpAndNoNetwork() throws Exception {
        Users user = TestSupport.signedInUser("Kiran", "Nagpur");
        AddNewSiteActivity add = Robolectric.buildActivity(AddNewSiteActivity.class).setup().get();
        // Permission is granted up front, so the tap below opens the drawing screen directly.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Save checks city, location and pincode in that order, then requires coordinates.
        checkToasts(add, new int[]{R.id.editCity, R.id.editLocation, R.id.editPinCode}, "Please Enter City",
                "Please Enter Location", "Please Enter Pincode", "Please select valid site coordinates");
        tapMap(add, 10, 10);
        DataModel drawn = new DataModel();
        drawn.setPoints(new LatLng[]{new LatLng(21.1, 79.0), new LatLng(21.1, 79.001), new LatLng(21.101, 79.0)});
        // Three hand-made corners about 0.001 degrees apart are returned as if drawn, so only the
        // network check remains.
        shadowOf(add).receiveResult(next(add), Activity.RESULT_OK, new Intent().putExtra("points", drawn));
        idle();
        noNetwork(add);
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // With no connection nothing is stored for this user.
        assertTrue(db.collection("sites").whereEqualTo("userId", user.getId()).get().getResult().isEmpty());

        add.findViewById(R.id.btnAsk).performClick();
        // Asking for help opens the question screen, prefilled with a subject and the signed-in
        // user's name, mobile and city.
        View ask = Robolectric.buildActivity(AskQuestionActivity.class, next(add)).setup().get().getWindow().getDecorView();
        assertEquals("Need Help - Site Map", text(ask, R.id.editSubject));
        assertEquals("Name: Kiran\nPhone Number: " + user.getMobile() + "\nCity: Nagpur", text(ask, R.id.editAsk));
    }

    private ViewSiteActivity openSite() {
        return openSiteScreen().get();
    }

    /**
     * Returns the controller so a test can drive the lifecycle. The random id keeps runs apart.
     * userId "0-none" is neither a user's nor shared, so no list picks it up. The plot is a square
     * of 0.001-degree sides at 18.5 N.
     */
    private ActivityController<ViewSiteActivity> openSiteScreen() {
        Sites site = storeSite(UUID.randomUUID().toString(), "0-none", 0, new Geolocation(18.5, 73.8),
                new Geolocation(18.5, 73.801), new Geolocation(18.501, 73.801), new Geolocation(18.501, 73.8));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ViewSiteActivity.class);
        ActivityController<ViewSiteActivity> screen = Robolectric.buildActivity(ViewSiteActivity.class, intent.putExtra("object", site)).setup();
        idle();
        return screen;
    }

    /**
     * Clicks view, asserts that it opens the full-screen image, and returns the image URL it was
     * given.
     */
    private static String urlOpenedBy(Activity activity, View view) {
        view.performClick();
        Intent next = next(activity);
        assertEquals(ImageFullScreen.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void viewSiteSaveImageAndShare() throws Exception {
        ViewSiteActivity activity = openSite();
        String siteId = ((Sites) activity.getIntent().getSerializableExtra("object")).getSiteId();
        View root = activity.getWindow().getDecorView();
        // The site has no documents, and this toast appears on opening.
        assertEquals("No documents", ShadowToast.getTextOfLatestToast());
        assertEquals(siteId + siteId + " plot", text(root, R.id.txtName) + text(root, R.id.txtDescription));
        assertTrue(text(root, R.id.areaText).startsWith("12621")); // about 11725 m² in ft²
        // Four corners and, as on the add screen, one label per side.
        assertEquals(8, onMap(activity, "markers"));
        assertEquals(1, onMap(activity, "polygons"));

        activity.findViewById(R.id.saveSiteImageButton).performClick();
        idle();
        assertEquals("Image uploaded", ShadowToast.getTextOfLatestToast());
        DocumentSnapshot photos = db.collection("photos").whereEqualTo("siteId", siteId).get().getResult().getDocuments().get(0);
        List<Pics> pics = photos.toObject(Photos.class).getPics();
        // A second pic with 1000 as its first argument is added to the stored list, so the next
        // save must append to it.
        pics.add(new Pics(1000, "old.png", "file:///old.png"));
        db.collection("photos").document(photos.getId()).update("pics", pics);
        activity.findViewById(R.id.saveSiteImageButton).performClick(); // appended to the same document
        idle();
        List<DocumentSnapshot> docs = db.collection("photos").whereEqualTo("siteId", siteId).get().getResult().getDocuments();
        pics = docs.get(0).toObject(Photos.class).getPics();
        // Still one photos document for the site, now holding three pics.
        assertEquals(1 + " " + 3, docs.size() + " " + pics.size());

        // photos row and month timeline, newest first
        assertEquals(pics.get(2).getUrl(), urlOpenedBy(activity, row(activity, R.id.recyclerViewPhoto, 0)));
        // Newest first, so the pic added by hand is the third row.
        assertEquals("file:///old.png", urlOpenedBy(activity, row(activity, R.id.recyclerViewPhoto, 2)));
        View timeline = activity.findViewById(R.id.containerTimeLine);
        RecyclerView months = timeline.findViewById(R.id.rv_vertical_timeline);
        // The header at position 1 comes from the pic added with 1000, the only one from 1970.
        assertEquals("January 1970", text(months.getLayoutManager().findViewByPosition(1), R.id.tv_timeline_header));
        assertEquals(pics.get(2).getUrl(), urlOpenedBy(activity, timeline.findViewById(R.id.timelineObjCardview)));

        activity.findViewById(R.id.shareSiteImageButton).performClick();
        idle();
        // The started intent is a chooser; the send intent sits inside its EXTRA_INTENT.
        Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(activity.getContentResolver().openInputStream(stream));
        assertEquals("com.android.myapplication.fileprovider", stream.getAuthority());
        String sent = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text holds name, city and pincode, then a maps search link whose latitude starts at
        // 18.50.
        assertTrue(sent, sent.contains(siteId + ", Pune, 411045\n\nhttps://www.google.com/maps/search/?api=1&query=18.50"));
    }

    @Test
    public void closedSiteStopsListeningToItsPhotos() throws Exception {
        ActivityController<ViewSiteActivity> screen = openSiteScreen();
        String siteId = ((Sites) screen.get().getIntent().getSerializableExtra("object")).getSiteId();
        // Moves through pause, stop and destroy in the order Android requires before the photos
        // document is written.
        screen.pause().stop().destroy();
        Photos photos = new Photos();
        photos.siteId = siteId;
        photos.pics = new ArrayList<>(Collections.singletonList(new Pics(1000, "late.png", "file:///late.png")));
        db.collection("photos").add(photos);
        // The test passes as long as this idle() throws nothing.
        idle(); // a listener left behind would load the timeline into the destroyed screen
    }

    @Test
    public void uploadDocumentAndListIt() throws Exception {
        ViewSiteActivity site = openSite();
        site.findViewById(R.id.uploadDocButton).performClick();
        UploadDocumentActivity upload = Robolectric.buildActivity(UploadDocumentActivity.class, next(site)).setup().get();
        checkToasts(upload, new int[]{R.id.editName, R.id.editNumber, R.id.editDate}, "Please Enter Document Name",
                "Please Enter Document Number", "Please Enter Document Date", "Please Select Document Image");
        // Tapping the first card opens a content picker.
        row(upload, R.id.docsToUploadList, 0).findViewById(R.id.cardView).performClick();
        Intent pick = next(upload);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A three-byte file in the cache dir stands for the picked image.
        File picture = new File(upload.getCacheDir(), "doc.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        upload.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("Document uploaded", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        // The view-site screen, still open, now shows the documents section with one entry.
        assertEquals(View.VISIBLE, site.findViewById(R.id.layoutDocs).getVisibility());
        assertEquals(1, ((RecyclerView) site.findViewById(R.id.recyclerViewDocs)).getAdapter().getItemCount());
        assertTrue(urlOpenedBy(site, row(site, R.id.recyclerViewDocs, 0)).contains("documents")); // its uploaded picture

    }
}
