/*
 * Stand-in for the Firebase Realtime Database client's DatabaseError: the stand-in never fails a
 * listener, so nothing makes one.
 */
package com.google.firebase.database;

public class DatabaseError {
}
