// Stand-in for Cloud Firestore: an in-memory document store for this process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** collection name -> document id -> document data */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        // Any non-empty string is taken as a collection name, slashes and all; Firestore rejects a
        // collection path with an even number of segments.
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be null or empty.");
        }
        return new CollectionReference(this, collectionPath);
    }

    static String newId() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return sb.toString();
    }

    // ---- documents ----

    Task<Void> set(String collection, String id, Object data) {
        Map<String, Object> doc = Mapper.toDocument(data, new Date());
        synchronized (this) {
            documents(collection).put(id, doc);
            changed(collection);
        }
        // The returned task is already complete; the real client's write task completes only once
        // the server acknowledges the write.
        return Tasks.forResult(null);
    }

    Task<Void> update(String collection, String id, Map<String, Object> fields) {
        Date now = new Date();
        synchronized (this) {
            Map<String, Object> doc = documents(collection).get(id);
            if (doc == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "NOT_FOUND: No document to update: " + collection + "/" + id,
                        FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                doc.put(e.getKey(), Mapper.toValue(e.getValue(), now, 0));
            }
            changed(collection);
        }
        return Tasks.forResult(null);
    }

    synchronized DocumentSnapshot read(String collection, String id) {
        Map<String, Object> doc = documents(collection).get(id);
        return new DocumentSnapshot(id, doc == null ? null : copy(doc));
    }

    // ---- queries ----

    synchronized List<DocumentSnapshot> run(Query query) {
        Map<String, Map<String, Object>> docs = documents(query.collection);
        List<DocumentSnapshot> out = new ArrayList<>();
        for (String id : query.select(docs)) {
            out.add(new DocumentSnapshot(id, copy(docs.get(id))));
        }
        return out;
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Watch watch = new Watch(query, listener);
        synchronized (this) {
            watches.add(watch);
            watch.deliver(run(query));
        }
        return () -> {
            synchronized (FirebaseFirestore.this) {
                watch.removed = true;
                watches.remove(watch);
            }
        };
    }

    /** Called with the lock held after a write: each listener of that collection whose results changed gets them. */
    private void changed(String collection) {
        for (Watch watch : watches) {
            if (!watch.query.collection.equals(collection)) continue;
            List<DocumentSnapshot> results = run(watch.query);
            if (!same(results, watch.last)) {
                watch.deliver(results);
            }
        }
    }

    private static boolean same(List<DocumentSnapshot> a, List<DocumentSnapshot> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).getId().equals(b.get(i).getId()) || !a.get(i).data().equals(b.get(i).data())) {
                return false;
            }
        }
        return true;
    }

    private Map<String, Map<String, Object>> documents(String collection) {
        Map<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(collection, docs);
        }
        return docs;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> doc) {
        return (Map<String, Object>) Mapper.plainCopy(doc);
    }

    private static class Watch {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        List<DocumentSnapshot> last;
        volatile boolean removed;

        Watch(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Listeners are called on the main thread, as the real client does. */
        void deliver(List<DocumentSnapshot> results) {
            last = results;
            QuerySnapshot snapshot = new QuerySnapshot(results);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!removed) {
                    // The error argument is always null here, while the real client can deliver a
                    // FirebaseFirestoreException to the listener.
                    listener.onEvent(snapshot, null);
                }
            });
        }
    }
}
