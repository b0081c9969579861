/*
 * Checks that the FCM token is written to the signed-in user's Firestore document when the
 * dashboard opens, and that a later send does not add it a second time. It also checks that a
 * write to a user with no document leaves the sent flag in SharedPrefs false. Each test reads
 * results back through the same Firestore and SharedPrefs state that the app code writes.
 */
package com.android.myapplication.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.myapplication.TestSupport;
import com.android.myapplication.activity.UserDashBoardActivity;
import com.android.myapplication.helper.FcmTokenManager;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Users;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class FcmTokenTest {

    /**
     * Built on the test application context, so it reads the sent flag that FcmTokenManager sets.
     */
    private final SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());

    /**
     * Reads the user's document and returns its token list; toObject gives null for a missing
     * document, so this throws unless the document exists.
     */
    private List<String> tokens(Users user) {
        return FirebaseFirestore.getInstance().collection("users").document(user.getId()).get()
                .getResult().toObject(Users.class).getFcmTokens();
    }

    @Test
    public void openingTheDashboardSendsTheTokenOnce() throws Exception {
        Users user = TestSupport.signedInUser("Ravi", "Nagpur");
        Robolectric.buildActivity(UserDashBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDashBoardActivity.class)).setup();
        // The dashboard sends the token in the background, so the assertions wait until the flag
        // becomes true.
        TestSupport.idleUntil(prefs::isTokenSent);

        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertTrue(prefs.isTokenSent());
        assertEquals(List.of(token), tokens(user));

        // With the flag already set, a second send must leave the list at one entry rather than
        // append a duplicate.
        FcmTokenManager.getInstance(RuntimeEnvironment.getApplication()).sendTokenIfEligible();
        // No state changes when the send is skipped, so there is nothing to wait on; a fixed pause
        // and then idling give any stray write time to land before the list is read.
        Thread.sleep(100);
        TestSupport.idle();
        assertEquals(List.of(token), tokens(user));
    }

    @Test
    public void failureLeavesTheFlagUnset() throws Exception {
        TestSupport.signedInUser("Gone", "Nowhere");
        // The random id matches no document in users, and storing it as the current user points
        // the update at that missing document.
        Users missing = new Users();
        missing.setId(UUID.randomUUID().toString());
        prefs.setUser(missing);

        FcmTokenManager.getInstance(RuntimeEnvironment.getApplication()).sendTokenIfEligible();
        // The flag is false both before and after the failure, so the error log line is the only
        // sign that the attempt has finished.
        TestSupport.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("error updating token")));
        assertFalse(prefs.isTokenSent());
        // The failed update must not have created the document either.
        assertFalse(FirebaseFirestore.getInstance().collection("users")
                .document(missing.getId()).get().getResult().exists());
    }
}
