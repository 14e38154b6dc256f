// Stand-in for the Firebase Realtime Database client: a read of one node of the on-device tree,
// optionally ordered by a child key and limited to children whose child equals a string.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, equalTo);
    }

    /** Keeps the children whose ordering child is this string; needs orderByChild first. */
    public Query equalTo(String value) {
        // Calling equalTo before orderByChild throws in this stub, while the Firebase client
        // accepts it and filters on the children's priority.
        if (orderByChild == null) {
            throw new IllegalArgumentException("equalTo needs orderByChild first");
        }
        return new Query(database, path, orderByChild, value);
    }

    /** Everything is already on the device. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Reads the node now and reports it on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DatabaseError error = database.getLoadError();
        final DataSnapshot snapshot = error == null ? snapshot(database.read(path)) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onCancelled(error);
                } else {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private DataSnapshot snapshot(Object node) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (orderByChild == null || !(node instanceof Map)) {
            return new DataSnapshot(key, node, null);
        }
        if (equalTo != null) {
            TreeMap<String, Object> kept = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
            for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
                if (equalTo.equals(orderValue(child.getValue()))) {
                    kept.put(child.getKey(), child.getValue());
                }
            }
            node = kept.isEmpty() ? null : kept;
        }
        return new DataSnapshot(key, node, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int byValue = compareValues(orderValue(a.getValue()), orderValue(b.getValue()));
                return byValue != 0 ? byValue : FirebaseDatabase.KEY_ORDER.compare(a.getKey(), b.getKey());
            }
        });
    }

    private Object orderValue(Object child) {
        Object node = child;
        for (String segment : FirebaseDatabase.split(orderByChild)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    /** Firebase's order of values: none, false, true, numbers, strings, objects. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }
}
