/*
 * Stand-in for the Firebase Realtime Database client's DataSnapshot: a key and the node or leaf
 * of the JSON tree that stands under it (null where nothing does).
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public String getKey() {
        return key;
    }

    /**
     * The snapshot at the slash-separated path below this one; its value is null where the path
     * holds nothing.
     */
    public DataSnapshot child(String path) {
        DataSnapshot snapshot = this;
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                JSONObject node = node(snapshot.value);
                snapshot = new DataSnapshot(name, node == null ? null : node.opt(name));
            }
        }
        return snapshot;
    }

    public boolean hasChildren() {
        JSONObject node = node(value);
        return node != null && node.length() > 0;
    }

    /**
     * String, Long, Double or Boolean for a leaf, a Map of the children for a node, null for
     * nothing.
     */
    public Object getValue() {
        JSONObject node = node(value);
        // Always a Map here, while the real client returns a List for a node whose keys look like
        // array indexes.
        if (node != null) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (DataSnapshot child : children()) {
                map.put(child.getKey(), child.getValue());
            }
            return map;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            return number.doubleValue() == number.longValue() ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        return value;
    }

    /**
     * The children in the database's key order: integer keys first, in numeric order, then the
     * others in text order.
     */
    List<DataSnapshot> children() {
        List<DataSnapshot> children = new ArrayList<>();
        JSONObject node = node(value);
        if (node != null) {
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                String name = keys.next();
                children.add(new DataSnapshot(name, node.opt(name)));
            }
        }
        children.sort((a, b) -> {
            Long x = integer(a.key), y = integer(b.key);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.key.compareTo(b.key);
        });
        return children;
    }

    private static Long integer(String key) {
        try {
            long number = Long.parseLong(key);
            return number == (int) number && String.valueOf(number).equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A JSON array stands for a node whose keys are its indexes.
     */
    private static JSONObject node(Object value) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Map<String, Object> node = new LinkedHashMap<>();
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    node.put(String.valueOf(i), array.opt(i));
                }
            }
            return new JSONObject(node);
        }
        return value instanceof JSONObject ? (JSONObject) value : null;
    }
}
