/*
 * Stand-in replacement for Firebase Realtime Database's DatabaseReference: a path in the local
 * folder that stands in for the database (see FirebaseDatabase). setValue writes the value there
 * as JSON; push() gives a child with a fresh, time-ordered key made the way Firebase makes push
 * ids (8 characters of the time in milliseconds, then 12 random ones).
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;

public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The location at pathString below this one. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** A child location under a newly made unique key. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        // Fresh random characters every time; the real push() instead increments the previous
        // key's random part within one millisecond, which keeps same-millisecond keys in order.
        for (int i = 8; i < 20; i++) {
            key[i] = PUSH_CHARS.charAt(random.nextInt(64));
        }
        return child(new String(key));
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        if (path.isEmpty()) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Writes value (as Gson turns it into JSON) at this location, replacing what is there. */
    public Task<Void> setValue(Object value) {
        return Tasks.call(database.executor, () -> {
            File databaseDir = database.getDatabaseDir();
            if (databaseDir == null) {
                throw new FileNotFoundException("No database folder: system property "
                        + FirebaseDatabase.DATABASE_DIR_PROPERTY + " is not set");
            }
            File file = new File(databaseDir, path + ".json");
            File parent = file.getParentFile();
            if (!parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
                // A null value is written as JSON null; the real setValue(null) deletes the
                // location.
                new Gson().toJson(value, writer);
            }
            return null;
        });
    }
}
