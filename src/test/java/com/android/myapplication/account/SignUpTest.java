/*
 * Drives CreateAccountActivity through phone sign-up under Robolectric: choosing a country code,
 * sending the OTP, reading the SMS code from the log and verifying it. One button serves both
 * steps, so press clicks btnCreate in whichever state the screen is in, filling the OTP field only
 * when a code is given. Results are checked in the "users" collection, queried by the full mobile,
 * in SharedPrefs, in the current Auth user and in the next started activity.
 */
package com.android.myapplication.account;

import static com.android.myapplication.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.myapplication.R;
import com.android.myapplication.activity.CreateAccountActivity;
import com.android.myapplication.activity.SaveProfileActivity;
import com.android.myapplication.activity.UserDashBoardActivity;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Users;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private CreateAccountActivity activity;
    /**
     * A random ten-digit number: "98" followed by 10000000 plus a value in 0..89999998, so a zero
     * draw gives 9810000000 and the top draw 9899999998; usersWithMobile and smsCode both look for
     * "+91" with this number.
     */
    private final String phone = "98" + (10000000 + (int) (Math.random() * 89999999));

    /**
     * Each test starts signed out of Auth and with the SharedPrefs user cleared, then opens the
     * screen through the package's launch intent.
     */
    @Before
    public void start() {
        FirebaseAuth.getInstance().signOut();
        new SharedPrefs(app).logout();
        activity = Robolectric.buildActivity(CreateAccountActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private String button() {
        return ((android.widget.Button) activity.findViewById(R.id.btnCreate)).getText().toString();
    }

    /**
     * A null code leaves the OTP field untouched, which is how sendOtp presses the button in its
     * send state.
     */
    private void press(String code) {
        if (code != null) field(R.id.editOTP).setText(code);
        activity.findViewById(R.id.btnCreate).performClick();
        idle();
    }

    /**
     * Enters the +91 code and the number, then presses the button to ask for an OTP.
     */
    private void sendOtp(String number) {
        field(R.id.editCode).setText("+91");
        field(R.id.editPhone).setText(number);
        press(null);
    }

    /**
     * The newest entry under this tag must name "+91" plus this test's number; its last six
     * characters are returned as the code, so a message ending in 305117 gives "305117".
     */
    private String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SmsStandIn");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg.contains("+91" + phone));
        return msg.substring(msg.length() - 6);
    }

    /**
     * Every users document whose mobile equals "+91" plus this test's number; getResult is read at
     * once, so the query has to be complete already.
     */
    private List<DocumentSnapshot> usersWithMobile() {
        return FirebaseFirestore.getInstance().collection("users")
                .whereEqualTo("mobile", "+91" + phone).get().getResult().getDocuments();
    }

    private void assertOpensProfile() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpWithPickedCountryCreatesTheUser() {
        // Clicking the code field shows the country picker as a DialogFragment tagged
        // COUNTRY_PICKER; the loop clicks each row whose text begins "India (", which must set the
        // code to +91.
        activity.findViewById(R.id.editCode).performClick();
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("COUNTRY_PICKER");
        ListView list = ((AlertDialog) picker.getDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().startsWith("India (")) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
        assertEquals("+91", field(R.id.editCode).getText().toString());

        field(R.id.editPhone).setText(phone);
        press(null);
        // After a successful send the button reads VERIFY OTP and the OTP field is shown.
        assertEquals("VERIFY OTP", button());
        assertEquals(View.VISIBLE, field(R.id.editOTP).getVisibility());

        press(smsCode());
        assertOpensProfile();
        // The users document made for the sign-up is keyed by the Auth uid, stores that uid as its
        // id, has createdAt set and is also cached in SharedPrefs.
        DocumentSnapshot doc = usersWithMobile().get(0);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, doc.getId());
        Users stored = doc.toObject(Users.class);
        assertEquals(uid, stored.getId());
        assertTrue(stored.getCreatedAt() != null);
        assertEquals(uid, new SharedPrefs(app).getUser().getId());

        // The next start of the app goes on to the profile until it has a name, then to the dashboard.
        CreateAccountActivity again = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        assertEquals(SaveProfileActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Giving the cached user a name is enough for the next launch to open the dashboard
        // instead of the profile.
        Users named = new SharedPrefs(app).getUser();
        named.setName("Asha");
        new SharedPrefs(app).setUser(named);
        again = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        assertEquals(UserDashBoardActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendOtpNeedsCodeAndAPossibleNumber() {
        // Without a country code the press is refused with a toast.
        field(R.id.editPhone).setText(phone);
        press(null);
        assertEquals("Please select country code", ShadowToast.getTextOfLatestToast());

        // A five-digit number is rejected on the phone field itself, while an 18-digit one gets
        // past that check and fails in phone auth, whose error shows as a toast and leaves the
        // form in its send state.
        sendOtp("98765");
        assertEquals("Valid number is required", field(R.id.editPhone).getError().toString());

        sendOtp("123456789012345678");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("phone number provided is incorrect"));
        assertEquals("SEND OTP", button());
        assertEquals(View.GONE, field(R.id.editOTP).getVisibility());
    }

    @Test
    public void verifyOtpRejectsMissingShortAndWrongCodes() {
        sendOtp(phone);
        String right = smsCode();
        // Codes are checked in order: empty gets "Enter code...", five digits get "Enter 6 digit
        // code", and six wrong digits reach verification, which fails with a toast and signs no
        // one in.
        press("");
        assertEquals("Enter code...", field(R.id.editOTP).getError().toString());
        press("12345");
        assertEquals("Enter 6 digit code", field(R.id.editOTP).getError().toString());
        // Picks a six-digit code unequal to the real one: "111111" if the real one is "000000",
        // otherwise "000000".
        press(right.equals("000000") ? "111111" : "000000");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("verification code is invalid"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Touching the number goes back to SEND OTP.
        field(R.id.editPhone).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("SEND OTP", button());
        assertEquals(View.GONE, field(R.id.editOTP).getVisibility());
        assertEquals("", field(R.id.editOTP).getText().toString());
    }

    @Test
    public void existingNumberReusesItsDocument() {
        // A users document with a different id already holds this mobile, name and city before
        // sign-up.
        Users old = new Users();
        old.setId("old-" + phone);
        old.setMobile("+91" + phone);
        old.setName("Asha");
        old.setCity("Pune");
        FirebaseFirestore.getInstance().collection("users").document(old.getId()).set(old);

        sendOtp(phone);
        press(smsCode());
        assertOpensProfile();
        // Signing up with that number adds no second document, and the old id and name are what
        // gets cached.
        assertEquals(1, usersWithMobile().size());
        Users cached = new SharedPrefs(app).getUser();
        assertEquals(old.getId(), cached.getId());
        assertEquals("Asha", cached.getName());
    }
}
