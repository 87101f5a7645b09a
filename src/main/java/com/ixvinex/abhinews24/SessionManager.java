package com.ixvinex.abhinews24;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Reads the logged-in user from the app's preferences. An absent value reads as "", and an empty
 * user_id means a guest.
 */
public class SessionManager {
    public static final String PREF_NAME = "abhinews24_session";
    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put("user_id", pref.getString("user_id", ""));
        user.put("user_name", pref.getString("user_name", ""));
        user.put("user_email", pref.getString("user_email", ""));
        return user;
    }
}
