/*
 * Replacement for the Umeng analytics SDK's MobclickAgent (the SDK is not served by any registry).
 * Events, page times and session times are recorded on the device; the online config params are
 * fetched from the config server and kept in SharedPreferences.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Analytics agent. Every record is appended as one JSON object a line to {@link #LOG_FILE} in the
 * app's files directory: {"type":"event","id","label"|"attrs","time"},
 * {"type":"page","name","start","duration"} and {"type":"session","start","duration"}. Page times
 * have no context, so they are kept until the next onPause writes them, as the real agent does.
 */
public class MobclickAgent {

    /** The file the records are appended to, under Context.getFilesDir(). */
    public static final String LOG_FILE = "umeng_analytics.log";
    /** The SharedPreferences that hold the online config params, one string a param. */
    public static final String CONFIG_PREFS = "umeng_online_config";

    private static final String TAG = "MobclickAgent";
    private static final String CONFIG_URL = "http://oc.umeng.com/check_config_update?appkey=";

    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
    private static final List<JSONObject> pendingRecords = new ArrayList<JSONObject>();
    private static long sessionStart;
    private static boolean activityDurationTrack = true;
    private static volatile UmengOnlineConfigureListener onlineConfigureListener;

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, (String) null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        JSONObject record = record("event");
        put(record, "id", eventId);
        put(record, "label", label);
        append(context, record);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attrs) {
        JSONObject record = record("event");
        put(record, "id", eventId);
        put(record, "attrs", attrs == null ? null : new JSONObject(attrs));
        append(context, record);
    }

    public static synchronized void onPageStart(String pageName) {
        pageStarts.put(pageName, System.currentTimeMillis());
    }

    /**
     * A page that was not started is ignored.
     */
    public static synchronized void onPageEnd(String pageName) {
        Long start = pageStarts.remove(pageName);
        if (start != null) {
            JSONObject record = record("page");
            put(record, "name", pageName);
            put(record, "start", start);
            put(record, "duration", System.currentTimeMillis() - start);
            pendingRecords.add(record);
        }
    }

    /**
     * Starts the session time and, unless turned off by openActivityDurationTrack, the activity's
     * page time.
     */
    public static synchronized void onResume(Context context) {
        sessionStart = System.currentTimeMillis();
        if (activityDurationTrack) {
            onPageStart(context.getClass().getName());
        }
    }

    /**
     * Ends the session and writes it together with the page times ended since the last write.
     */
    public static synchronized void onPause(Context context) {
        if (activityDurationTrack) {
            onPageEnd(context.getClass().getName());
        }
        if (sessionStart > 0) {
            JSONObject record = record("session");
            put(record, "start", sessionStart);
            put(record, "duration", System.currentTimeMillis() - sessionStart);
            pendingRecords.add(record);
            sessionStart = 0;
        }
        for (JSONObject record : pendingRecords) {
            append(context, record);
        }
        pendingRecords.clear();
    }

    /**
     * Whether onResume/onPause also time each activity as a page (on by default).
     */
    public static synchronized void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
        onlineConfigureListener = listener;
    }

    /**
     * Fetches the online config params on a background thread: GET {@code
     * http://oc.umeng.com/check_config_update?appkey=<UMENG_APPKEY meta-data, else the package
     * name>} answers a JSON object of param names to values. They replace the stored params, and
     * the listener then gets the object on the main thread. A failed fetch keeps the stored params
     * and calls no listener.
     */
    public static void updateOnlineConfig(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> fetchOnlineConfig(appContext), "umeng-online-config").start();
    }

    /**
     * Returns the stored param, or "" when it is absent.
     */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    private static void fetchOnlineConfig(Context context) {
        try {
            URL url = new URL(CONFIG_URL + URLEncoder.encode(getAppKey(context), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            String body;
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.w(TAG, "online config: HTTP " + connection.getResponseCode());
                    return;
                }
                body = readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
            final JSONObject params = new JSONObject(body);
            SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).edit().clear();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, params.optString(key));
            }
            editor.commit();
            new Handler(Looper.getMainLooper()).post(() -> {
                UmengOnlineConfigureListener listener = onlineConfigureListener;
                if (listener != null) {
                    listener.onDataReceived(params);
                }
            });
        } catch (IOException | JSONException e) {
            Log.w(TAG, "online config update failed", e);
        }
    }

    private static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_APPKEY") != null) {
                return String.valueOf(info.metaData.get("UMENG_APPKEY"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no application info", e);
        }
        return context.getPackageName();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static JSONObject record(String type) {
        JSONObject record = new JSONObject();
        put(record, "type", type);
        put(record, "time", System.currentTimeMillis());
        return record;
    }

    private static void put(JSONObject record, String name, Object value) {
        try {
            record.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Records stay in this file on the device, unlike the Umeng SDK, which sends its analytics to
     * the Umeng server.
     */
    private static synchronized void append(Context context, JSONObject record) {
        File file = new File(context.getFilesDir(), LOG_FILE);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(record.toString());
            writer.write('\n');
        } catch (IOException e) {
            Log.w(TAG, "cannot record " + record, e);
        }
    }
}
