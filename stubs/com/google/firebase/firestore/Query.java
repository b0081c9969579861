// Stand-in for Cloud Firestore's Query: filters, orders and limits the documents of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collection;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String collection) {
        this(firestore, collection, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collection, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return withFilter(new Filter(field, Collections.singletonList(value)));
    }

    /**
     * An empty list gives a filter that no document can meet, so the query returns nothing;
     * Firestore instead rejects an empty 'in' list with IllegalArgumentException.
     */
    public Query whereIn(String field, List<? extends Object> values) {
        return withFilter(new Filter(field, values));
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field, direction));
        return new Query(firestore, collection, filters, more, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collection, filters, orders, limit);
    }

    /**
     * The Task is already complete when it is returned, holding the documents as they are now;
     * Firestore's get completes later, after the server or the local cache answers.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(firestore.run(this)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    private Query withFilter(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, collection, more, orders, limit);
    }

    /**
     * The ids of the matching documents, in order. A document lacking a filtered or ordered field
     * is left out; null sorts first; ties go by document id.
     */
    List<String> select(Map<String, Map<String, Object>> documents) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : documents.entrySet()) {
            if (matches(doc.getValue())) {
                ids.add(doc.getKey());
            }
        }
        boolean idsDescending = !orders.isEmpty() && orders.get(orders.size() - 1).direction == Direction.DESCENDING;
        Collections.sort(ids, (a, b) -> {
            for (Order order : orders) {
                int c = Mapper.compareValues(documents.get(a).get(order.field), documents.get(b).get(order.field));
                if (c != 0) {
                    return order.direction == Direction.DESCENDING ? -c : c;
                }
            }
            return idsDescending ? b.compareTo(a) : a.compareTo(b);
        });
        if (limit >= 0 && ids.size() > limit) {
            ids = new ArrayList<>(ids.subList(0, (int) limit));
        }
        return ids;
    }

    private boolean matches(Map<String, Object> doc) {
        for (Filter filter : filters) {
            if (!doc.containsKey(filter.field)) return false;
            boolean any = false;
            for (Object value : filter.values) {
                if (Mapper.valuesEqual(doc.get(filter.field), value)) {
                    any = true;
                    break;
                }
            }
            if (!any) return false;
        }
        for (Order order : orders) {
            if (!doc.containsKey(order.field)) return false;
        }
        return true;
    }

    private static class Filter {
        final String field;
        final List<Object> values;

        Filter(String field, List<?> values) {
            this.field = field;
            this.values = new ArrayList<>();
            Date now = new Date();
            for (Object value : values) {
                this.values.add(Mapper.toValue(value, now, 0));
            }
        }
    }

    private static class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }
}
