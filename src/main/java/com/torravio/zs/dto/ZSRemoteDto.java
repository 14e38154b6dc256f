/*
 * Sends JSON requests over OkHttp and turns each reply into objects that subclasses fill through
 * parseJson. A request method stores the endpoint, full URL, target class, cache flag and listener
 * in instance fields. It then packs the URL, method and body parameters into one map. With a
 * connection, ServerCallTask runs the call on a worker thread, records responseCode and passes the
 * body to processResponse on the main thread. Without one, the preference-backed cache may be
 * replayed through processResponse instead. processResponse reads the error fields, parses the
 * body, writes the cache and calls either remoteDtoServerFinish or remoteDtoServerError. Every
 * request overwrites the same instance fields, so one instance tracks one request at a time.
 */
package com.torravio.zs.dto;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torravio.zs.application.ZSApplication;
import com.torravio.zs.utils.ZSAppUtils;
import com.torravio.zs.utils.ZSConstants;
import com.torravio.zs.utils.ZSPreferencesUtils;
import com.torravio.zs.utils.ZSUrlUtils;
import com.torravio.zs.utils.notifications.ZSNotificationCenter;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZSRemoteDto {

    /**
     * Static, so it is shared by all instances. Only setupHttpClient assigns it.
     */
    private static OkHttpClient client;

    protected String url;
    protected String endpoint;
    protected RemoteDtoResponseListener listener;
    /**
     * Raw body of the latest reply, the replayed cached body, or null after a failed call.
     */
    protected String response;
    /**
     * Written by ServerCallTask before onPostExecute runs, and set to HTTP_RESPONSE_OK on a cache
     * hit. loadRemoteEndpoint does not reset it, so it keeps its value until one of these writes
     * it.
     */
    protected int responseCode;
    /**
     * Filled from the reply's "error" or "errors" field. loadRemoteEndpoint does not clear it, so
     * a reply with neither field keeps the text of an earlier reply.
     */
    protected String responseInfo;

    /**
     * Parsed by reflection with newInstance, so it needs an accessible no-argument constructor and
     * must be a ZSRemoteDto subclass. When it is null the body is not parsed into data.
     */
    protected Class dtoClass;
    protected boolean storeCache = false;
    /**
     * Holds the reserved FORM_URL and FORM_METHOD entries plus the body parameters. It is also the
     * input to the cache key.
     */
    private Map<String, Object> requestParameters;
    /**
     * Headers added here stay on this instance for every later request, because nothing
     * clears this map.
     */
    private Map<String, String> requestHeaders = new HashMap<String, String>();
    /**
     * FORM_URL and FORM_METHOD are reserved keys in the parameter map. getJsonObjectFromMap leaves
     * them out of the request body and the cache key's JSON part.
     */
    public static final String FORM_URL = "FORM_URL";
    public static final String FORM_METHOD = "FORM_METHOD";
    /**
     * Header name under which the saved session cookie is sent.
     */
    public static final String X_APP_SET_COOKIE = "Cookie";
    protected boolean isLoaded = false;

    /**
     * Cleared when each request starts and again in parseResponse, so after a parse it holds at
     * most one object.
     */
    protected List<Object> data = new LinkedList<Object>();

    public ZSRemoteDto() {
        super();
    }

    /** GETTERS AND SETTERS **/

    public String getUrl() {
        return this.url;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public Object getListener() {
        return this.listener;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Integer getResponseCode() {
        return this.responseCode;
    }

    public String getResponseInfo() {
        return responseInfo;
    }

    public List<Object> getData() {
        return this.data;

    }

    public boolean isLoaded() {
        return this.isLoaded;
    }

    public void setLoaded(final boolean loaded) {
        this.isLoaded = loaded;
    }

    /*** RESOURCES *******/

    public String getUrlBase() {
        return ZSUrlUtils.getInstance().getUrlBase();
    }

    /**
     * Plain concatenation with no separator added, so base "B/" and endpoint "items" give
     * "B/items".
     */
    public String getCompleteUrl(String endPoint) {
        return getUrlBase() + endPoint;
    }

    public String generateEndPoint(String baseEndPoint, String parameter) {
        return ZSUrlUtils.getInstance().generateEndPoint(baseEndPoint, parameter);
    }

    /**
     * Returns a new map on each call, so callers can putAll into it without touching shared state.
     * Content-Type is always JSON and the language is always "es".
     */
    protected Map<String, String> getBasicRequestHeaders(String endPoint) {

        Map<String, String> aHeader = new HashMap<String, String>();

        aHeader.put("X-app-version-name", ZSApplication.getZSInstance().getVersionName());
        aHeader.put("X-app-version-code", "" + ZSApplication.getZSInstance().getVersionCode());
        aHeader.put("X-app-language", "es");
        aHeader.put("X-app-device", ZSConstants.DEVICE);
        aHeader.put("X-app-device-token", ZSApplication.getZSInstance().getUniqueDeviceId());
        aHeader.put("X-app-notification-token", ZSApplication.getZSInstance().getNotificationToken());
        aHeader.put("X-app-system-version", Build.VERSION.RELEASE);
        aHeader.put("Content-Type", "application/json");

        return aHeader;
    }

    /**
     * Puts into the instance's persistent header map, where a repeated key replaces the earlier
     * value.
     */
    public void addCustomHeader(String headerKey, String headerValue) {
        requestHeaders.put(headerKey, headerValue);
    }

    /** TO BE OVERWRITTEN **/

    protected Boolean processRequestResponseCodeAsResponseOk(int responseCode) {
        return false;
    }

    /** REQUEST **/

    public void get(String endPoint, Class dtoClass, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, null, null, FormMethod.GET, false, listener);
    }

    public void getAndCache(String endPoint, Class dtoClass, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, null, null, FormMethod.GET, true, listener);
    }

    public void post(String endPoint, Map<String, Object> parameters, Class dtoClass, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, null, parameters, FormMethod.POST, false, listener);
    }

    /**
     * The extra headers are merged into requestHeaders, so later requests on this instance still
     * send them.
     */
    public void post(String endPoint, Map<String, String> addHeaders, Map<String, Object> parameters, Class dtoClass, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, addHeaders, parameters, FormMethod.POST, false, listener);
    }

    public void postAndCache(String endPoint, Map<String, Object> parameters, Class dtoClass, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, null, parameters, FormMethod.POST, true, listener);
    }

    public void put(String endPoint, Map<String, Object> parameters, Class dtoClass, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, null, parameters, FormMethod.PUT, false, listener);
    }

    public void putAndCache(String endPoint, Map<String, Object> parameters, Class dtoClass, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, null, parameters, FormMethod.PUT, true, listener);
    }

    public void delete(String endPoint, Map<String, Object> parameters, Class dtoClass, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, null, parameters, FormMethod.DELETE, false, listener);
    }

    public void deleteAndCache(String endPoint, Map<String, Object> parameters, Class dtoClass, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, null, parameters, FormMethod.DELETE, true, listener);
    }

    /**
     * Shortcut with no extra headers, no parameters and no caching.
     */
    public void loadRemoteEndpoint(String endPoint, Class dtoClass, FormMethod method, RemoteDtoResponseListener listener) {
        loadRemoteEndpoint(endPoint, dtoClass, null, null, method, false, listener);
    }

    public void loadRemoteEndpoint(String endPoint, Class dtoClass, Map<String, String> addHeaders, Map<String, Object> params, FormMethod method, boolean storeCache, RemoteDtoResponseListener listener) {
        // All request state is instance state, so starting a second request on the same instance
        // before the first returns overwrites the endpoint, listener and parameters the first
        // reply will use.
        this.endpoint = endPoint;

        this.url = getCompleteUrl(endPoint);
        this.dtoClass = dtoClass;
        this.storeCache = storeCache;
        this.listener = listener;
        // Resets the loaded flag and data so a listener never sees objects from the previous
        // request.
        this.isLoaded = false;
        this.data.clear();

        // A fresh map for each call keeps the body and cache key limited to this request's
        // parameters. A caller parameter named FORM_URL or FORM_METHOD would overwrite the
        // reserved entries.
        requestParameters = new HashMap<String, Object>();
        requestParameters.put(FORM_URL, this.url);
        requestParameters.put(FORM_METHOD, method);

        if (params != null) {
            requestParameters.putAll(params);
        }

        if (addHeaders != null){
            for (String headerKey : addHeaders.keySet()) {
                addCustomHeader(headerKey, addHeaders.get(headerKey));
            }

        }

        // Offline requests are never sent. With caching on, a cache hit is replayed synchronously
        // through processResponse, which notifies the listener before this method returns.
        // Otherwise only the no-connection notification is posted and the listener is not called.
        if (ZSAppUtils.testConnection(ZSApplication.getContext())) {
            new ServerCallTask().execute(requestParameters);
        } else {
            if(!storeCache || !processRequestFromCache(requestParameters)) {
                ZSNotificationCenter.getInstance().postNotification(ZSConstants.NOTIFICATION_NO_INTERNET_CONNECTION, null);
            }
        }
    }

    /**
     * Runs on the main thread after ServerCallTask, or directly from the cache path. A null
     * response comes from a failed call.
     */
    private void processResponse(String jsonResponse) {
        this.response = jsonResponse;

        try{
            // A failed call falls back to a cached response when caching is enabled, and is
            // otherwise reported as an error with code -3 and no text.
            if (this.response == null) {
                if (!storeCache || !processRequestFromCache(requestParameters)) {
                    this.listener.remoteDtoServerError(endpoint, -3, "");
                }
                return;
            }

            // An empty body is reported as finished, with empty data, an empty JSONObject and
            // whatever responseCode is currently stored.
            if(TextUtils.isEmpty(this.response)) {
                this.listener.remoteDtoServerFinish(data, responseCode, responseInfo, endpoint, new JSONObject());
                return;
            }

            // Throws JSONException when the body is not a JSON object, for example a bare array or
            // HTML, which leads to the -1 path below.
            JSONObject resultObject = new JSONObject(this.response);

            // When "error" is present, "errors" is ignored. In both cases processing continues, so
            // the error text travels with a later finish or error call.
            if (!resultObject.isNull("error")) {//si la respuesta tiene un error
                responseInfo = resultObject.getString("error");

            } else if (!resultObject.isNull("errors")) {//si la respuesta tiene un error
                // Each value under "errors" is joined with a trailing newline in key-iterator
                // order, so {"a":"x","b":"y"} gives "x\ny\n". A value that is not a string is
                // converted to text by getString.
                JSONObject errorsObject = resultObject.getJSONObject("errors");
                responseInfo = "";
                StringBuilder sb = new StringBuilder("");
                Iterator<String> keys = errorsObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    sb.append(errorsObject.getString(key));
                    sb.append("\n");
                }
                responseInfo = sb.toString();
            }

            // Parsing runs before the status check, so an error reply with a JSON body is still
            // parsed into data.
            boolean parseOk = parseResponse(resultObject);

            if (!parseOk) { //parsear error
                // A parse failure reports code 0, which sets it apart from -1 (invalid JSON), -2
                // (NullPointerException) and -3 (failed call).
                this.listener.remoteDtoServerError(endpoint, 0, responseInfo);
            } else {
                // The cache is written after a successful parse of a response that counts as ok.
                // Only text that has already passed new JSONObject is ever stored.
                if (storeCache && (responseCode == ZSConstants.HTTP_RESPONSE_OK || processRequestResponseCodeAsResponseOk(responseCode))) {
                    saveRequestInCache(requestParameters, jsonResponse);
                }

                //ok
                this.isLoaded = true;
                // A body that parses but has a code that is not ok, for example 404 with
                // {"error":"..."}, goes to remoteDtoServerError with that HTTP code and the error
                // text.
                if (this.listener != null) {
                    if (responseCode == ZSConstants.HTTP_RESPONSE_OK || processRequestResponseCodeAsResponseOk(responseCode)) {
                        this.listener.remoteDtoServerFinish(data, responseCode, responseInfo, endpoint, resultObject);

                    } else {
                        this.listener.remoteDtoServerError(endpoint, responseCode, responseInfo);
                    }
                }
            }

        }catch (JSONException e) {
            // Invalid JSON from the network falls back to the cache when caching is on. The
            // listener is told only when that fallback also fails.
            if(!storeCache || !processRequestFromCache(requestParameters)) {
                if (this.listener != null) {
                    this.listener.remoteDtoServerError(endpoint, -1,
                            "Error parsing the json: " + jsonResponse
                                    + "\nError: " + e.toString());
                    Log.e(ZSApplication.getZSInstance().getTagDebug(), "Error parsing the json: " + jsonResponse, e);
                }
            }

        }catch (NullPointerException e) {
            // A NullPointerException thrown anywhere in the try block, including inside a
            // subclass's parseJson, is reported with code -2 after the same cache fallback.
            if (e.getMessage() != null) {
                Log.e(ZSApplication.getZSInstance().getTagDebug(), e.getMessage(), e);
            }
            if(!storeCache || !processRequestFromCache(requestParameters)) {
                if (this.listener != null && this.listener instanceof RemoteDtoResponseListener) {
                    this.listener.remoteDtoServerError(endpoint, -2,
                            "Error parsing the json:  " + jsonResponse
                                    + "\nError: " + e.toString());
                }
            }
        }
    }

    /**
     * Subclasses read their own fields from the object, usually through the static opt helpers
     * below.
     */
    protected abstract void parseJson(JSONObject jsonObject);

    /**
     * Parses into a new instance of dtoClass, not into this object. It returns false only when
     * reflection fails. When the object or dtoClass is null it returns true with data left empty,
     * so the listener still gets a finish call.
     */
    protected boolean parseResponse(JSONObject jsonObject) {
        /* Limpiamos los datos*/
        this.data.clear();

        if (jsonObject == null || this.dtoClass == null) {
            return true;
        }

        /* Parseamos el objeto principal */
        try {
            ZSRemoteDto zsRemoteDto = (ZSRemoteDto) this.dtoClass.newInstance();
            zsRemoteDto.parseJson(jsonObject);
            this.data.add(zsRemoteDto);

        } catch (InstantiationException | IllegalAccessException e) {
            Log.e(ZSApplication.getZSInstance().getTagDebug(), "Error parsing json", e);
            return false;
        }

        return true;
    }

    /***********************************************************************************************
     *
     *
     *                      INTERCEPTOR FOR OKHTTP3
     */

    public void setupHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new HeadersInterceptor());

        client = builder.build();
    }

    /**
     * A non-static inner class, so it reads this instance's endpoint and requestHeaders each time
     * a request passes through it.
     */
    private class HeadersInterceptor implements Interceptor {

        @Override
        public Response intercept(final Chain chain) throws IOException {

            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();

            // Custom headers are applied after the basic ones, so a custom header with the same
            // name, such as Content-Type, wins.
            Map<String, String> headers = getBasicRequestHeaders(endpoint);
            headers.putAll(requestHeaders);

            for (String headerName : headers.keySet()) {
                requestBuilder.header(headerName, headers.get(headerName));
            }

            // A stored cookie is sent as the Cookie header only when it is non-empty.
            String restoredCookie = ZSPreferencesUtils.getString(ZSConstants.SHARED_PREF_SESSION_COOKIE);

            if (!TextUtils.isEmpty(restoredCookie)) {
                requestBuilder.header(X_APP_SET_COOKIE, restoredCookie);
            }

            // Keeps the original method and body and swaps only the headers.
            Request request = requestBuilder
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            long t1 = System.nanoTime();
            Log.d(ZSApplication.getZSInstance().getTagDebug(),String.format("Sending request %s on %s",
                    request.url(), chain.connection()));

            Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            Log.d(ZSApplication.getZSInstance().getTagDebug(),String.format("Received response for %s in %.1fms",
                    response.request().url(), (t2 - t1) / 1e6d));
            // Only a non-empty Set-Cookie value is stored, replacing the cookie kept in
            // preferences. Later requests from any instance then send it.
            String setCookie = response.header("Set-Cookie");

            if (!TextUtils.isEmpty(setCookie)) {
                ZSPreferencesUtils.putString(ZSConstants.SHARED_PREF_SESSION_COOKIE, setCookie);
            }

            return response;
        }
    }

    /***********************************************************************************************
     *
     *
     *                      ASYNC TASK FOR SERVER CALL
     */

    public interface RemoteDtoResponseListener {

        void remoteDtoServerFinish(List<Object> parsedData, int httpCode, String trace, String endPoint, JSONObject parsedJsonObject);

        void remoteDtoServerError(String endPoint, int httpErrorCode, String trace);

    }

    public enum FormMethod {
        GET, POST, DELETE, PUT
    }

    /**
     * doInBackground runs on a worker thread and returns the body, or null on any exception.
     * onPostExecute then runs processResponse on the main thread.
     */
    private class ServerCallTask extends AsyncTask<Map<String, Object>, Void, String> {
        @Override
        protected String doInBackground(Map<String, Object>... params) {

            try {
                Map<String, Object> parameters = params[0];

                String url = parameters.get(FORM_URL).toString();
                // The method is stored as an enum, round-tripped through its name, and defaults to
                // GET when the key is absent.
                FormMethod method = parameters.containsKey(FORM_METHOD) ? FormMethod.valueOf(parameters.get(FORM_METHOD).toString()) : FormMethod.GET;
                Request.Builder requestBuilder = new Request.Builder().url(url);


                // GET sends no body. POST, PUT and DELETE all send the remaining parameters as a
                // JSON object, which is "{}" when there are none.
                if (FormMethod.POST.equals(method) || FormMethod.PUT.equals(method) || FormMethod.DELETE.equals(method)) {

                    MediaType JSON = MediaType.parse("application/json");

                    // The reserved keys are left out here, and nested maps become nested JSON
                    // objects.
                    String jsonBodyAsString = getJsonObjectFromMap(parameters).toString();

                    RequestBody body = RequestBody.create(JSON, jsonBodyAsString);

                    Log.d(ZSApplication.getZSInstance().getTagDebug(), "Request body: " + jsonBodyAsString);

                    if (FormMethod.POST.equals(method)) {
                        requestBuilder.post(body);
                    } else if (FormMethod.PUT.equals(method)) {
                        requestBuilder.put(body);
                    } else {
                        requestBuilder = requestBuilder.delete(body);
                    }

                }

                // The interceptor sets these same headers again. Because header() replaces values,
                // the result is the same.
                Map<String, String> headers = getBasicRequestHeaders(endpoint);
                headers.putAll(requestHeaders);

                for (String key : headers.keySet()) {
                    requestBuilder.header(key, headers.get(key));
                }

                Request request = requestBuilder.build();
                long t1 = System.nanoTime();
                // A new client is built for each call, with this instance's HeadersInterceptor, which
                // adds the stored session cookie and stores the one the server sets.
                Response response = new OkHttpClient.Builder().addInterceptor(new HeadersInterceptor()).build()
                        .newCall(request).execute();
                long t2 = System.nanoTime();

                Log.d(ZSApplication.getZSInstance().getTagDebug(),String.format("Received response for %s in %.1fms",
                        response.request().url(), (t2 - t1) / 1e6d));

                // Set before the body is read, so a failure while reading the body still leaves
                // the new code while processResponse takes the -3 path.
                responseCode = response.code();
                // Any exception here, including a body that cannot be read, returns null and leads
                // to error code -3 or a cache replay.
                String jsonResponse = response.body().string();

                // The responseInfo logged here is still the one from the previous reply.
                Log.d(ZSApplication.getZSInstance().getTagDebug(), "Request with code: " + responseCode + "\nresponseInfo: " + responseInfo + "\nand result: " + jsonResponse);

                return jsonResponse;

            } catch (Exception e) {
                Log.e(ZSApplication.getZSInstance().getTagDebug(), "Error performing remote call to endpoint: " + endpoint, e);
                return null;
            }


        }

        @Override
        protected void onPostExecute(String jsonResponse) {

            processResponse(jsonResponse);
        }
    }

    /***********************************************************************************************
     *
     *
     *                      PARSE HELPERS
     */

    /** HELPER METHODS **/

    private JSONObject getJsonObjectFromMap(Map<String, Object> map) throws JSONException {
        Iterator it = map.entrySet().iterator();
        JSONObject paramJson = new JSONObject();

        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            String key = (String) pairs.getKey();

            if(!key.equals(FORM_URL) && !key.equals(FORM_METHOD)){
                paramJson.put(key, (pairs.getValue() instanceof Map) ? getJsonObjectFromMap((Map<String, Object>)pairs.getValue()) : pairs.getValue());
            }

        }
        return paramJson;
    }


    /**
     * Returns true only when a non-empty cached body was found and handed to processResponse,
     * which then notifies the listener. Only ok responses are cached, so a hit is reported with
     * code 200.
     */
    private boolean processRequestFromCache(Map<String, Object> requestParameters) {
        Log.d(ZSApplication.getZSInstance().getTagDebug(), "Http call failed, but trying to fetch contents from cache");
        try {
            String key = createCacheKeyFromRequest(requestParameters);
            String cachedResponse = ZSPreferencesUtils.getString(key);
            if (!TextUtils.isEmpty(cachedResponse)) {
                // Set before the replay, so processResponse treats the cached body as an ok reply.
                responseCode = ZSConstants.HTTP_RESPONSE_OK;
                processResponse(cachedResponse);
                return true;
            }
        } catch (JSONException e) {
            Log.e(ZSApplication.getZSInstance().getTagDebug(),"Failed to create json body from request", e);
        }

        return false;
    }

    /**
     * The key is the MD5 of the URL followed by the JSON body. For example, URL U with {"id":5}
     * hashes U{"id":5}. The method is not part of the key, so a GET and a DELETE to the same URL
     * with no parameters share an entry.
     */
    private String createCacheKeyFromRequest(Map<String, Object> requestParameters)
            throws JSONException {
        return ZSAppUtils.MD5(requestParameters.get(FORM_URL).toString()
                + getJsonObjectFromMap(requestParameters).toString());
    }

    /**
     * A JSONException while building the key is logged, and nothing is stored.
     */
    private void saveRequestInCache(Map<String, Object> requestParameters, String jsonResponse) {
        try {
            String key = createCacheKeyFromRequest(requestParameters);
            ZSPreferencesUtils.putString(key, jsonResponse);
        } catch (JSONException e) {
            Log.e(ZSApplication.getZSInstance().getTagDebug(),"Failed to create json body from request", e);
        }
    }

    /**
     * isNull is true both for a missing key and for JSON null, and both return def. Any other
     * value type is converted to text by optString.
     */
    public static String optString(JSONObject jsonObject, String key, String def) {
        if (jsonObject.isNull(key)) {
            return def;
        }

        return jsonObject.optString(key, def);
    }

    /**
     * A value that cannot be read as a number returns def.
     */
    public static double optDouble(JSONObject jsonObject, String key, double def) {
        if (jsonObject.isNull(key)) {
            return def;
        }

        return jsonObject.optDouble(key, def);
    }

    public static long optLong(JSONObject jsonObject, String key, long def) {
        if (jsonObject.isNull(key)) {
            return def;
        }

        return jsonObject.optLong(key,def);
    }

    public static int optInt(JSONObject jsonObject, String key, int def) {
        if (jsonObject.isNull(key)) {
            return def;
        }

        return jsonObject.optInt(key, def);
    }

    /**
     * An empty string or a date the server formatter cannot parse returns def.
     */
    public static Date optDate(JSONObject jsonObject, String key, Date def) {
        if (jsonObject.isNull(key)) {
            return def;
        }

        try {
            String date = jsonObject.optString(key);
            if (!TextUtils.isEmpty(date)) {
                return ZSAppUtils.getServerDateTimeFormatter().parse(date);
            }

        } catch (ParseException ignored) {}


        return def;
    }

    /**
     * Uses the same formatter as optDate, but has no empty-string check. A parse failure returns
     * def.
     */
    public static Date optDateTime(JSONObject jsonObject, String key, Date def) {
        if (jsonObject.isNull(key)) {
            return def;
        }

        try{
            String date = jsonObject.optString(key);
            return ZSAppUtils.getServerDateTimeFormatter().parse(date);
        }catch (ParseException e){}

        return def;
    }

    public static Boolean optBoolean(JSONObject jsonObject, String key, Boolean def) {
        if (jsonObject.isNull(key)) {
            return def;
        }

        return jsonObject.optBoolean(key, def);
    }

    /**
     * Never returns null. An array element that is not an object reaches parseJson as null.
     * Elements whose instantiation fails are dropped silently.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ZSRemoteDto> List<T> optRemoteDtoArray(JSONObject jsonObject, String key, Class<T> classType) {
        List<T> newList = new ArrayList<T>();

        if (jsonObject.isNull(key)) {
            return newList;
        }

        JSONArray dataArray = jsonObject.optJSONArray(key);

        if (dataArray == null ||
                dataArray.length() <= 0) {
            return newList;
        }

        for (int i = 0; i < dataArray.length(); i++) {
            try {
                JSONObject dataObject = dataArray.optJSONObject(i);
                T data = classType.newInstance();
                data.parseJson(dataObject);
                newList.add(data);
            } catch (InstantiationException ignored) {} catch (IllegalAccessException ignored) {}

        }

        return newList;
    }

    /**
     * Elements that are not numeric become 0, so [1,"x",2.5] gives [1.0, 0.0, 2.5].
     */
    public static List<Double> optDoubleArray(JSONObject jsonObject, String key) {
        List<Double> newList = new ArrayList<Double>();

        if (jsonObject.isNull(key)) {
            return newList;
        }

        JSONArray dataArray = jsonObject.optJSONArray(key);

        if (dataArray == null ||
                dataArray.length() <= 0) {
            return newList;
        }

        for (int i = 0; i < dataArray.length(); i++) {
            double value = dataArray.optDouble(i, 0);
            newList.add(value);
        }

        return newList;
    }

    /**
     * Returns null when the key is missing or null, the value is not an object, or instantiation
     * fails.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ZSRemoteDto> T optRemoteDto(JSONObject jsonObject, String key, Class<T> classType) {
        if (jsonObject.isNull(key)) {
            return null;
        }

        JSONObject dataObject = jsonObject.optJSONObject(key);

        if (dataObject == null) {
            return null;
        }

        try {
            T data = classType.newInstance();
            data.parseJson(dataObject);
            return data;

        } catch (InstantiationException ignored) {} catch (IllegalAccessException ignored) {}

        return null;
    }

    /**
     * Passes def in the classType position with a null default, so a missing or unmatched value
     * returns null.
     */
    public static Enum optEnum(JSONObject jsonObject, String key, Enum def) {
        return optEnum(jsonObject, key, def, null);
    }

    /**
     * classType is any constant of the target enum, and its getClass() selects the type. Matching
     * is by exact, case-sensitive constant name, and a value with no match returns def.
     */
    public static Enum optEnum(JSONObject jsonObject, String key, Enum classType, Enum def) {
        if (jsonObject.isNull(key)) {
            return def;
        }

        String stringValue = jsonObject.optString(key);

        if (stringValue == null) {
            return def;
        }

        try {
            return Enum.valueOf(classType.getClass(), stringValue);
        } catch (IllegalArgumentException ignored) {}

        return def;
    }

    /**
     * Gson writes the non-static, non-transient fields of this object and its superclasses. The
     * output therefore includes request fields such as url, response and data along with the
     * subclass fields.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Builds the object through Gson, not parseJson, so field names must match the JSON keys.
     */
    public static <T>T fromJson(String json, Class<T> classType){
        Gson gson = new Gson();
        return gson.fromJson(json, classType);
    }
}
