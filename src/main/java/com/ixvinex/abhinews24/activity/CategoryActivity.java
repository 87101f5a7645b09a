package com.ixvinex.abhinews24.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.ixvinex.abhinews24.ApiConstants;
import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.VollerReponseListner;
import com.ixvinex.abhinews24.VolleyUtils;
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
public class CategoryActivity extends AppCompatActivity implements VollerReponseListner {

    Toolbar toolbar;
    RecyclerView rv_category;
    ProgressBar progressBar;
    ArrayList<CategoryPOJO> category_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Categories");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rv_category = (RecyclerView) findViewById(R.id.rv_category);
        rv_category.setLayoutManager(new GridLayoutManager(this, 1));

        if (ApiConstants.isNetworkAvailable(CategoryActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            new VolleyUtils().postVolleyApis(CategoryActivity.this, "https://www.news-site.example/api/fetch_news_category.php", new HashMap<>(),
                    CategoryActivity.this, "category");
        } else {
            Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVolleyResponse(String response, String msg) {
        if (!response.equals("") && msg.equals("category")) {
            category_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(response);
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
                rv_category.setAdapter(new CategoryAdaptor1(CategoryActivity.this, category_list));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(CategoryActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolleyError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(CategoryActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVolleyUpdateResponse(String response, String msg) {

    }

    @Override
    public void onVolleyUpdateError(VolleyError error) {

    }
}
