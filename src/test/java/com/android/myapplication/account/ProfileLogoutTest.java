/*
 * Runs the profile and logout screens under Robolectric against the Firebase Auth and Firestore
 * instances the app gets, and checks what lands in the "users" collection, in SharedPrefs and in
 * the next started activity. The static helpers drive the UI: save fills the name and city fields
 * and presses save, stored reads the user document back, and signIn takes a number through phone
 * verification using the code found in the log. Each test first obtains a user from
 * TestSupport.signedInUser and only then builds the activity it checks.
 */
package com.android.myapplication.account;

import static com.android.myapplication.TestSupport.idle;
import static com.android.myapplication.TestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.android.myapplication.R;
import com.android.myapplication.activity.CreateAccountActivity;
import com.android.myapplication.activity.SaveProfileActivity;
import com.android.myapplication.activity.UserDashBoardActivity;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Users;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileLogoutTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads the current text of the view with the given id, which must be an EditText or the cast
     * throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Acts as a user typing both fields and pressing save; TestSupport.idle is called after the
     * click, before callers check toasts, Firestore and started activities.
     */
    private static void save(Activity activity, String name, String city) {
        ((EditText) activity.findViewById(R.id.editName)).setText(name);
        ((EditText) activity.findViewById(R.id.editCity)).setText(city);
        activity.findViewById(R.id.btnSave).performClick();
        idle();
    }

    /**
     * Reads users/{id} for the given user and maps it to Users; getResult is taken at once, so the
     * get task has to be complete by then, and a missing document maps to null.
     */
    private static Users stored(Users user) {
        return FirebaseFirestore.getInstance().collection("users").document(user.getId())
                .get().getResult().toObject(Users.class);
    }

    /** Signs the number in through the Auth stand-in, as the sign-up screen does. */
    private static void signIn(String mobile) {
        // A one-element array lets the anonymous callback, which can only capture effectively
        // final locals, hand back the verification id; it stays null if onCodeSent never runs.
        String[] id = new String[1];
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder().setPhoneNumber(mobile)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken t) {
                        id[0] = verificationId;
                    }

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }
                }).build());
        idle();
        // After idle, the newest entry logged under this tag is read as the SMS, and its last six
        // characters are used as the code, so a message ending in 482913 gives "482913"; an empty
        // log list makes get(-1) throw.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SmsStandIn");
        String msg = logs.get(logs.size() - 1).msg;
        FirebaseAuth.getInstance().signInWithCredential(
                PhoneAuthProvider.getCredential(id[0], msg.substring(msg.length() - 6)));
    }

    @Test
    public void saveProfileStoresNameAndCityAndOpensDashboard() throws Exception {
        Users user = signedInUser(null, null);
        SaveProfileActivity activity = Robolectric.buildActivity(SaveProfileActivity.class,
                new Intent(app, SaveProfileActivity.class)).setup().get();
        // The name is typed with spaces around it, and the checks below expect "Ravi", so the
        // screen trims before saving.
        save(activity, " Ravi ", "Nagpur");

        assertEquals("Ravi", stored(user).getName());
        assertEquals("Nagpur", stored(user).getCity());
        // Besides Firestore, the saved user is also cached in SharedPrefs.
        assertEquals("Ravi", new SharedPrefs(app).getUser().getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TASK, with no other bit set, so the dashboard
        // replaces the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileOfANumberWithNoUserReportsAndUnblocks() throws Exception {
        Users user = signedInUser(null, null);
        // The cached user's mobile is replaced and written back to SharedPrefs before the screen
        // opens; the save must then end with the latest dialog closed and the error_occurred
        // toast.
        user.setMobile("+910000000000");
        new SharedPrefs(app).setUser(user);
        SaveProfileActivity activity = Robolectric.buildActivity(SaveProfileActivity.class).setup().get();
        save(activity, "Ravi", "Nagpur");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileNeedsNameAndCityAndPrefillsOnlyBoth() throws Exception {
        // With a name but no city nothing is prefilled and the name field stays empty, so
        // prefilling needs both values.
        Users user = signedInUser("Meera", null);
        SaveProfileActivity activity = Robolectric.buildActivity(SaveProfileActivity.class).setup().get();
        assertEquals("", text(activity, R.id.editName));

        // Blank input counts as empty: two spaces for the name and one space for the city are each
        // refused with their own toast.
        save(activity, "  ", "Pune");
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        save(activity, "Meera", " ");
        assertEquals("Please Enter City", ShadowToast.getTextOfLatestToast());
        // The refused saves stored no city and started no activity.
        assertNull(stored(user).getCity());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());

        // signedInUser is called again with both values before a new activity is built, and now
        // both fields come prefilled.
        signedInUser("Meera", "Pune");
        activity = Robolectric.buildActivity(SaveProfileActivity.class).setup().get();
        assertEquals("Meera", text(activity, R.id.editName));
        assertEquals("Pune", text(activity, R.id.editCity));
    }

    @Test
    public void logoutFromProfileMenuAsksForANumberAgain() throws Exception {
        // signedInUser supplies the mobile and signIn makes it the current Auth user, which logout
        // has to clear.
        signIn(signedInUser("Kiran", "Delhi").getMobile());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
        UserDashBoardActivity dashboard = Robolectric.buildActivity(UserDashBoardActivity.class).setup().get();
        idle();
        // Tapping the profile image opens a PopupMenu; the logout item is then handed straight to
        // the menu's click listener.
        dashboard.findViewById(R.id.imgProfile).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.logout));

        // Logout clears both the SharedPrefs user and the Auth user, starts CreateAccountActivity
        // and finishes the dashboard.
        assertFalse(new SharedPrefs(app).isUserPersisted());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CreateAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());

        // Started from that intent with no persisted user, CreateAccountActivity starts nothing
        // and does not finish, so the number is asked for again.
        CreateAccountActivity start = Robolectric.buildActivity(CreateAccountActivity.class, next).setup().get();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }
}
