// Part of the in-memory replacement for the Firebase Realtime Database (see FirebaseDatabase): a failed read.
// The tree in memory never fails a read, so nothing makes one; listeners take it in onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
