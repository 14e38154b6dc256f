/*
 * Header that draws one bar per pace value. It finds the fastest and slowest paces, appends an
 * image per pace to the wrapper, and gives the fastest a distinct drawable. Each bar is shifted
 * down by an amount scaled from its pace, so faster paces sit higher.
 */
package com.torravio.m5k.partials;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.torravio.m5k.R;

import java.util.List;

public class RowRunningSessionDetailHeader extends LinearLayout {
    private AQuery aq = new AQuery(this);
    private List<Long> paces;

    public RowRunningSessionDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

    }

    /**
     * Index 0 is skipped in both loops, so n paces give n-1 bars. Bars are appended, so a second
     * call adds a second set.
     */
    public void setupSpeedChart(List<Long> paces) {
        LinearLayout wrapperBars = findViewById(R.id.wrapperBars);

        getResources().getDimensionPixelSize(R.dimen.dimen215);

        // Starting with min at Integer.MAX_VALUE and max at 0 lets the first real pace replace
        // both. With fewer than two entries no bar is drawn.
        long minValue = Integer.MAX_VALUE;
        long maxValue = 0;
        for (int i = 1; i < paces.size(); i++) {
            Long pace = paces.get(i);
            if (pace < minValue) {
                minValue = pace;
            }

            if (pace > maxValue) {
                maxValue = pace;
            }
        }

        for (int i = 1; i < paces.size(); i++) {
            Long pace = paces.get(i);

            int speedBar;

            // Every pace equal to the minimum gets the best-bar drawable, so all ties for fastest
            // are highlighted.
            if (pace > minValue) {
                speedBar = R.drawable.speed_bar;
            } else {
                speedBar = R.drawable.speed_bar_best;
            }

            // Create bars
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageResource(speedBar);
            wrapperBars.addView(imageView);

            double paceNormalized = normalize(pace, maxValue, minValue);

            // With paces 300, 330 and 360, normalize gives 0, 0.3 and 0.6, inverting gives 1.0,
            // 0.7 and 0.4, and the Y offset below becomes 0, 0.3 and 0.6 of each bar's own height,
            // so the fastest bar does not move.
            paceNormalized = 1 - paceNormalized;

            // Add animations to bars
            Animation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f - (float) paceNormalized);

            // A zero-length animation with fill-after puts each bar at its end offset immediately;
            // only the drawn image moves, not its layout bounds.
            animation.setDuration(0);
            animation.setFillAfter(true);
            imageView.startAnimation(animation);
            animation.start();
        }
    }

    // Maps value from [min, max] to [0, 0.6]
    private double normalize(double value, double max, double min) {
        // When all paces are equal, the range falls back to 1 to avoid dividing by zero, and every
        // bar maps to 0 and is not shifted.
        double range = max == min ? 1.0 : max - min;
        return (value - min) / range * 0.6;
    }
}
