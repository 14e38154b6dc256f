/*
 * Draws a finished run on a Google map and supplies its per-milestone paces. setup stores the
 * session, builds the pace list and requests the map. When the map is ready, onMapReady dims the
 * whole world with a mask, draws the route as coloured segments with start and finish markers,
 * fits the camera to the route and tells the view the map is loaded. setup must run first, because
 * onMapReady reads runningSession.
 */
package com.torravio.m5k.presenter;

import android.content.Context;
import android.graphics.Color;

import com.torravio.m5k.R;
import com.torravio.m5k.dto.RunningLocationDto;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.presenter.base.Presenter;
import com.torravio.m5k.presenter.view.RunningSessionDetailView;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.m5k.utils.Constants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class RunningSessionDetailPresenter extends Presenter<RunningSessionDetailView> implements OnMapReadyCallback {

    private RunningSessionDto runningSession;
    private List<Long> paces;
    /**
     * Set once the overlays are drawn, so a later map-ready callback does not draw them a second
     * time.
     */
    private boolean isMapRendered = false;

    private Context context;

    public RunningSessionDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        if (isMapRendered) {
            return;
        }

        // The map is a static picture: gestures are off, and zoom is capped at 18 so that fitting
        // a very short route does not zoom in further.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.setMaxZoomPreference(18.0f);

        // Collects every route point so the camera can be fitted to them below.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Create mask
        googleMap.addPolygon(new PolygonOptions()
            // Top
            .add(new LatLng(85, 90), new LatLng(85, 0.1))
            .add(new LatLng(85, -90), new LatLng(85, -179.9))
            // Middle
            .add(new LatLng(0, -179.9))
            // Bottom
            .add(new LatLng(-85, -179.9), new LatLng(-85, -90))
            .add(new LatLng(-85, 0.1), new LatLng(-85, 90))
            .add(new LatLng(-85, 179.9))
            // Middle
            .add(new LatLng(0, 179.9))
            .add(new LatLng(85, 179.9))
            // Transparent strokes and semi-opaque fill
            .strokeColor(Color.TRANSPARENT)
            .fillColor(context.getResources().getColor(R.color.black_transparent)));

        final LatLng[] points = new LatLng[runningSession.getLocations().size()];

        for (int i = 0; i < runningSession.getLocations().size(); i++) {
            RunningLocationDto locationDto = runningSession.getLocations().get(i);
            LatLng latLng = new LatLng(locationDto.getLatitude(), locationDto.getLongitude());
            builder.include(latLng);

            points[i] = latLng;
        }

        for (int i = 0; i < points.length - 1; i++) {
            LatLng start = points[i];
            LatLng end = points[i + 1];

            // Each segment's colour blends yellow toward pink by i divided by the number of
            // points. With 5 points, the four segments use 0, 0.2, 0.4 and 0.6, so the fraction
            // never reaches 1.
            int color = AppUtils.getMiddleColor(context.getResources().getColor(R.color.yellow),
                context.getResources().getColor(R.color.pink), ((float) i) / ((float) runningSession.getLocations().size()));

            googleMap.addPolyline(new PolylineOptions().add(start, end)
                .width(Constants.MAP_LINE_WIDTH)
                .color(color));
        }

        // With no locations, nothing is marked and the camera is left alone;
        // LatLngBounds.Builder.build throws when no point was included.
        if (points.length > 0) {
            googleMap.addMarker(new MarkerOptions().position(points[0]).icon(BitmapDescriptorFactory.fromResource(
                R.drawable.icon_marker_start)));
            // A one-point route puts both markers on the same spot.
            googleMap.addMarker(new MarkerOptions().position(points[points.length - 1])
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_finish)));

            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), Constants.MAP_PADDING));
        }

        isMapRendered = true;

        getView().onMapLoaded();
    }

    public void setup(MapView mapView, RunningSessionDto runningSession) {
        this.runningSession = runningSession;

        paces = new ArrayList<>();
        // A null is put first, so the pace for the first milestone sits at index 1 and the list is
        // one longer than getPacesPerMilestone.
        paces.add(null);
        paces.addAll(runningSession.getPacesPerMilestone());

        mapView.getMapAsync(this);
    }

    public List<Long> getPaces() {
        return paces;
    }
}
