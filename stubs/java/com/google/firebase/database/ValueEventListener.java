// Stand-in for the Firebase Realtime Database client: receiver of a one-time read.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
