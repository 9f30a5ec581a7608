package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the Realtime Database under the short name the app calls. Its data is a JSON
 * tree in the file at the path in the system property "stubs.database" (default
 * stubs/banlist.json), read anew by each query.
 */
public class g {

    public static final String DATA_PROPERTY = "stubs.database";

    private static final g instance = new g();

    /** The list adapters listening to this database's queries, each until its cleanup. */
    public final List<Object> listeners = new ArrayList<>();

    /** getInstance. */
    public static g a() {
        return instance;
    }

    /** getReference: the node at that path. */
    public e_2 a(String path) {
        return new e_2(path, null, null, null);
    }
}
