// Stand-in for Firebase Auth: phone sign-in against the codes PhoneAuthProvider logged; the user is kept for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private static volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Succeeds only with the code sent for the credential's verification id. The uid is made from
     * the phone number, so the same number always gets the same uid.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String number = PhoneAuthProvider.numberFor(credential);
        if (number == null) {
            return Tasks.forException(new FirebaseException(
                    "The verification code is invalid. Check the code that was sent and try again."));
        }
        String uid = UUID.nameUUIDFromBytes(number.getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        FirebaseUser user = new FirebaseUser(uid, number);
        currentUser = user;
        // Already complete; the real task completes only after the sign-in reaches the server.
        return Tasks.forResult(() -> user);
    }
}
