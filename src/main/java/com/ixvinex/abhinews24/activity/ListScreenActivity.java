/*
 * Gives each list screen the same life cycle: a subclass's onCreate calls showList, which builds
 * the toolbar, the progress bar and a one-column list, then posts one request with this activity
 * as listener. The reply reaches onVolleyResponse, which parses it as a JSON array and asks the
 * subclass's listAdaptor for the adapter. A parse failure or a failed request hides the progress
 * bar and shows the something_went_wrong toast. The views live in fields that showList fills, so
 * it must run before any callback, and it does because the request is posted as its last step.
 * newsList is the parser the news screens share.
 */
package com.ixvinex.abhinews24.activity;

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
import com.ixvinex.abhinews24.model.NewsPOJO;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The frame shared by the list screens, written like SingleNewsActivity: a Toolbar with Up, a
 * progress bar, and one list filled from the JSON array that one POST returns.
 */
public abstract class ListScreenActivity extends AppCompatActivity implements VollerReponseListner {

    /**
     * These three are set by showList and read by the reply callbacks; they stay null until
     * showList runs.
     */
    Toolbar toolbar;
    RecyclerView recyclerView;
    ProgressBar progressBar;

    /**
     * Shows the screen and posts params to url. When offline, nothing is sent and the
     * internet_connection toast shows.
     */
    protected void showList(int layout, int listId, String title, String url, HashMap<String, String> params) {
        // The layout must hold the ids toolbar and progressBar and the given listId, since each is
        // looked up below and used directly.
        setContentView(layout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar has just been installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(listId);
        // A grid with a span of 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        if (ApiConstants.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            // The progress bar is made visible only when a request is actually sent. The tag
            // "list" comes back as the remark of onVolleyResponse, which does not read it.
            new VolleyUtils().postVolleyApis(this, url, params, this, "list");
        } else {
            Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes the list's adapter from the reply.
     */
    protected abstract RecyclerView.Adapter<?> listAdaptor(JSONArray jsonArray) throws JSONException;

    /**
     * Parses news objects, where all sixteen keys are required, as the home screen does.
     */
    static ArrayList<NewsPOJO> newsList(JSONArray jsonArray) throws JSONException {
        // Parsing is all or nothing: getString throws JSONException when any object lacks a key,
        // so one item missing "viewcount" gives no list at all. Values of other JSON types come
        // back in their string form.
        ArrayList<NewsPOJO> news_list = new ArrayList<>();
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
            // The arguments follow the NewsPOJO constructor's order; all are Strings, so swapping
            // two would still compile and would shift the fields.
            news_list.add(new NewsPOJO(id, heading, slug_url, content_detail, image, category, subcategory, meta_keyword, meta_title, meta_description, action_date, breaking_news, status, publish_date, likecount, viewcount));
        }
        return news_list;
    }

    @Override
    public void onVolleyResponse(String response, String msg) {
        // An empty reply is ignored, as on the other screens.
        if (!response.equals("")) {
            try {
                // The adapter is set only after the whole array parses, so a malformed reply
                // leaves the list without an adapter.
                recyclerView.setAdapter(listAdaptor(new JSONArray(response)));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
            // This runs after either outcome of the parse, so the bar hides for good and bad
            // replies alike.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolleyError(VolleyError error) {
        // A failed request, such as one to an unreachable server, ends the same way as a bad
        // reply: the bar is hidden and the same toast shows.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in showList acts as Back, returning to whichever screen launched
        // this one.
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
