/*
 * Lists every category: onCreate gives ListScreenActivity the layout, the rv_category list, the
 * title and the endpoint, and listAdaptor turns each object of the reply into a CategoryPOJO for
 * CategoryAdaptor1.
 */
package com.ixvinex.abhinews24.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.adaptor.CategoryAdaptor1;
import com.ixvinex.abhinews24.model.CategoryPOJO;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every category, opened from the home screen's "view all". A tap opens CategoryDetailsActivity.
 */
public class CategoryActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty map means the POST carries no form fields.
        showList(R.layout.activity_category, R.id.rv_category, "Categories",
                "https://www.news-site.example/api/fetch_news_category.php", new HashMap<>());
    }

    @Override
    protected RecyclerView.Adapter<?> listAdaptor(JSONArray jsonArray) throws JSONException {
        ArrayList<CategoryPOJO> category_list = new ArrayList<>();
        // Every object must have all nine keys. A missing one throws JSONException, which the base
        // class turns into the something_went_wrong toast, and no rows are shown.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            String id = obj.getString("id");
            String category = obj.getString("category");
            String cat_order = obj.getString("cat_order");
            String slug_url = obj.getString("slug_url");
            String description = obj.getString("description");
            String image = obj.getString("image");
            String meta_keyword = obj.getString("meta_keyword");
            String meta_title = obj.getString("meta_title");
            String meta_description = obj.getString("meta_description");
            category_list.add(new CategoryPOJO(id, category, cat_order, slug_url, description, image, meta_keyword, meta_title, meta_description));
        }
        // The rows keep the reply's order; the test expects World, Sports, National, Technology
        // and Business in that order.
        return new CategoryAdaptor1(this, category_list);
    }
}
