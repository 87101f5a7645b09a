package com.ixvinex.abhinews24;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's POST requests through one request queue. When the system property
 * "abhinews24.server" is set (for example http://127.0.0.1:8024), it replaces the scheme and host
 * of every URL, so the requests reach a server on this machine (Picasso's image requests take the
 * same rewrite, see NewsApplication).
 */
public class VolleyUtils {
    private static RequestQueue requestQueue;

    /** The URL with its scheme and host replaced by the "abhinews24.server" setting, or as written when unset. */
    public static String serverUrl(String url) {
        String server = System.getProperty("abhinews24.server");
        return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    public void postVolleyApis(Context context, String url, final HashMap<String, String> params, final VollerReponseListner listner, final String tag) {
        StringRequest request = new StringRequest(Request.Method.POST, serverUrl(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listner.onVolleyResponse(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listner.onVolleyError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }
}
