/*
 * Unlike the real reference, there are no writes or child().
 */
package com.google.firebase.database;

/**
 * Replacement for a reference to a database node: a query over its children.
 */
public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null, null, null);
    }
}
