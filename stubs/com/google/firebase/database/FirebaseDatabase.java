// Small working in-memory replacement for the Firebase Realtime Database, a server that can't be had here:
// one tree of values in this process; value listeners hear of each change at, above or below their place.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new HashMap<>();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    @SuppressWarnings("unchecked")
    Object read(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        Object stored = toTree(value);
        if (stored == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], stored);
        }
        for (Map.Entry<ValueEventListener, String> e : new ArrayList<>(listeners.entrySet())) {
            String place = e.getValue();
            if (path.equals(place) || path.startsWith(place + "/") || place.startsWith(path + "/")) {
                // Here and in listen, onDataChange runs synchronously inside the call, whereas
                // real Firebase delivers it asynchronously on the main thread.
                e.getKey().onDataChange(new DataSnapshot(read(place)));
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        listener.onDataChange(new DataSnapshot(read(path)));
    }

    // numbers, strings and booleans are kept as they are; any other object by the properties its getters name
    private static Object toTree(Object value) {
        // Real Firebase gives whole numbers back as Long; here an Integer is kept and read back as
        // an Integer.
        if (value == null || value instanceof Number || value instanceof String || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> tree = new HashMap<>();
        // Only getters are read here; real Firebase also maps public fields and honours @Exclude.
        for (Method m : value.getClass().getMethods()) {
            String name = m.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || name.length() == prefix || m.getParameterCount() != 0 || name.equals("getClass")) {
                continue;
            }
            try {
                Object v = toTree(m.invoke(value));
                if (v != null) {
                    tree.put(DataSnapshot.key(name.substring(prefix)), v);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return tree;
    }
}
