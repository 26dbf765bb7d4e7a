/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference: a path in the tree that
 * FirebaseDatabase reads from its JSON file.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Later, on the main thread, calls onChildAdded once for each child that stands at this path,
     * in the database's key order, each with the key of the child before it.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        final DataSnapshot snapshot = FirebaseDatabase.root().child(path);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String previousKey = null;
                for (DataSnapshot child : snapshot.children()) {
                    listener.onChildAdded(child, previousKey);
                    previousKey = child.getKey();
                }
            }
        });
        return listener;
    }
}
