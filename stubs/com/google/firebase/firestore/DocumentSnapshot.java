// Stand-in for Cloud Firestore's DocumentSnapshot: a copy of one document as it was when read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    /** The document as an instance of valueType, or null when the document doesn't exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Mapper.toObject(data, valueType);
    }

    Map<String, Object> data() {
        return data;
    }
}
