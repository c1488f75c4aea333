/*
 * Stand-in replacement for Firebase Storage (com.google.firebase:firebase-storage is not served on
 * Maven Central and there is no Firebase project here). A local folder stands in for the bucket:
 * the system property "firebase.storage.dir" names it, and an object's path in the bucket is its
 * path under that folder (led_edge/background/background_tree.json is
 * <folder>/led_edge/background/background_tree.json). Downloads copy files out of that folder on a
 * background thread and report through real com.google.android.gms.tasks Tasks; a missing file, or
 * no folder set, fails the task.
 */
package com.google.firebase.storage;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseStorage {
    /** System property naming the folder that stands in for the bucket. */
    public static final String BUCKET_DIR_PROPERTY = "firebase.storage.dir";

    private static FirebaseStorage instance;

    final Executor executor = Executors.newSingleThreadExecutor();

    private FirebaseStorage() {
    }

    /**
     * Needs no FirebaseApp here; the real getInstance throws IllegalStateException when no default
     * app is initialized.
     */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The bucket's root. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The bucket folder as the property names it now, or null when it names none. */
    File getBucketDir() {
        String dir = System.getProperty(BUCKET_DIR_PROPERTY);
        return dir == null ? null : new File(dir);
    }
}
