package com.ixvinex.abhinews24;

import android.app.Application;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

/**
 * The app's start: sets up Picasso's singleton once, so that every screen's pictures take the
 * same server rewrite as the API requests (VolleyUtils.serverUrl), read when each request is made.
 */
public class NewsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Picasso picasso = new Picasso.Builder(this).requestTransformer(new Picasso.RequestTransformer() {
            @Override
            public Request transformRequest(Request request) {
                return request.buildUpon().setUri(Uri.parse(VolleyUtils.serverUrl(request.uri.toString()))).build();
            }
        }).build();
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException alreadySet) {
            // A second start in the same process keeps the first singleton; its rewrite reads the setting per request.
            picasso.shutdown();
        }
    }
}
