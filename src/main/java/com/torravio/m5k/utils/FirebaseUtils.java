/*
 * Reads and writes running sessions and user records in the Firebase Realtime Database, and
 * removes the instance id used for notifications. Each read attaches a single-value listener that
 * fills a list and passes it, with any DatabaseError, to a CompletionHandler, so results arrive
 * asynchronously rather than as return values. Archiving a session stores it under a fresh push
 * key and then recomputes the signed-in user's totals: it re-reads all of that user's sessions,
 * sums them and saves the user record. Several methods take the user from MainApplication, so they
 * expect someone to be signed in.
 */
package com.torravio.m5k.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.dto.UsuarioDto;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUtils {

    /**
     * The error argument is null on success; when it is set, the list holds only what was gathered
     * before cancellation.
     */
    public interface CompletionHandler<T> {
        void finished(List<T> results, DatabaseError error);
    }

    /**
     * deleteInstanceId blocks on network I/O, so it runs on a background thread. An IOException is
     * logged and then reported through errorListener, which may be null; success gives no
     * callback.
     */
    public static void disableNotifications(final Runnable errorListener) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    Log.d(MainApplication.getInstance().getTagDebug(),e.getLocalizedMessage());
                    if(errorListener != null)
                        errorListener.run();
                }
            }
        });
    }

    public static void archiveUserRunningSession(final RunningSessionDto runningSession) {

        DatabaseReference mReference = FirebaseDatabase.getInstance().getReference();

        // push() builds a unique key on the client without writing anything, so the id can be set
        // on the session before it is stored. The write below uses the literal path
        // "runningSessions/", which must match this table constant, or getUserRunningSessions will
        // not find the record.
        String key = mReference.child(Constants.FIREBASE_TABLE_RUNNING_SESSION).push().getKey();
        runningSession.setId(key);
        // getUserRunningSessions filters on userId.
        runningSession.setUserId(MainApplication.getInstance().getUsuarioAutenticado().getIdentificador());

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("runningSessions/" + key, runningSession.toMap());
        mReference.updateChildren(childUpdates);

        // Totals are recomputed from every stored session rather than incremented by this one.
        updateUserStatistics(MainApplication.getInstance().getUsuarioAutenticado());
    }

    /**
     * With no signed-in user, the handler gets an empty list and no error without touching the
     * database. Otherwise the query matches sessions whose userId child equals the user's
     * identifier.
     */
    public static void getUserRunningSessions(final CompletionHandler<RunningSessionDto> completionHandler) {

        final List<RunningSessionDto> res = new ArrayList<>();

        UsuarioDto user = MainApplication.getInstance().getUsuarioAutenticado();
        if (user == null) {
            completionHandler.finished(res, null);
            return;
        }

        DatabaseReference mReference = FirebaseDatabase.getInstance().getReference(Constants.FIREBASE_TABLE_RUNNING_SESSION);

        Query sessionsByUserId = mReference.orderByChild("userId").equalTo(user.getIdentificador());
        // Keeping the query synced keeps its data cached and current locally, so the one-shot read
        // can be answered from that cache.
        sessionsByUserId.keepSynced(true);
        sessionsByUserId.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    // The cast assumes every matching child is an object node.
                    Map<String, Object> value = (Map<String, Object>) item.getValue();
                    res.add(RunningSessionDto.fromMap(value));
                }
                completionHandler.finished(res, null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                completionHandler.finished(res, databaseError);
            }
        });
    }

    /**
     * The list ends up with zero or one user: it stays empty when the node under the id does not
     * exist, because getValue returns null.
     */
    public static void getUser(String id, final CompletionHandler<UsuarioDto> completionHandler) {
        final List<UsuarioDto> res = new ArrayList<>();

        DatabaseReference mReference = FirebaseDatabase.getInstance().getReference();
        mReference.child(Constants.FIREBASE_TABLE_USERS).child(id).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Map<String, Object> value = (Map<String, Object>) dataSnapshot.getValue();
                if (value != null)
                    res.add(UsuarioDto.fromMap(value));
                completionHandler.finished(res, null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                completionHandler.finished(res, databaseError);
            }
        });

    }

    /**
     * Children are visited in query order, so the list arrives sorted by ascending totalDistance.
     */
    public static void getAllUsers(final CompletionHandler<UsuarioDto> completionHandler) {
        final List<UsuarioDto> res = new ArrayList<>();

        DatabaseReference mReference = FirebaseDatabase.getInstance().getReference(Constants.FIREBASE_TABLE_USERS);
        Query sessionsByUserId = mReference.orderByChild("totalDistance");
        sessionsByUserId.keepSynced(true);

        sessionsByUserId.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    Map<String, Object> value = (Map<String, Object>) item.getValue();
                    res.add(UsuarioDto.fromMap(value));
                }
                completionHandler.finished(res, null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(Constants.TAG_DEBUG, "Error: " + databaseError.getMessage() + " . " + databaseError.getDetails());
                completionHandler.finished(res, databaseError);
            }
        });
    }

    /**
     * The sessions counted are always the signed-in user's, whatever user is passed; the passed
     * object only receives the totals. For example, sessions with distances 5.0 and 3.5 and times
     * 1800 and 1200 give 8.5, 3000 and a count of 2.
     */
    static void updateUserStatistics(final UsuarioDto user) {
        if (user == null)
            return;

        FirebaseUtils.getUserRunningSessions(new CompletionHandler<RunningSessionDto>() {

            @Override
            public void finished(List<RunningSessionDto> results, DatabaseError error) {
                // A cancelled query has no sessions to count, so the stored totals stay.
                if (error != null) return;
                double totalDistance = 0;
                int totalTime = 0;
                for (RunningSessionDto session : results) {
                    totalDistance += session.getTotalDistance();
                    totalTime += session.getTotalTime();
                }
                user.setTotalDistance(totalDistance);
                user.setTotalTime(totalTime);
                user.setTotalRunningSessions(results.size());
                FirebaseUtils.saveUser(user);
            }
        });
    }

    /**
     * Writes the whole user map at "users/<identificador>", replacing that node. That path must
     * match FIREBASE_TABLE_USERS for getUser to read it back. Exceptions from toMap or
     * updateChildren are only logged.
     */
    static void saveUser(UsuarioDto user) {
        if (user == null)
            return;

        DatabaseReference mReference = FirebaseDatabase.getInstance().getReference();
        try {
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("users/" + user.getIdentificador(), user.toMap());
            mReference.updateChildren(childUpdates);
        } catch (Exception e) {
            Log.d(Constants.TAG_DEBUG, "Unexpected error: " + e.getMessage());
        }
    }
}
