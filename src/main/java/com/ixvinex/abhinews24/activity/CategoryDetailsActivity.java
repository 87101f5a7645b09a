/*
 * Shows the news of one category: onCreate reads the two launch extras and posts the category id,
 * and listAdaptor parses the reply with the shared newsList into a CategoryDetailsAdaptor.
 */
package com.ixvinex.abhinews24.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.adaptor.CategoryDetailsAdaptor;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The news of one category. The launching intent carries "title" (shown in the toolbar) and
 * "category_id" (posted as "category").
 */
public class CategoryDetailsActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> param = new HashMap<>();
        // The extra "category_id" is sent under the form key "category". getExtras must be
        // non-null, so the launching intent has to carry extras.
        param.put("category", getIntent().getExtras().getString("category_id"));
        showList(R.layout.activity_category_details, R.id.rv_news, getIntent().getExtras().getString("title"),
                "https://www.news-site.example/api/fetch_news.php", param);
    }

    @Override
    protected RecyclerView.Adapter<?> listAdaptor(JSONArray jsonArray) throws JSONException {
        // The reply is parsed by the same sixteen-key parser that LatestNewsActivity uses.
        return new CategoryDetailsAdaptor(this, newsList(jsonArray));
    }
}
