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
import com.ixvinex.abhinews24.adaptor.CommentAdaptor;
import com.ixvinex.abhinews24.model.CommentPOJO;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every comment of one article, opened from the article's "view all" with the extra "cms_id".
 */
public class CommentActivity extends AppCompatActivity implements VollerReponseListner {

    Toolbar toolbar;
    RecyclerView rv_comment;
    ProgressBar progressBar;
    ArrayList<CommentPOJO> comment_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Comments");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rv_comment = (RecyclerView) findViewById(R.id.rv_comment);
        rv_comment.setLayoutManager(new GridLayoutManager(this, 1));

        if (ApiConstants.isNetworkAvailable(CommentActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> param = new HashMap<>();
            param.put("cms_id", getIntent().getExtras().getString("cms_id"));
            new VolleyUtils().postVolleyApis(CommentActivity.this, "https://www.news-site.example/api/read_comment.php", param,
                    CommentActivity.this, "read_comment");
        } else {
            Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVolleyResponse(String response, String msg) {
        if (!response.equals("") && msg.equals("read_comment")) {
            comment_list.clear();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectone = jsonArray.getJSONObject(i);
                    String id = jsonObjectone.getString("id");
                    String name = jsonObjectone.getString("name");
                    String email = jsonObjectone.getString("email");
                    String comment = jsonObjectone.getString("comment");
                    String cms_id = jsonObjectone.getString("cms_id");
                    comment_list.add(new CommentPOJO(id, name, email, comment, cms_id));
                }
                rv_comment.setAdapter(new CommentAdaptor(CommentActivity.this, comment_list, comment_list.size()));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(CommentActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolleyError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(CommentActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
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
