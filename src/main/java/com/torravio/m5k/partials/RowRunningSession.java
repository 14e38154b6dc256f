/*
 * Row for one past running session that fills its date, distance, duration and average speed views
 * from the session object's own formatting methods.
 */
package com.torravio.m5k.partials;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.torravio.m5k.R;
import com.torravio.m5k.dto.RunningSessionDto;

public class RowRunningSession extends RelativeLayout {

    private AQuery aq;

    public RowRunningSession(Context context, AttributeSet attrs) {
        super(context, attrs);
        aq = new AQuery(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }
    }

    /**
     * All formatting is delegated to the session object, and the boolean arguments select its
     * output variants.
     */
    public void setRunningSession(RunningSessionDto runningSession) {
        aq.id(R.id.textDate).text(runningSession.getDateFormatted());
        aq.id(R.id.textDistance).text(runningSession.getTotalDistanceFormatted(true, true));
        aq.id(R.id.textTime).text(runningSession.getTotalTimeFormatted(true));
        aq.id(R.id.textSpeed).text(runningSession.getAverageSpeedFormattedKmH());
    }
}
