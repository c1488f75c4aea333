/*
 * Stand-in replacement for Firebase Storage's StorageReference: a path in the local folder that
 * stands in for the bucket (see FirebaseStorage). getFile copies the object to a local file and
 * getDownloadUrl gives the object's file URI; both fail when the object's file is not there.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at pathString below this one ("a/b" is two levels down). */
    public StorageReference child(String pathString) {
        // Joins with a bare slash, unlike Firebase, which normalises slashes in the child path.
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Copies the object to destinationFile, replacing what is there. */
    public Task<FileDownloadTask.TaskSnapshot> getFile(File destinationFile) {
        return Tasks.call(storage.executor, () -> {
            Files.copy(existingObject().toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask.TaskSnapshot();
        });
    }

    /** The object's file:// URI. */
    public Task<Uri> getDownloadUrl() {
        // Gives a file URI, unlike Firebase's https download URL; a missing object fails with
        // FileNotFoundException here, not StorageException.
        return Tasks.call(storage.executor, () -> Uri.fromFile(existingObject()));
    }

    private File existingObject() throws FileNotFoundException {
        File bucketDir = storage.getBucketDir();
        if (bucketDir == null) {
            throw new FileNotFoundException("No bucket folder: system property " + FirebaseStorage.BUCKET_DIR_PROPERTY + " is not set");
        }
        File object = new File(bucketDir, path);
        if (!object.isFile()) {
            throw new FileNotFoundException("Object does not exist at location: " + path);
        }
        return object;
    }
}
