/*
 * The start screen. It picks a running mode and an optional goal, then launches a run. The buttons
 * set the mode in the presenter, and the two wheel pickers show the presenter's values for that
 * mode. Their selected items are combined into a goal. Starting a run needs location permission
 * and GPS. It stores a new session in RunningSessionManager and opens the countdown. On resume the
 * screen shows today's day and month, refreshes the Spotify icon, and jumps straight to the
 * running screen if a session is still in progress.
 */
package com.torravio.m5k.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.torravio.m5k.R;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.enums.Font;
import com.torravio.m5k.enums.RunningMode;
import com.torravio.m5k.partials.TabBar;
import com.torravio.m5k.presenter.HomePresenter;
import com.torravio.m5k.presenter.view.HomeView;
import com.torravio.m5k.spotify.authorization.SpotifyAuthentication;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.RunningSessionManager;
import com.torravio.zs.application.ZSApplication;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.sdk.android.authentication.AuthenticationClient;

import java.util.Calendar;

import org.koin.java.KoinJavaComponent;

public class HomeActivity extends ParentActivity implements HomeView, TabBar.TabBarInterface {

    private HomePresenter presenter;
    /**
     * Resolved from Koin when the activity is constructed, before onCreate runs.
     */
    private SpotifyAuthentication spotifyAuthentication = KoinJavaComponent.get(SpotifyAuthentication.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // Opens the log-in screen on top but keeps setting this screen up underneath.
        if (!ZSApplication.getZSInstance().hayUsuarioAutenticado()) {

            openIntent(LogInActivity.class);
        }

        // Must run before selectButton, which calls presenter.selectMode.
        setupPresenter();

        aq.id(R.id.btnBasico).clicked(this, "btnBasicoClicked");
        aq.id(R.id.btnDistancia).clicked(this, "btnDistanciaClicked");
        aq.id(R.id.btnTiempo).clicked(this, "btnTiempoClicked");
        aq.id(R.id.btnPlay).clicked(this, "btnPlayClicked");
        aq.id(R.id.btnSpotify).clicked(this, "btnSpotifyClicked");

        WheelPicker firstPicker = findViewById(R.id.picker1);
        WheelPicker secondPicker = findViewById(R.id.picker2);

        setupPicker(firstPicker);
        setupPicker(secondPicker);

        // Starts in basic mode, which hides the pickers.
        selectButton(R.id.btnBasico);
    }

    @Override
    public void onResume() {

        super.onResume();

        Calendar calendar = Calendar.getInstance();

        aq.id(R.id.textDay).text(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        // Calendar.MONTH counts from 0, so March gives 2 + 1, shown as "03".
        aq.id(R.id.textMonth).text(String.format("%02d", calendar.get(Calendar.MONTH) + 1));

        // A current session that is not archived is a run still in progress. It is reopened, and
        // this screen is closed.
        if (RunningSessionManager.getCurrentRunningSession() != null && !RunningSessionManager.getCurrentRunningSession().isArchived()) {

            openIntent(RunningSessionActivity.class);

            finish();
        }

        checkSpotifyStatus();
    }

    // Callbacks Vista

    @Override
    public TabBar.TabBarItem getTabBarItem() {

        return TabBar.TabBarItem.HOME;
    }

    @Override
    public void onModeSelected() {

        // Reloads both pickers with the values for the newly selected mode and resets each to its
        // first item, so a goal never mixes positions from another mode.
        WheelPicker firstPicker = findViewById(R.id.picker1);
        firstPicker.setData(presenter.getPicker1Data());
        firstPicker.setSelectedItemPosition(0);

        WheelPicker secondPicker = findViewById(R.id.picker2);
        secondPicker.setData(presenter.getPicker2Data());
        secondPicker.setSelectedItemPosition(0);
    }

    public void btnSpotifyClicked() {

        if (SpotifyAppRemote.isSpotifyInstalled(this)) {

            openIntent(PlaylistActivity.class);

        } else {

            AuthenticationClient.openDownloadSpotifyActivity(this);

        }
    }

    public void btnBasicoClicked() {

        selectButton(R.id.btnBasico);
    }

    public void btnDistanciaClicked() {

        selectButton(R.id.btnDistancia);
    }

    public void btnTiempoClicked() {

        selectButton(R.id.btnTiempo);
    }

    public void btnPlayClicked() {

        // The last argument names startRunningSession as a string, so renaming that method must
        // also change this string.
        handlePermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.es_necesaria_ubicacion), "startRunningSession");
    }

    private void setupPresenter() {

        presenter = new HomePresenter(this);
        presenter.attachView(this);
    }

    public void startRunningSession() {

        // Distance and time modes need a nonzero goal. Basic mode runs without one.
        if (!RunningMode.NORMAL.equals(presenter.getRunningMode()) && getGoal() == 0) {

            showDialogMessage(R.string.objetivo_obligatorio);

            return;
        }

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        try {

            // With GPS off, the user is offered the system location settings and no session is
            // created. They must press play again afterwards.
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                showDialogConfirm(getString(R.string.mcdonalds), getString(R.string.permitir_activar_ubicacion),
                        getString(R.string.ok),
                        getString(R.string.cancelar),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(viewIntent);
                            }
                        },
                        null
                );

                return;
            }

            // The new session is not archived, so until it is archived HomeActivity.onResume keeps
            // redirecting to the running screen.
            RunningSessionDto runningSession = new RunningSessionDto();
            runningSession.setRunningMode(presenter.getRunningMode());
            runningSession.setGoal(getGoal());

            RunningSessionManager.setCurrentRunningSession(runningSession);

            openIntent(CountdownActivity.class);

        } catch (Exception exception) {

        }
    }

    private void selectButton(int buttonId) {

        Typeface fontLigth = Font.LIGHT.getTypeface();
        Typeface fontBold = Font.BOLD.getTypeface();

        // Every mode button is reset to light first, so only the chosen one ends up bold.
        aq.id(R.id.btnBasico).typeface(fontLigth);
        aq.id(R.id.btnDistancia).typeface(fontLigth);
        aq.id(R.id.btnTiempo).typeface(fontLigth);

        aq.id(buttonId).typeface(fontBold);

        // Any id other than the distance and time buttons maps to basic mode.
        RunningMode runningMode = RunningMode.NORMAL;

        if (buttonId == R.id.btnDistancia) {

            runningMode = RunningMode.DISTANCE;

        } else if (buttonId == R.id.btnTiempo) {

            runningMode = RunningMode.TIME;
        }

        presenter.selectMode(runningMode);

        switch (runningMode) {

            case NORMAL:

                // Hiding with invisible rather than gone keeps the layout's space for the pickers
                // and units.
                aq.id(R.id.textUnit1).invisible();
                aq.id(R.id.textUnit2).invisible();
                aq.id(R.id.picker1).invisible();
                aq.id(R.id.picker2).invisible();
                aq.id(R.id.textSeparator).text("");

                break;

            case DISTANCE:

                aq.id(R.id.textUnit1).visible();
                aq.id(R.id.textUnit2).visible();
                aq.id(R.id.picker1).visible();
                aq.id(R.id.picker2).visible();
                aq.id(R.id.textUnit1).text(R.string.km);
                aq.id(R.id.textUnit2).text(R.string.metros);
                aq.id(R.id.textSeparator).text(".");

                break;

            case TIME:

                aq.id(R.id.textUnit1).visible();
                aq.id(R.id.textUnit2).visible();
                aq.id(R.id.picker1).visible();
                aq.id(R.id.picker2).visible();
                aq.id(R.id.textUnit1).text(R.string.horas);
                aq.id(R.id.textUnit2).text(R.string.minutos);
                aq.id(R.id.textSeparator).text(":");

                break;
        }
    }

    private void setupPicker(WheelPicker picker) {

        picker.setItemTextColor(getResources().getColor(R.color.white));
        picker.setAtmospheric(true);
        picker.setCurved(true);
        picker.setTypeface(Font.BOLD.getTypeface());
        picker.setIndicator(true);
        picker.setIndicatorColor(getResources().getColor(R.color.white_transparent));
        // Two visible items per wheel.
        picker.setVisibleItemCount(2);
        picker.setItemTextSize(getResources().getDimensionPixelSize(R.dimen.textSize50));
    }

    /**
     * Reads the values at each picker's current position. For distance with 5 and 300 the goal is
     * 5 × KILOMETER + 300, and for time with 1 and 30 it is 1 × HOUR + 30 × MINUTE. Basic mode
     * gives 0.
     */
    private int getGoal() {

        WheelPicker firstPicker = findViewById(R.id.picker1);
        WheelPicker secondPicker = findViewById(R.id.picker2);

        if (presenter.getRunningMode().equals(RunningMode.DISTANCE)) {

            return (int) (presenter.getPicker1Data().get(firstPicker.getCurrentItemPosition()) * Constants.KILOMETER + presenter.getPicker2Data().get(secondPicker.getCurrentItemPosition()));

        } else if (presenter.getRunningMode().equals(RunningMode.TIME)) {

            return presenter.getPicker1Data().get(firstPicker.getCurrentItemPosition()) * Constants.HOUR + presenter.getPicker2Data().get(secondPicker.getCurrentItemPosition()) * Constants.MINUTE;
        }

        return 0;
    }

    private void checkSpotifyStatus() {

        // Refreshed on every resume, so the icon reflects a log-in made on another screen.
        aq.id(R.id.btnSpotify).image(spotifyAuthentication.isSpotifyEnabled() ? R.drawable.icon_spotify_loggedin : R.drawable.icon_spotify_loggedout);
    }
}
