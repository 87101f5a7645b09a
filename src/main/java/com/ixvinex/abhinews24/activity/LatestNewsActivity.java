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
import com.ixvinex.abhinews24.adaptor.TopNewsAdaptor;
import com.ixvinex.abhinews24.model.NewsPOJO;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every latest news item, newest first, opened from the home screen's "view all".
 */
public class LatestNewsActivity extends AppCompatActivity implements VollerReponseListner {

    Toolbar toolbar;
    RecyclerView rv_news;
    ProgressBar progressBar;
    ArrayList<NewsPOJO> news_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_news);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Latest News");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rv_news = (RecyclerView) findViewById(R.id.rv_news);
        rv_news.setLayoutManager(new GridLayoutManager(this, 1));

        if (ApiConstants.isNetworkAvailable(LatestNewsActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            new VolleyUtils().postVolleyApis(LatestNewsActivity.this, "https://www.news-site.example/api/fetch_latest_news.php", new HashMap<>(),
                    LatestNewsActivity.this, "latest_news");
        } else {
            Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVolleyResponse(String response, String msg) {
        if (!response.equals("") && msg.equals("latest_news")) {
            news_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String id = obj.getString("id");
                    String heading = obj.getString("heading");
                    String slug_url = obj.getString("slug_url");
                    String content_detail = obj.getString("content_detail");
                    String image = obj.getString("image");
                    String category = obj.getString("category");
                    String subcategory = obj.getString("subcategory");
                    String meta_keyword = obj.getString("meta_keyword");
                    String meta_title = obj.getString("meta_title");
                    String meta_description = obj.getString("meta_description");
                    String action_date = obj.getString("action_date");
                    String breaking_news = obj.getString("breaking_news");
                    String status = obj.getString("status");
                    String publish_date = obj.getString("publish_date");
                    String likecount = obj.getString("likecount");
                    String viewcount = obj.getString("viewcount");
                    news_list.add(new NewsPOJO(id, heading, slug_url, content_detail, image, category, subcategory, meta_keyword, meta_title, meta_description, action_date, breaking_news, status, publish_date, likecount, viewcount));
                }
                rv_news.setAdapter(new TopNewsAdaptor(LatestNewsActivity.this, news_list));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(LatestNewsActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolleyError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(LatestNewsActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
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
