/*
 * Static helpers that read and write single values in one private SharedPreferences file, whose
 * name comes from the application object. Every call reopens the file by that name, and every
 * write goes through an editor and commit, which saves synchronously before returning. Missing
 * keys read as an empty string, 0 or false rather than null. Enums are stored by constant name and
 * other objects as Gson JSON, both through the string accessors.
 */
package com.torravio.zs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.torravio.zs.application.ZSApplication;
import com.google.gson.Gson;

public abstract class ZSPreferencesUtils {

    public static String getPrefsFile(){
        return ZSApplication.getZSInstance().getPreferencesFileName();
    }

    public static String getString(String key) {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        // A missing key reads as an empty string, which getEnum and getObject treat as absent.
        return prefs.getString(key, "");
    }

    public static void putString(String key,String value) {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes to storage before returning; its boolean result is ignored.
        editor.commit();
    }

    public static Long getLong(String key) {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        // Because the default is 0, a missing key and a stored 0 look the same; containsKey tells
        // them apart.
        return prefs.getLong(key, 0);
    }

    public static void putLong(String key,Long value) {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static int getInt(String key) {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static void putInt(String key,int value) {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static Boolean getBoolean(String key) {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean(String key,Boolean value) {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * value is used only for its class. An empty or missing entry returns null, and a stored name
     * with no matching constant makes Enum.valueOf throw IllegalArgumentException. Example:
     * putEnum("mode", Mode.DARK) stores "DARK", which getEnum("mode", Mode.LIGHT) turns back into
     * Mode.DARK.
     */
    public static Enum getEnum(String key, Enum value){
        String enumString = getString(key);
        if(!TextUtils.isEmpty(enumString)) {
            return Enum.valueOf(value.getClass(), enumString);
        }
        return null;
    }

    public static void putEnum(String key, Enum value) {
        putString(key, value.name());
    }

    public static Object getObject (String key, Class myClass) {
        Gson gson = new Gson();
        String jsonObject = getString(key);
        // An empty string means the key is missing, so nothing is parsed.
        if (jsonObject != null && jsonObject.length() > 0) {
            try {
                return gson.fromJson(jsonObject, myClass);
            } catch (Exception e) {
                Log.e(ZSApplication.getZSInstance().getTagDebug(), "Error parsing cached device: " + jsonObject);
            }
        }
        return null;
    }

    /**
     * Serialized with a fresh Gson, so getObject with the matching class can rebuild it.
     */
    public static void putObject(String key, Object object) {
        String json = new Gson().toJson(object);
        putString(key, json);
    }

    public static void removeKey(String key) {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Removes every key in this preferences file, not only the keys written through these helpers.
     */
    public static void clear() {
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static boolean containsKey(String key){
        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

}
