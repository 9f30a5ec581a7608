/*
 * Child values compare as strings, so 10 sorts before 9, unlike the real typed ordering, where
 * numbers compare numerically.
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Replacement for a database query. Unordered, it gives the node's children in key order; ordered
 * by a child, those whose value of that child lies between the bounds (both included), in value
 * order, then key order.
 */
public class Query {

    private final String path;
    private final String orderByChild;
    private final String start;
    private final String end;

    Query(String path, String orderByChild, String start, String end) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String child) {
        // This drops earlier bounds and allows a second order, where the real query throws on a
        // second orderBy call.
        return new Query(path, child, null, null);
    }

    public Query startAt(String value) {
        // A second startAt replaces the bound, while the real query throws.
        return new Query(path, orderByChild, value, end);
    }

    public Query endAt(String value) {
        return new Query(path, orderByChild, start, value);
    }

    /** The children this query selects, in its order. */
    public List<JSONObject> children() {
        JSONObject node = read();
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = node.keys(); it.hasNext(); ) {
            String key = it.next();
            String value = orderByChild == null ? key : node.optJSONObject(key).optString(orderByChild, null);
            if ((start == null || value != null && value.compareTo(start) >= 0)
                    && (end == null || value != null && value.compareTo(end) <= 0)) {
                keys.add(key);
            }
        }
        Collections.sort(keys, Comparator.comparing((String key) -> orderByChild == null ? ""
                : node.optJSONObject(key).optString(orderByChild, "")).thenComparing(key -> key));
        List<JSONObject> children = new ArrayList<>();
        for (String key : keys) {
            children.add(node.optJSONObject(key));
        }
        return children;
    }

    private JSONObject read() {
        try {
            JSONObject node = new JSONObject(new String(Files.readAllBytes(
                    Paths.get(System.getProperty(FirebaseDatabase.DATA_PROPERTY, "stubs/banlist.json"))), StandardCharsets.UTF_8));
            for (String part : path.split("/")) {
                node = node.optJSONObject(part);
                if (node == null) {
                    return new JSONObject();
                }
            }
            return node;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("database file unreadable", e);
        }
    }
}
