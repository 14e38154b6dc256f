/*
 * Plays a full-screen countdown animation and, when it ends, replaces itself with the live running
 * screen. The animation view is built in code and added to the viewAnimation wrapper on the first
 * onStart.
 */
package com.torravio.m5k.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torravio.m5k.R;
import com.torravio.m5k.partials.TabBar;

public class CountdownActivity extends ParentActivity implements TabBar.TabBarInterface {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_countdown);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Built in the first onStart only; a later onStart finds the animation in the wrapper.
        if (((RelativeLayout) findViewById(R.id.viewAnimation)).getChildCount() > 0) return;
        LottieAnimationView animation = new LottieAnimationView(this);
        // The animation fills the wrapper and is cropped to cover it.
        animation.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        animation.setAnimation(R.raw.countdown);
        animation.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                openIntent(RunningSessionActivity.class);

                finish();

                // Zero resources turn off the transition animation between the two screens.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        RelativeLayout wrapper = findViewById(R.id.viewAnimation);

        wrapper.addView(animation);

        animation.playAnimation();
    }

    @Override
    public TabBar.TabBarItem getTabBarItem() {
        return TabBar.TabBarItem.HOME;
    }
}
