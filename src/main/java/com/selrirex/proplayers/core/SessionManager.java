/*
 * Holds the app session. The tokens and user id persist in a private SharedPreferences file named
 * after the class, while the current User and PushPayload live in static fields only for the life
 * of the process. init must run once before getInstance is used, because getInstance returns null
 * until then; later init calls are ignored.
 */
package com.selrirex.proplayers.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrirex.proplayers.model.PushPayload;
import com.selrirex.proplayers.model.User;

public class SessionManager {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;
    private static SessionManager instance;
    public static User user;
    public static PushPayload pushPayload;

    public SessionManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static synchronized SessionManager getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        if(instance == null) {
            instance = new SessionManager(context);
        }
    }

    /**
     * Writes a static field, so the value is shared by every instance and is lost when the process
     * ends.
     */
    public void setPushPayload(PushPayload pushPayload) {
        this.pushPayload = pushPayload;
    }
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Both save methods write the appToken key, so whichever ran last decides the token that
     * ApiRequest sends.
     */
    public void saveTokens(String appToken, String refreshToken) {
        editor.putString("appToken", appToken);
        editor.putString("refreshToken", refreshToken);
        // commit writes synchronously, so the saved values are visible to the next getter call.
        editor.commit();
    }

    public void saveLogin(String appToken, String userId) {
        editor.putString("appToken", appToken);
        editor.putString("userId", userId);
        editor.commit();
    }

    public User getUser() {
        return user;
    }

    public String getAppToken() {
        // A missing key yields the empty-string default, so callers get "" when no token was
        // saved.
        if(prefs.getString("appToken", "")!=null){
            return prefs.getString("appToken", "");
        }
        else {
            return "";
        }
    }

    /**
     * Empty string until saveLogin has stored a user id.
     */
    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public PushPayload getPushPayload() {
        return pushPayload;
    }
}
