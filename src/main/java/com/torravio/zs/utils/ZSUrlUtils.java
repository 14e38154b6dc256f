/*
 * Builds request URLs for the app's API. It makes query-string endpoints from an action plus
 * parameters, prefixes paths with the base URL from the application object, and adds path suffixes
 * that carry the last known coordinates from ZSLocationUtils.
 */
package com.torravio.zs.utils;

import android.location.Location;
import android.util.Log;

import com.torravio.zs.application.ZSApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ZSUrlUtils {

    private static ZSUrlUtils singleton;

    public static ZSUrlUtils getInstance() {
        if (singleton == null) {
            singleton = new ZSUrlUtils();
        }
        return singleton;
    }

    private ZSUrlUtils() {
    }

    public String generateEndPoint(String endPoint, String action) {
        return generateEndPoint(endPoint, action, new HashMap<String, Object>());
    }

    /**
     * Example: ("api/user", "login", {id=5}) gives "api/user.php?action=login&id=5". Values are
     * appended in their toString form without encoding, and pairs follow the map's iteration
     * order.
     */
    public String generateEndPoint(String endPoint, String action, Map<String, Object> params) {
        String endURL = endPoint + ".php?action=" + action;
        if (params != null && params.size() > 0) {
            Iterator<String> it = params.keySet().iterator();
            while (it.hasNext()) {
                String clave = it.next();
                Object valor = params.get(clave);
                // FORM_URL and FORM_METHOD entries are left out of the query string.
                if (!clave.equals("FORM_URL") && !clave.equals("FORM_METHOD")) {
                    endURL += "&" + clave + "=" + valor;
                }
            }
        }
        return endURL;
    }

    public static String encode(String param) {
        String result = param;
        try {
            result = URLEncoder.encode(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.d(ZSApplication.getZSInstance().getTagDebug(), "Error al hacer encoding del parametro: " + e.getMessage());
        }
        return result;
    }

    /**
     * Longitude comes before latitude, as in "/-3.7/40.4"; with no fix, "/0/0" is added only if
     * appendDefaults is true.
     */
    public static String appendCoordinates(String url, Boolean appendDefaults) {
        Location currentLocation = ZSLocationUtils.getInstance().getLastLocation();
        if (currentLocation != null) {
            url += "/" + currentLocation.getLongitude() + "/" + currentLocation.getLatitude();
        } else {
            if (appendDefaults) {
                url += "/0/0";
            }
        }
        return url;
    }

    /**
     * This is plain concatenation, so any separating slash must be in the base or the endpoint.
     */
    public String getCompleteUrl(String endpoint) {
        return this.getUrlBase() + endpoint;
    }

    public String getUrlBase() {
        return ZSApplication.getZSInstance().getApiUrl();
    }

}
