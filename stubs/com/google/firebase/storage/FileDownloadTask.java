/*
 * Stand-in replacement for Firebase Storage's FileDownloadTask: here only the holder of the
 * TaskSnapshot type with which StorageReference.getFile's Task succeeds once the file is copied.
 */
package com.google.firebase.storage;

public class FileDownloadTask {
    private FileDownloadTask() {
    }

    /** The result of a finished download. */
    public static class TaskSnapshot {
        /**
         * No byte counts, unlike the real snapshot.
         */
        TaskSnapshot() {
        }
    }
}
