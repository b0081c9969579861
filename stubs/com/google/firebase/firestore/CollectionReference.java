// Stand-in for Cloud Firestore's CollectionReference: a collection of the in-memory store, queried as a whole.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection);
    }

    /** A reference with a new random 20-character id; nothing is written until set(). */
    public DocumentReference document() {
        return new DocumentReference(firestore, collection, FirebaseFirestore.newId());
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        // Any slash fails; Firestore accepts nested paths naming a document, like "a/b/c".
        if (documentPath.isEmpty() || documentPath.contains("/")) {
            throw new IllegalArgumentException("Invalid document id: \"" + documentPath + "\"");
        }
        return new DocumentReference(firestore, collection, documentPath);
    }

    /** Writes data as a new document with a generated id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        ref.set(data);
        return Tasks.forResult(ref);
    }
}
