// Stand-in for Cloud Firestore's DocumentReference: one document of the in-memory store, by collection and id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Replaces the whole document with data (a Map or a model object). */
    public Task<Void> set(Object data) {
        return firestore.set(collection, id, data);
    }

    /** Sets the given fields of an existing document; fails with NOT_FOUND when there is none. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("update() needs field names and values in pairs");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            if (!(moreFieldsAndValues[i] instanceof String)) {
                throw new IllegalArgumentException("Expected a field name at argument position " + (i + 3) + " of update(), got " + moreFieldsAndValues[i]);
            }
            // A dotted name stays one literal key; Firestore takes "a.b" as a path to a nested
            // field.
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return firestore.update(collection, id, fields);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.read(collection, id));
    }
}
