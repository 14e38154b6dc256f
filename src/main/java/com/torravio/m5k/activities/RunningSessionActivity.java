/*
 * Runs the live running screen: it shows elapsed time, distance and pace for the session held by
 * RunningSessionManager and refreshes them when the presenter calls onTick, onLocationUpdated and
 * onRunningSessionFinished. Presenter observers are added in onResume and removed in onPause, so
 * onResume redraws every figure to cover updates missed while paused. When Spotify is enabled,
 * onStart connects a SpotifyRemote; the first successful connection wires the player controls,
 * subscribes the player listener and starts the stored playlist. A playlist-selected notification
 * restarts playback through update, and onDestroy pauses and disconnects. Every control except the
 * lock button is ignored while the session is locked.
 */
package com.torravio.m5k.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.androidquery.AQuery;
import com.torravio.m5k.R;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.custom.CustomTypefaceSpan;
import com.torravio.m5k.enums.Font;
import com.torravio.m5k.enums.RunningMode;
import com.torravio.m5k.partials.M5kPlayer;
import com.torravio.m5k.presenter.RunningSessionPresenter;
import com.torravio.m5k.presenter.view.RunningSessionView;
import com.torravio.m5k.spotify.Preferences;
import com.torravio.m5k.spotify.authorization.SpotifyAuthentication;
import com.torravio.m5k.spotify.remote.SpotifyPlayerListener;
import com.torravio.m5k.spotify.remote.SpotifyRemote;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.RunningSessionManager;
import com.torravio.zs.utils.notifications.ZSNotification;
import com.torravio.zs.utils.notifications.ZSNotificationCenter;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

import java.util.Calendar;
import java.util.Observable;

import org.koin.java.KoinJavaComponent;

public class RunningSessionActivity extends ParentActivity
        implements RunningSessionView {

    private RunningSessionPresenter presenter;

    /**
     * Assigned only in setupM5kPlayer after the first Spotify connection, so it stays null when
     * Spotify is disabled or never connects; playMusic and pauseMusic test it before touching
     * music.
     */
    private M5kPlayer m5kPlayer;

    /**
     * Both dependencies come from the Koin container when the activity instance is constructed,
     * before onCreate runs.
     */
    private SpotifyAuthentication spotifyAuthentication = KoinJavaComponent.get(SpotifyAuthentication.class);
    private Preferences preferences = KoinJavaComponent.get(Preferences.class);

    /**
     * Replaced with a new instance in onStart whenever the previous one is missing or no longer
     * connected.
     */
    private SpotifyRemote spotifyRemote;

    /**
     * onStart runs each time the screen becomes visible and connects again unless the connection
     * is still live. This flag makes player setup, listener subscription and playback start happen
     * once per activity instance.
     */
    private boolean isFirstConnection = true;

    /**
     * The buttons are bound by method name through AQuery's reflection-based clicked, so the
     * handler methods must stay public and keep these exact names. The run mode decides the
     * layout: NORMAL shows only the normal wrapper, while DISTANCE and TIME show the goal wrapper,
     * set the units label and put a different icon on the first indicator.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_session);
        setupPresenter();

        aq.id(R.id.btnMode).clicked(this, "btnModeClicked");
        aq.id(R.id.btnPause).clicked(this, "btnPauseClicked");
        aq.id(R.id.btnResume).clicked(this, "btnResumeClicked");
        aq.id(R.id.btnStop).clicked(this, "btnStopClicked");
        aq.id(R.id.btnLock).clicked(this, "btnLockClicked");

        switch (RunningSessionManager.getCurrentRunningSession().getRunningMode()) {
            case NORMAL:
                aq.id(R.id.wrapperRunningModeNormal).visible();
                aq.id(R.id.wrapperRunningModeGoal).invisible();
                break;
            case DISTANCE:
                aq.id(R.id.wrapperRunningModeNormal).invisible();
                aq.id(R.id.wrapperRunningModeGoal).visible();
                aq.id(R.id.textUnits).text(R.string.kilometros);
                aq.id(R.id.textIndicator1).getTextView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_timer, 0, 0);
                break;
            case TIME:
                aq.id(R.id.wrapperRunningModeNormal).invisible();
                aq.id(R.id.wrapperRunningModeGoal).visible();
                aq.id(R.id.textUnits).text(R.string.tiempo);
                aq.id(R.id.textIndicator1).getTextView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_path, 0, 0);
                break;
            default:
                break;
        }
        // The leading slash makes the goal read as the denominator of the progress figure shown
        // beside it.
        aq.id(R.id.textGoal).text("/ " + RunningSessionManager.getCurrentRunningSession().getGoalFormatted());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reconnects only when Spotify is enabled and there is no live connection. A remote that
        // is still connected from an earlier start is kept as is.
        if (spotifyAuthentication.isSpotifyEnabled() && (spotifyRemote == null || !spotifyRemote.isConnected())) {
            spotifyRemote = new SpotifyRemote(getApplicationContext(), preferences);
            spotifyRemote.connect(() -> {
                Log.d(MainApplication.getInstance().getTagDebug(),"Connection to Spotify Ok");
                // onStart may reconnect many times per activity, but setup, subscription and
                // playback start run only on the first success.
                if (isFirstConnection) {
                    isFirstConnection = false;
                    setupM5kPlayer();
                    spotifyRemote.getPlayerApi(spotifyPlayerListener);
                    playMusic();
                }
                return null;
            }, error -> {
                Log.e(MainApplication.getInstance().getTagDebug(),error);
                return null;
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.addObservers();
        Calendar today = Calendar.getInstance();
        // Day and month are zero-padded to two digits. Calendar.MONTH is zero-based, so March
        // gives 2 and is shown as 03.
        aq.id(R.id.textDay).text(String.format("%02d", today.get(Calendar.DAY_OF_MONTH)));
        aq.id(R.id.textMonth).text(String.format("%02d", today.get(Calendar.MONTH) + 1));
        // Observers were detached while paused, so the figures are redrawn here to bring them up
        // to date.
        updateTime();
        updateDistance();
        updateSpeed();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.removeObservers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (spotifyRemote != null && spotifyRemote.isConnected()) {
            pauseMusic();
            spotifyRemote.disconnect();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);

        // The argument is cast without a check, so every notification this activity observes must
        // carry a ZSNotification.
        String notification = ((ZSNotification) arg).getNotification();
        if (notification.equals(Constants.NOTIFICATION_PLAYLIST_SELECTED)) {
            // The observer is registered only in playMusic, which runs after a connection has
            // created spotifyRemote.
            spotifyRemote.play(preferences.getPlaylist());
        }
    }

    //region RunningSessionView impl

    @Override
    public void onTick() {
        // onTick is wrapped in runOnUiThread because it touches views. onLocationUpdated below
        // updates views directly, so it must be called on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateTime();
            }
        });
    }

    @Override
    public void onLocationUpdated() {
        updateDistance();
        updateSpeed();
    }

    @Override
    public void onRunningSessionFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pauseMusic();
                // Pressing the button and dismissing the dialog both lead to the home screen and
                // close this activity, so every way out of the dialog ends the run screen.
                showDialogMessageWithDismiss(
                        R.string.mcdonalds,
                        R.string.has_terminado_tu_carrera,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openIntent(HomeActivity.class);
                                finish();
                            }
                        },
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                openIntent(HomeActivity.class);
                                finish();
                            }
                        });
            }
        });

    }

    //endregion

    //region Private methods

    private void setupPresenter() {
        presenter = new RunningSessionPresenter(this);
        presenter.attachView(this);
    }

    //endregion

    //region User interaction

    public void btnModeClicked() {
        // The night flag is stored on the session, so each press flips between the two themes.
        if (RunningSessionManager.getCurrentRunningSession().isLocked()) return;

        boolean isNightMode = RunningSessionManager.getCurrentRunningSession().isNightMode();
        if (isNightMode) {
            setupDayMode();
        } else {
            setupNightMode();
        }
    }

    public void btnPauseClicked() {
        if (RunningSessionManager.getCurrentRunningSession().isLocked()) return;

        // After a pause, the pause button is replaced by resume and stop, and resume switches them
        // back.
        presenter.pause();
        aq.id(R.id.btnPause).gone();
        aq.id(R.id.btnResume).visible();
        aq.id(R.id.btnStop).visible();
    }

    public void btnResumeClicked() {
        if (RunningSessionManager.isLocked()) return;

        presenter.resume();
        aq.id(R.id.btnPause).visible();
        aq.id(R.id.btnResume).gone();
        aq.id(R.id.btnStop).gone();
    }

    public void btnStopClicked() {
        if (RunningSessionManager.isLocked()) return;

        presenter.stop();
        // Stops listening for playlist selection before pausing, so a later selection cannot start
        // music again after the run has ended.
        ZSNotificationCenter.getInstance().removeObserver(Constants.NOTIFICATION_PLAYLIST_SELECTED, this);
        pauseMusic();
    }

    public void btnLockClicked() {
        // Locking is never itself blocked, so the lock button is the only control that still works
        // while locked. The icon mirrors the new state.
        RunningSessionManager.getCurrentRunningSession().setLocked(!RunningSessionManager.getCurrentRunningSession().isLocked());
        if (RunningSessionManager.getCurrentRunningSession().isLocked()) {
            aq.id(R.id.btnLock).image(R.drawable.btn_lock);
        } else {
            aq.id(R.id.btnLock).image(R.drawable.btn_unlock);
        }
    }

    //endregion

    //region Night and day mode

    private void setupNightMode() {
        // Night mode uses a black background with white date text and yellow progress text.
        // setupDayMode reverses this with a pink theme, and both swap the mode and pause button
        // images.
        int white = getResources().getColor(R.color.white);
        int yellow = getResources().getColor(R.color.yellow);

        RunningSessionManager.getCurrentRunningSession().setNightMode(true);
        aq.id(R.id.running_container).background(R.color.black);
        aq.id(R.id.imageBackground).image(R.drawable.bg_night_mode);
        aq.id(R.id.textToday).textColor(white);
        aq.id(R.id.textDay).textColor(white);
        aq.id(R.id.textBar).textColor(white);
        aq.id(R.id.textMonth).textColor(white);
        aq.id(R.id.textDistance).textColor(yellow);
        aq.id(R.id.textProgressToGoal).textColor(yellow);
        aq.id(R.id.textGoal).textColor(yellow);
        aq.id(R.id.textUnits).textColor(yellow);
        aq.id(R.id.btnMode).image(R.drawable.btn_day_mode);
        aq.id(R.id.btnPause).image(R.drawable.btn_pause_yellow);
    }

    private void setupDayMode() {
        int white = getResources().getColor(R.color.white);
        int pink = getResources().getColor(R.color.pink);

        RunningSessionManager.getCurrentRunningSession().setNightMode(false);
        aq.id(R.id.running_container).background(R.color.pink);
        aq.id(R.id.imageBackground).image(R.drawable.bg_run);
        aq.id(R.id.textToday).textColor(pink);
        aq.id(R.id.textDay).textColor(pink);
        aq.id(R.id.textBar).textColor(pink);
        aq.id(R.id.textMonth).textColor(pink);
        aq.id(R.id.textDistance).textColor(white);
        aq.id(R.id.textProgressToGoal).textColor(white);
        aq.id(R.id.textGoal).textColor(pink);
        aq.id(R.id.textUnits).textColor(white);
        aq.id(R.id.btnMode).image(R.drawable.btn_night_mode);
        aq.id(R.id.btnPause).image(R.drawable.btn_pause);
    }

    //endregion

    //region Updaters

    private void updateTime() {
        // In TIME mode the goal is a duration, so elapsed time goes in the progress field. In
        // other modes it goes in the first indicator, with characters 0–5 in bold and 6–10 in
        // light. The spans need a formatted string of at least 10 characters, or setSpan throws.
        if (RunningSessionManager.getCurrentRunningSession().getRunningMode().equals(RunningMode.TIME)) {
            aq.id(R.id.textProgressToGoal).text(RunningSessionManager.getCurrentRunningSession().getTotalTimeFormatted(false));
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder(RunningSessionManager.getCurrentRunningSession().getTotalTimeFormatted(true));
            sb.setSpan(new CustomTypefaceSpan(Font.BOLD.getTypeface()), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new CustomTypefaceSpan(Font.LIGHT.getTypeface()), 6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            aq.id(R.id.textIndicator1).text(sb);
        }
    }

    private void updateDistance() {
        // Distance is always written to textDistance. Its second slot mirrors updateTime: the
        // first indicator in TIME mode, otherwise the progress-to-goal field.
        String distance = RunningSessionManager.getCurrentRunningSession().getTotalDistanceFormatted(false, false);
        aq.id(R.id.textDistance).text(distance);
        if (RunningSessionManager.getCurrentRunningSession().getRunningMode() == RunningMode.TIME) {
            aq.id(R.id.textIndicator1).text(distance);
        } else {
            aq.id(R.id.textProgressToGoal).text(distance);
        }
    }

    private void updateSpeed() {
        aq.id(R.id.textSpeed).text(RunningSessionManager.getCurrentRunningSession().getCurrentPaceFormattedKmH());
    }


    //endregion

    //region Music

    private void setupM5kPlayer() {
        m5kPlayer = findViewById(R.id.musicPlayer);
        m5kPlayer.getBtnPrevious().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spotifyRemote.previousSong();
            }
        });
        m5kPlayer.getBtnPlay().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spotifyRemote.pauseOrResume();
            }
        });
        m5kPlayer.getBtnNext().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spotifyRemote.nextSong();
            }
        });
        m5kPlayer.getBtnSpotify().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIntent(PlaylistActivity.class);
            }
        });
    }

    /**
     * Player callbacks may arrive off the main thread, so every view change is posted with
     * runOnUiThread. Previous and next are enabled from the playback restrictions, and the play or
     * pause icon follows isPaused.
     */
    private SpotifyPlayerListener spotifyPlayerListener = new SpotifyPlayerListener() {

        @Override
        public void onPlayerStateEvent(PlayerState playerState) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    m5kPlayer.getBtnPrevious().setEnabled(playerState.playbackRestrictions.canSkipPrev);
                    m5kPlayer.getBtnNext().setEnabled(playerState.playbackRestrictions.canSkipNext);
                    if (playerState.isPaused) {
                        m5kPlayer.showPlay();
                    } else {
                        m5kPlayer.showPause();
                    }
                }
            });
        }

        @Override
        public void onTrackThumbnailLoaded(ImageUri trackUri, Bitmap bitmap) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    m5kPlayer.getSongImage().setImageBitmap(bitmap);
                }
            });
        }

        @Override
        public void onTrackChanged(Track track) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    m5kPlayer.setTitle(track.name, track.artist.name);
                }
            });
        }
    };

    private void playMusic() {
        // The observer is registered even when no playlist is stored, so picking one later still
        // starts playback. The player becomes visible only once a playlist exists.
        ZSNotificationCenter.getInstance().addObserver(Constants.NOTIFICATION_PLAYLIST_SELECTED, this);
        if (m5kPlayer != null) {
            if (!TextUtils.isEmpty(preferences.getPlaylist())) {
                aq.id(R.id.musicPlayer).visible();
                spotifyRemote.play(preferences.getPlaylist());
            }
        }
    }

    /**
     * Hides the player and pauses only when the player was set up and a playlist is stored, so it
     * can be called from stop, finish and destroy even when Spotify never connected.
     */
    private void pauseMusic() {
        if (m5kPlayer != null) {
            if (!TextUtils.isEmpty(preferences.getPlaylist())) {
                aq.id(R.id.musicPlayer).gone();
                spotifyRemote.pause();
            }
        }
    }

    //endregion

    @Override
    public void onBackPressed() {
    }

}
