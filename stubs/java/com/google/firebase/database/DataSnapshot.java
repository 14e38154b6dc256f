// Stand-in for the Firebase Realtime Database client: an immutable copy of one node, read back as
// Firebase gives values (Map, List, Long, Double, Boolean, String).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object node;
    private final Comparator<Map.Entry<String, Object>> order;

    DataSnapshot(String key, Object node, Comparator<Map.Entry<String, Object>> order) {
        this.key = key;
        this.node = node;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return FirebaseDatabase.toValue(node);
    }

    /** The children in query order (by key when the read had no ordering). */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (!(node instanceof Map)) {
            return children;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (order != null) {
            Collections.sort(entries, order);
        }
        for (Map.Entry<String, Object> entry : entries) {
            children.add(new DataSnapshot(entry.getKey(), entry.getValue(), null));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
