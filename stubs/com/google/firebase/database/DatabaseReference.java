/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference: a path in the tree that
 * FirebaseDatabase reads from its JSON file.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    /** The child listeners added and not removed since. */
    private static final Set<ChildEventListener> LISTENING = new HashSet<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Later, on the main thread, calls onChildAdded once for each child that stands at this path,
     * in the database's key order, each with the key of the child before it, until the listener
     * is removed.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        // The tree is read once, at this call; unlike the real client, later changes to the file
        // send no further events.
        final DataSnapshot snapshot = FirebaseDatabase.root().child(path);
        LISTENING.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String previousKey = null;
                for (DataSnapshot child : snapshot.children()) {
                    if (!LISTENING.contains(listener)) {
                        return;
                    }
                    listener.onChildAdded(child, previousKey);
                    previousKey = child.getKey();
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        LISTENING.remove(listener);
    }

    /**
     * Later, on the main thread and after the child events of listeners added before it, calls
     * onDataChange once with the snapshot at this path.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = FirebaseDatabase.root().child(path);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
