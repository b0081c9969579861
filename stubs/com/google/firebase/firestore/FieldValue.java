// Stand-in for Cloud Firestore's FieldValue: the server-timestamp marker, replaced by the write time when stored.
package com.google.firebase.firestore;

public final class FieldValue {

    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
