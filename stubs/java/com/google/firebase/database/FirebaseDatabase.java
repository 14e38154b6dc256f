// Stand-in for the Firebase Realtime Database client: a JSON tree kept on the device, saved to
// firebase-database.json in the application's files directory after every write.
package com.google.firebase.database;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {

    /** Firebase's key order: keys that are 32-bit integers first, numerically, then the others. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null || ib != null) {
                return ia != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    private final Context application;
    private final File file;
    private Object root;
    private DatabaseError loadError;
    private final Random random = new Random();
    private final int[] lastPushRandom = new int[12];
    private long lastPushTime;

    private FirebaseDatabase(Context application) {
        this.application = application;
        file = new File(application.getFilesDir(), "firebase-database.json");
        if (file.exists()) {
            try {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                root = toNode(fromJson(new JSONTokener(json).nextValue()));
            } catch (Exception e) {
                loadError = new DatabaseError("Could not read the local database", file + ": " + e);
            }
        }
    }

    /** One database per running application. */
    public static synchronized FirebaseDatabase getInstance() {
        Context application = currentApplication();
        // Finds the application through ActivityThread by reflection, while the real client takes
        // it from the default FirebaseApp, which must have been initialized.
        if (instance == null || instance.application != application) {
            instance = new FirebaseDatabase(application);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return (Context) application;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
        throw new IllegalStateException("No running application");
    }

    synchronized DatabaseError getLoadError() {
        return loadError;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String segment : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    synchronized Task<Void> update(List<String> path, Map<String, Object> update) {
        if (loadError != null) {
            return Tasks.forException(new IOException(loadError.getMessage() + ": " + loadError.getDetails()));
        }
        Object newRoot = root;
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            List<String> target = new ArrayList<>(path);
            // Nothing checks whether one update path lies under another; the real client throws
            // DatabaseException for such an update, while here later entries overwrite earlier
            // ones in the map's iteration order.
            target.addAll(split(entry.getKey()));
            newRoot = put(newRoot, target, 0, toNode(entry.getValue()));
        }
        root = newRoot;
        try (OutputStream out = new FileOutputStream(file)) {
            String json = root instanceof String ? JSONObject.quote((String) root) : String.valueOf(toJson(root));
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        // The task is already complete when returned, while the real client completes it only when
        // the server confirms the write.
        return Tasks.forResult(null);
    }

    /** A new 20-character key: 8 characters of time, then 12 random ones (counted up within a millisecond). */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        // When the clock steps back, this keeps the last time and counts up, while Firebase's
        // generator uses the earlier time with fresh random characters.
        if (now <= lastPushTime) {
            now = lastPushTime;
            for (int i = lastPushRandom.length - 1; i >= 0 && ++lastPushRandom[i] == 64; i--) {
                lastPushRandom[i] = 0;
            }
        } else {
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = random.nextInt(64);
            }
        }
        lastPushTime = now;
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            key.insert(0, PUSH_CHARS.charAt((int) (now % 64)));
            now /= 64;
        }
        for (int digit : lastPushRandom) {
            key.append(PUSH_CHARS.charAt(digit));
        }
        return key.toString();
    }

    static List<String> split(String path) {
        // Segments are not validated, while the real client throws DatabaseException for
        // characters such as . # $ [ ] in a path.
        List<String> segments = new ArrayList<>(Arrays.asList(path.split("/")));
        segments.removeAll(Arrays.asList(""));
        return segments;
    }

    /** Copies the maps along the path, so earlier snapshots keep what they saw. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        if (!(node instanceof Map) && value == null) {
            return node;
        }
        TreeMap<String, Object> map = node instanceof Map
                ? new TreeMap<>((TreeMap<String, Object>) node) : new TreeMap<String, Object>(KEY_ORDER);
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** What the tree stores: non-empty key-sorted maps, Long, Double, Boolean, String. */
    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
                double d = number.doubleValue();
                return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
            }
            return number.longValue();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = toNode(list.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
        } else {
            // The real client also writes plain Java objects through their getters and public
            // fields; this throws instead.
            throw new IllegalArgumentException("Cannot store a " + value.getClass().getName());
        }
        return map.isEmpty() ? null : map;
    }

    /** What a snapshot gives: maps whose keys are mostly 0..n come back as lists. */
    static Object toValue(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        for (Object key : map.keySet()) {
            Integer index = asInt((String) key);
            max = index == null || index < 0 ? Integer.MAX_VALUE : Math.max(max, index);
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toValue(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            values.put((String) entry.getKey(), toValue(entry.getValue()));
        }
        return values;
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value == (int) value ? (Integer) (int) value : null;
    }

    private static Object toJson(Object node) throws Exception {
        if (!(node instanceof Map)) {
            return node;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            json.put((String) entry.getKey(), toJson(entry.getValue()));
        }
        return json;
    }

    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
