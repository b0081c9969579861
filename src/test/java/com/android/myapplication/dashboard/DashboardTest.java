/*
 * Tests UserDashBoardActivity and the feed details screen under Robolectric against the Firestore
 * "feeds" collection. feed writes a Feeds document whose title carries this instance's random tag,
 * and shown reads the adapter's private list and keeps only tagged titles with the tag removed, so
 * checks ignore other feeds in the collection. row finds a feed's position, scrolls there and
 * forces a layout so its view holder exists, and tap sends a down and up touch through the window
 * so the row's own touch handling runs. The tests cover ordering, refresh, empty and offline
 * loads, navigation buttons, the details screen and video playback.
 */
package com.android.myapplication.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.myapplication.R;
import com.android.myapplication.TestSupport;
import com.android.myapplication.activity.MySiteActivity;
import com.android.myapplication.activity.SiteDetailsFullScreenActivity;
import com.android.myapplication.activity.UserDashBoardActivity;
import com.android.myapplication.activity.chatbot.ChatbotActivity;
import com.android.myapplication.activity.questions.QuestionsActivity;
import com.android.myapplication.activity.services.AddServiceActivity;
import com.android.myapplication.activity.services.MyServicesActivity;
import com.android.myapplication.model.Feeds;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Eight characters of a random UUID, for example "3f2a9c1b", appended to every title this
     * instance writes.
     */
    private final String tag = UUID.randomUUID().toString().substring(0, 8);

    private void feed(String title, int priority, long createdAt, String video) {
        Feeds f = new Feeds();
        f.title = title + tag;
        f.descr = "About " + title;
        f.image = "https://img.example/" + title + ".png";
        f.contact = "9876543210";
        f.priority = priority;
        f.createdAt = new Date(createdAt);
        f.video = video;
        FirebaseFirestore.getInstance().collection("feeds").add(f);
    }

    /**
     * Gives TestSupport.signedInUser a user named Asha in Pune, builds the dashboard with an
     * explicit intent and idles before returning it.
     */
    private UserDashBoardActivity open() throws Exception {
        TestSupport.signedInUser("Asha", "Pune");
        UserDashBoardActivity a = Robolectric.buildActivity(UserDashBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDashBoardActivity.class)).setup().get();
        TestSupport.idle();
        return a;
    }

    /**
     * Reads the adapter's private field named feeds by reflection, so getDeclaredField throws
     * NoSuchFieldException if that field is renamed or dropped; the cast assumes it holds Feeds.
     */
    @SuppressWarnings("unchecked")
    private static List<Feeds> listed(UserDashBoardActivity a) throws Exception {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.feedsList)).getAdapter();
        Field f = adapter.getClass().getDeclaredField("feeds");
        f.setAccessible(true);
        return (List<Feeds>) f.get(adapter);
    }

    /** The titles shown, in order, of this test's feeds. */
    private List<String> shown(UserDashBoardActivity a) throws Exception {
        List<String> titles = new ArrayList<>();
        for (Feeds feed : listed(a)) {
            // Null or untagged titles are skipped, and "top3f2a9c1b" is returned as "top".
            if (feed.title != null && feed.title.endsWith(tag)) titles.add(feed.title.substring(0, feed.title.length() - tag.length()));
        }
        return titles;
    }

    private RecyclerView.ViewHolder row(UserDashBoardActivity a, String title) throws Exception {
        RecyclerView list = a.findViewById(R.id.feedsList);
        // Linear search for the tagged title; a title not in the list runs past the end and get
        // throws IndexOutOfBoundsException.
        int i = 0;
        while (!(title + tag).equals(listed(a).get(i).title)) i++;
        // After scrolling, the list is measured at its current size and laid out in place so the
        // view holder for position i exists now rather than after a later frame.
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(i);
    }

    /** A finger tap in the middle of the view, through the touch dispatch of the whole screen. */
    private static void tap(UserDashBoardActivity a, View v) {
        // The centre of the view in window coordinates, so a 400 by 200 view at (0, 300) is tapped
        // at (200, 400).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = a.getWindow().getDecorView();
        // ACTION_DOWN at time 0 and ACTION_UP at 10 ms go through the decor view, so touch
        // listeners along the path see the tap, which performClick would bypass.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    private static Intent chosen(Intent chooser) {
        // Share buttons start a chooser; the intent it wraps is returned for checking.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void dashboardShowsUserAndFeedsByPriorityThenNewest() throws Exception {
        // Two feeds share priority 500001 and differ in createdAt; the expected order top, new,
        // old means priority sorts descending first, then newer createdAt, 2000 before 1000.
        feed("old", 500001, 1000, null);
        feed("new", 500001, 2000, null);
        feed("top", 500002, 500, "https://video.example/top.mp4");
        UserDashBoardActivity a = open();

        assertEquals("Asha", ((TextView) a.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Pune", ((TextView) a.findViewById(R.id.txtCity)).getText().toString());
        assertEquals(List.of("top", "new", "old"), shown(a));
        // The feed with a video gets a PlayerView in its row.
        assertTrue(row(a, "top").itemView.findViewById(R.id.player) instanceof PlayerView);
        assertEquals("About new", ((TextView) row(a, "new").itemView.findViewById(R.id.txtDescription)).getText().toString());

        // Pull to refresh loads the feeds again.
        feed("late", 500003, 3000, null);
        // The refresh listener is private in SwipeRefreshLayout and is called through reflection;
        // after idle the spinner has stopped and the late feed, priority 500003, leads the list.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = a.findViewById(R.id.mSwipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestSupport.idle();
        assertFalse(swipe.isRefreshing());
        assertEquals(List.of("late", "top", "new", "old"), shown(a));
    }

    @Test
    public void emptyFeedsAndNoNetworkAreToldByToast() throws Exception {
        // Removes the "feeds" entry from the Firestore instance's private collections map while
        // synchronized on that instance, after which the dashboard toasts "No Feeds Data Founds".
        Field collections = FirebaseFirestore.class.getDeclaredField("collections");
        collections.setAccessible(true);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        synchronized (db) {
            ((Map<?, ?>) collections.get(db)).remove("feeds");
        }
        open();
        assertEquals("No Feeds Data Founds", ShadowToast.getTextOfLatestToast());

        feed("any", 1, 1, null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the dashboard toasts "No internet connection" and lists none of
        // this test's feeds, though one was just added.
        shadowOf(cm).setActiveNetworkInfo(null);
        UserDashBoardActivity a = open();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a).isEmpty());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        UserDashBoardActivity a = open();
        // ids and screens are parallel arrays: each click must start the screen at the same index.
        int[] ids = {R.id.icon_help, R.id.icon_chatbot, R.id.btnMySite, R.id.btnServices, R.id.plansButton};
        Class<?>[] screens = {QuestionsActivity.class, ChatbotActivity.class, MySiteActivity.class,
                MyServicesActivity.class, AddServiceActivity.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void feedTapOpensDetailsWithCallShareAndUp() throws Exception {
        feed("shop", 500001, 1000, null);
        UserDashBoardActivity a = open();
        // Tapping the row through touch dispatch starts the details screen, whose intent is then
        // used to build SiteDetailsFullScreenActivity.
        tap(a, row(a, "shop").itemView);
        Intent details = shadowOf(a).getNextStartedActivity();

        SiteDetailsFullScreenActivity d = Robolectric.buildActivity(SiteDetailsFullScreenActivity.class, details).setup().get();
        assertEquals("shop" + tag, ((TextView) d.findViewById(R.id.detailsTitle)).getText().toString());
        assertEquals("About shop", ((TextView) d.findViewById(R.id.detailsSubtitle)).getText().toString());
        // Glide keeps its request target as a tag on the image view, and the model field of that
        // target holds the URL being loaded.
        Object glide = d.findViewById(R.id.detailsImageView).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = glide.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("https://img.example/shop.png", model.get(glide));

        // Call opens the dialer with tel: and the feed's contact, which does not place a call.
        d.findViewById(R.id.detailsCallButton).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());

        d.findViewById(R.id.detailsShareButton).performClick();
        // The shared text is image URL, title and description joined by blank lines.
        assertEquals("https://img.example/shop.png\n\nshop" + tag + "\n\nAbout shop",
                chosen(shadowOf(d).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));

        // The home menu item finishes the details screen.
        shadowOf(d).clickMenuItem(android.R.id.home);
        assertTrue(d.isFinishing());

        // Started with no extras, the details screen finishes at once.
        SiteDetailsFullScreenActivity empty = Robolectric.buildActivity(SiteDetailsFullScreenActivity.class,
                new Intent(a, SiteDetailsFullScreenActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void pressingVideoRowsPlaysOneAtATimeAndShareSendsStoreLink() throws Exception {
        // clip1 has the higher priority, so it is listed before clip2.
        feed("clip1", 500002, 1000, "https://video.example/1.mp4");
        feed("clip2", 500001, 1000, "https://video.example/2.mp4");
        UserDashBoardActivity a = open();
        PlayerView first = row(a, "clip1").itemView.findViewById(R.id.player);
        tap(a, first);
        assertNotNull(first.getPlayer());
        assertTrue(first.getPlayer().getPlayWhenReady());

        RecyclerView.ViewHolder second = row(a, "clip2");
        PlayerView secondPlayer = second.itemView.findViewById(R.id.player);
        // Playback is one at a time: tapping the second video detaches the player from the first
        // view and plays 2.mp4 in the second.
        tap(a, secondPlayer);
        assertNull(first.getPlayer());
        assertTrue(secondPlayer.getPlayer().getPlayWhenReady());
        assertEquals("https://video.example/2.mp4", secondPlayer.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        second.itemView.findViewById(R.id.videoShare).performClick();
        // A video share sends the store link and the video URL separated by a blank line.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.listingsapp\n\nhttps://video.example/2.mp4",
                chosen(shadowOf(a).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
    }
}
