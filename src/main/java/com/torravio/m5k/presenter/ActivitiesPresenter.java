/*
 * Loads running sessions through FirebaseUtils.getUserRunningSessions, sorts them and keeps them
 * in a field, then tells the view to refresh. The count and total methods then compute over that
 * stored list. runningSessions stays null until the load callback has run, so loadRunningSessions
 * must finish before any getter is called.
 */
package com.torravio.m5k.presenter;

import android.content.Context;

import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.presenter.base.Presenter;
import com.torravio.m5k.presenter.view.ActivitiesView;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.FirebaseUtils;
import com.google.firebase.database.DatabaseError;

import java.util.Collections;
import java.util.List;

public class ActivitiesPresenter extends Presenter<ActivitiesView> {

    private Context context;
    private List<RunningSessionDto> runningSessions;

    public ActivitiesPresenter(Context context) {
        this.context = context;
    }

    public void loadRunningSessions() {
        getView().showProgress();
        FirebaseUtils.getUserRunningSessions(new FirebaseUtils.CompletionHandler<RunningSessionDto>() {
            @Override
            public void finished(List<RunningSessionDto> remoteRunningSessionDto, DatabaseError error) {
                    getView().hideProgress();
                    //TODO handle errors
                    Collections.sort(remoteRunningSessionDto);
                    // The list was sorted in place just above, so getRunningSessions returns
                    // sessions in RunningSessionDto's natural order.
                    runningSessions = remoteRunningSessionDto;
                    getView().onRunningSessionsLoaded();
            }
        });
    }

    public List<RunningSessionDto> getRunningSessions() {
        return runningSessions;
    }

    public double getTotalDistance() {
        double distance = 0.0;

        for (RunningSessionDto runningSession : runningSessions) {
            distance += runningSession.getTotalDistance();
        }

        return distance;
    }

    public int getNumWorkouts() {
        return runningSessions.size();
    }

    public int getTotalTime() {
        int time = 0;
        for (RunningSessionDto runningSession : runningSessions) {
            time += runningSession.getTotalTime();
        }
        return time;
    }

    public double getAverageSpeed() {
        // Divides total distance by total time, using 1 when total time is 0 so an empty history
        // gives 0. For example, 5000 over 1500 gives about 3.33 before the constant is applied.
        return  getTotalDistance() / (getTotalTime()==0?1:getTotalTime()) * Constants.SEC_PER_METER_TO_KM_HOUR;
    }

}
