/*
 * Stand-in replacement for Firebase Realtime Database (com.google.firebase:firebase-database is
 * not served on Maven Central and there is no Firebase project here). A local folder stands in for
 * the database: the system property "firebase.database.dir" names it, and the value at a path is
 * written as JSON (Gson) to <folder>/<path>.json (led_edge/-Nabc is <folder>/led_edge/-Nabc.json).
 * Writes run on a background thread and report through real com.google.android.gms.tasks Tasks;
 * with no folder set they fail.
 */
package com.google.firebase.database;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseDatabase {
    /** System property naming the folder that stands in for the database. */
    public static final String DATABASE_DIR_PROPERTY = "firebase.database.dir";

    private static FirebaseDatabase instance;

    final Executor executor = Executors.newSingleThreadExecutor();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The location at path ("a/b" is two levels down from the root). */
    public DatabaseReference getReference(String path) {
        // Paths are not checked here; the real getReference throws DatabaseException for '.', '#',
        // '$', '[' or ']'.
        return new DatabaseReference(this, path);
    }

    /** The database folder as the property names it now, or null when it names none. */
    File getDatabaseDir() {
        String dir = System.getProperty(DATABASE_DIR_PROPERTY);
        return dir == null ? null : new File(dir);
    }
}
