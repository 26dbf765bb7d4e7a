/*
 * Stand-in for the Firebase Realtime Database client (no registry here serves it, and its server
 * cannot be reached): the database is a tree of data kept in a JSON file, the one named by the
 * system property "firebase.database", by default the sample stubs/firebase-database.json.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * A reference to the node at the slash-separated path.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /**
     * The whole tree, read from the file as it is now.
     */
    static DataSnapshot root() {
        String file = System.getProperty("firebase.database", "stubs/firebase-database.json");
        try {
            return new DataSnapshot(null, new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        } catch (IOException | org.json.JSONException e) {
            // A read failure throws here; the real client reports errors through onCancelled.
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }
}
