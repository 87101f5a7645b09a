/*
 * Lists the latest news through ListScreenActivity, posting no form fields and parsing the reply
 * with the shared newsList.
 */
package com.ixvinex.abhinews24.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.adaptor.TopNewsAdaptor;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every latest news item, newest first, opened from the home screen's "view all".
 */
public class LatestNewsActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.layout.activity_latest_news, R.id.rv_news, "Latest News",
                "https://www.news-site.example/api/fetch_latest_news.php", new HashMap<>());
    }

    @Override
    protected RecyclerView.Adapter<?> listAdaptor(JSONArray jsonArray) throws JSONException {
        // The rows are drawn by TopNewsAdaptor, not by the CategoryDetailsAdaptor that the
        // category screen uses.
        return new TopNewsAdaptor(this, newsList(jsonArray));
    }
}
