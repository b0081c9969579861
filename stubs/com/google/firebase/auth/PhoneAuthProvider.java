// Stand-in for Firebase Auth's PhoneAuthProvider: "sends" a random 6-digit code by logging it (tag SmsStandIn).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** verification id -> {E.164 number, code} */
    private static final Map<String, String[]> SENT = new HashMap<>();

    private PhoneAuthProvider() {
    }

    /**
     * A number that libphonenumber can't take for a possible phone number fails through
     * onVerificationFailed; otherwise a code is logged and onCodeSent runs. Both on the main thread.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        String number = toE164(options.phoneNumber);
        if (number == null) {
            FirebaseException error = new FirebaseException(
                    "The format of the phone number provided is incorrect: " + options.phoneNumber);
            main.post(() -> callbacks.onVerificationFailed(error));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        synchronized (SENT) {
            SENT.put(verificationId, new String[]{number, code});
        }
        Log.i("SmsStandIn", "Verification code for " + number + ": " + code);
        ForceResendingToken token = new ForceResendingToken();
        // Success only ever leads to onCodeSent; the SDK can call onVerificationCompleted when it
        // verifies the number itself, and this stub never does.
        main.post(() -> callbacks.onCodeSent(verificationId, token));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The number the credential's code was sent to, or null when the code doesn't match. */
    static String numberFor(PhoneAuthCredential credential) {
        synchronized (SENT) {
            String[] sent = SENT.get(credential.verificationId);
            if (sent == null || !sent[1].equals(credential.smsCode)) {
                return null;
            }
            return sent[0];
        }
    }

    private static String toE164(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, null);
            if (!util.isPossibleNumber(parsed)) {
                return null;
            }
            return util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    /**
     * The SDK's callbacks class also has onCodeAutoRetrievalTimeOut, which this stub leaves out
     * and never calls.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
