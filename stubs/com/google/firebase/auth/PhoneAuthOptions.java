// Stand-in for Firebase Auth's PhoneAuthOptions: what verifyPhoneNumber needs (number, callbacks).
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {

    final String phoneNumber;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(Builder builder) {
        this.phoneNumber = builder.phoneNumber;
        this.callbacks = builder.callbacks;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String phoneNumber;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        Builder() {
        }

        /** Taken for the caller's sake; the stand-in sends no SMS and so needs no activity. */
        public Builder setActivity(Activity activity) {
            return this;
        }

        /** Taken for the caller's sake; the stand-in's code does not expire. */
        public Builder setTimeout(Long timeout, TimeUnit unit) {
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public PhoneAuthOptions build() {
            // Only these two are checked; Firebase Auth also throws here when no timeout was set.
            if (phoneNumber == null || callbacks == null) {
                throw new NullPointerException("A phone number and callbacks must be set.");
            }
            return new PhoneAuthOptions(this);
        }
    }
}
