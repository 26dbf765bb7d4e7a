/*
 * Stand-in for the Firebase Realtime Database client's ValueEventListener. The stand-in calls
 * only onDataChange.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
