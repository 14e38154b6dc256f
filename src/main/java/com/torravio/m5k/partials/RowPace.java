/*
 * Row for one kilometer split, showing the kilometer number, its pace, and the signed difference
 * from an average pace, colored by direction.
 */
package com.torravio.m5k.partials;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.torravio.m5k.R;
import com.torravio.m5k.utils.AppUtils;

public class RowPace extends LinearLayout {

    private AQuery aq;

    public RowPace(Context context, AttributeSet attrs) {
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
     * The pace and the pace difference go through the same seconds-per-kilometer formatter.
     */
    public void setup(int km, int pace, int averagePace) {
        aq.id(R.id.textKilometer).text(String.format("%s", km));
        aq.id(R.id.textPace).text(AppUtils.getSecondsPerKilometerFormatted(pace));

        // An average of zero means there is no baseline, so a dash is shown and the text color is
        // left unchanged.
        if (averagePace == 0) {
            aq.id(R.id.textVariant).text("-");
        } else {
            // The difference is formatted as a positive amount and the sign is added by hand. With
            // pace 300 and average 320, the row shows "-" followed by 20 seconds formatted, in
            // green, since fewer seconds per kilometer is faster.
            String variant = AppUtils.getSecondsPerKilometerFormatted(Math.abs(pace - averagePace));
            if (pace < averagePace) {
                variant = "-" + variant;
                aq.id(R.id.textVariant).textColor(getResources().getColor(R.color.tick_green));
            } else if (pace > averagePace){
                variant = "+" + variant;
                aq.id(R.id.textVariant).textColor(getResources().getColor(R.color.grey_dark));
            } else {
                aq.id(R.id.textVariant).textColor(getResources().getColor(R.color.grey_dark));
            }
            aq.id(R.id.textVariant).text(variant);
        }
    }
}
