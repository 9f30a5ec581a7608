/*
 * getReference accepts any path, while the real one throws on '.', '#', '$', '[' or ']'.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the Realtime Database. Its data is a JSON tree in the file at the path in the
 * system property "stubs.database" (default stubs/banlist.json), read anew by each query.
 */
public class FirebaseDatabase {

    public static final String DATA_PROPERTY = "stubs.database";

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /** The list adapters listening to this database's queries, each until its cleanup. */
    public final List<Object> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** The node at that path. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
