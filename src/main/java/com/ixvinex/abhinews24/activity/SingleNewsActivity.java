/*
 * Shows one news article with a few of its comments and a horizontal strip of related news, and
 * lets a signed-in user post a comment. onCreate reads the article id and category from the
 * launching intent, wires the views and, when a network is up, sends three POST requests tagged
 * "single", "read_comment" and "related". The activity is the listener for each request, so every
 * reply comes back through onVolleyResponse, which dispatches on that tag. news_id is shared by
 * all the requests, both share actions and the link to the full comment screen.
 * postCommentFunction sends a "write_comment" request, and a "200" status on its reply starts a
 * new "read_comment" fetch so the comment preview refreshes.
 */
package com.ixvinex.abhinews24.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.ixvinex.abhinews24.ApiConstants;
import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.SessionManager;
import com.ixvinex.abhinews24.VollerReponseListner;
import com.ixvinex.abhinews24.VolleyUtils;
import com.ixvinex.abhinews24.adaptor.CommentAdaptor;
import com.ixvinex.abhinews24.adaptor.RelatedNewsAdaptor;
import com.ixvinex.abhinews24.model.CommentPOJO;
import com.ixvinex.abhinews24.model.NewsPOJO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleNewsActivity extends AppCompatActivity implements VollerReponseListner {

    Toolbar toolbar;

    RecyclerView rv_related, rv_comment;
    RecyclerView.LayoutManager rv_relatedManger, rv_commentManger;
    ImageView news_image,btn_post_comment;
    TextView news_title, news_date, news_views, news_desc, coment_viewall,tv_first_cmnt,tv_login_first;
    /**
     * Filled by rvRelatedNewsFunction, which appends to it and shuffles it but does not clear it,
     * so each "related" reply adds to what is already here.
     */
    ArrayList<NewsPOJO> related_news_list = new ArrayList<>();
    String url;
    /**
     * Both come from the intent extras "id" and "category"; news_id is sent as "id" for the
     * article and as "cms_id" for the comment endpoints.
     */
    String news_id, category_id;
    EditText et_comment_box;
    /**
     * Cleared at the start of every "read_comment" reply, so the refetch after posting replaces
     * the list instead of duplicating it.
     */
    ArrayList<CommentPOJO> comment_list = new ArrayList<>();
    ProgressBar progressBar;
    RelativeLayout layout_share,layout_et_cmnt;

    /**
     * Horizontal, non-reversed layout; this is the manager actually attached to the related news
     * strip.
     */
    LinearLayoutManager horizontal_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_news);

        //toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // The launcher must supply both extras as strings, because every request below is keyed by
        // them.
        news_id = intent.getExtras().getString("id");
        category_id = intent.getExtras().getString("category");

        //toolbar
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setTitle("Full News");
        }
        progressBar = findViewById(R.id.progressBar);

        news_title = findViewById(R.id.news_title);
        news_date = findViewById(R.id.news_date);
        news_views = findViewById(R.id.news_views);
        news_desc = findViewById(R.id.news_description);

        rv_related = findViewById(R.id.rv_relatednews);
        news_image = findViewById(R.id.news_image);

        //comment
        et_comment_box = findViewById(R.id.et_comment);
        btn_post_comment = findViewById(R.id.btn_post_comment);
        layout_et_cmnt = findViewById(R.id.layout_et_cmnt);
        tv_login_first = findViewById(R.id.tv_login_first);
        tv_first_cmnt = findViewById(R.id.tv_first_comment);

        rv_relatedManger = new LinearLayoutManager(this);
        horizontal_layout = new LinearLayoutManager(SingleNewsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv_related.setLayoutManager(horizontal_layout);

        rv_comment = findViewById(R.id.rv_comment);
        // A span count of 1 lays the comments out as a single vertical column.
        rv_commentManger = new GridLayoutManager(this,1);
        rv_comment.setLayoutManager(rv_commentManger);

        coment_viewall = findViewById(R.id.comment_viewall);
        // Opens the full comment screen with the article id under "cms_id", the same key the
        // comment endpoints use.
        coment_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SingleNewsActivity.this,CommentActivity.class);
                intent.putExtra("cms_id",news_id);
                startActivity(intent);
            }
        });

        layout_share = findViewById(R.id.layout_share);
        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is read from the TextView at click time, so before the "single" reply
                // arrives this shares whatever text the layout holds.
                String title = news_title.getText().toString();
                ApiConstants.shareNews(title,news_image,SingleNewsActivity.this,news_id);
            }
        });

        // The three requests go out together with no ordering, so replies can arrive in any order;
        // each handler only touches its own views, and the spinner is hidden by whichever of the
        // "single" or "related" handlers finishes first.
        if (ApiConstants.isNetworkAvailable(SingleNewsActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> param = new HashMap<>();
            param.put("id", news_id);
            new VolleyUtils().postVolleyApis(SingleNewsActivity.this, "https://www.news-site.example/api/fetch_single_new.php", param,
                    SingleNewsActivity.this, "single");

            //comment
            HashMap<String, String> param2 = new HashMap<>();
            param2.put("cms_id", news_id);
            new VolleyUtils().postVolleyApis(SingleNewsActivity.this, "https://www.news-site.example/api/read_comment.php", param2,
                    SingleNewsActivity.this, "read_comment");

            //relatednews
            HashMap<String, String> param3 = new HashMap<>();
            param3.put("category", category_id);
            new VolleyUtils().postVolleyApis(SingleNewsActivity.this, "https://www.news-site.example/api/fetch_news.php", param3,
                    SingleNewsActivity.this, "related");

        } else {
            // Offline, nothing is requested and nothing retries later; the screen keeps its layout
            // defaults.
            Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        }

        // comment write visibility
        SessionManager sessionManager = new SessionManager(SingleNewsActivity.this);
        String user_id = sessionManager.getUserDetails().get("user_id");
        if (user_id.equals("")) {
            tv_login_first.setVisibility(View.VISIBLE);
            layout_et_cmnt.setVisibility(View.GONE);
            tv_first_cmnt.setVisibility(View.GONE);


        } else {
            tv_login_first.setVisibility(View.GONE);
            layout_et_cmnt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the reply as an array of objects with five string fields; if any field is missing,
     * getString throws, the loop stops and the generic error toast is shown, leaving comment_list
     * partly filled and the views unchanged.
     */
    private void rvComentFunction(String response) {
        comment_list.clear();
        Log.e("ReadComment","response"+response);
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObjectone = jsonArray.getJSONObject(i);
                String id = jsonObjectone.getString("id");
                String name = jsonObjectone.getString("name");
                String email = jsonObjectone.getString("email");
                String comment = jsonObjectone.getString("comment");
                String cms_id = jsonObjectone.getString("cms_id");

                comment_list.add(new CommentPOJO(id,name,email,comment,cms_id));
            }

            // "View all" appears only with three or more comments; with two or fewer, every
            // comment already fits in the preview.
            if (comment_list.size() < 3) {
                coment_viewall.setVisibility(View.GONE);
            } else {
                coment_viewall.setVisibility(View.VISIBLE);
            }

            // With no comments the list is hidden either way; only a signed-in user also gets the
            // prompt to write the first comment.
            if (comment_list.isEmpty()) {
                SessionManager sessionManager = new SessionManager(SingleNewsActivity.this);
                String user_id = sessionManager.getUserDetails().get("user_id");
                if (user_id.equals("")) {
                    tv_first_cmnt.setVisibility(View.GONE);
                    rv_comment.setVisibility(View.GONE);
                } else {
                    tv_first_cmnt.setVisibility(View.VISIBLE);
                    rv_comment.setVisibility(View.GONE);
                }
            } else {
                tv_first_cmnt.setVisibility(View.GONE);
                rv_comment.setVisibility(View.VISIBLE);
                // Preview count is the smaller of the list size and 2, for example 5 comments give
                // 2 and 1 comment gives 1; it is passed to CommentAdaptor together with the full
                // list.
                int size;
                if (comment_list.size() < 2) {
                    size = comment_list.size();
                } else {
                    size = 2;
                }
                CommentAdaptor commentAdaptor = new CommentAdaptor(SingleNewsActivity.this, comment_list,size);
                rv_comment.setAdapter(commentAdaptor);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(SingleNewsActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the same sixteen-field news object shape as the "single" reply, builds one NewsPOJO
     * per element, then shuffles and attaches a fresh adapter. A parse error hides the spinner and
     * shows the generic error toast.
     */
    private void rvRelatedNewsFunction(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObjectone = jsonArray.getJSONObject(i);
                String id = jsonObjectone.getString("id");
                String heading = jsonObjectone.getString("heading");
                String slug_url = jsonObjectone.getString("slug_url");
                String content_detail = jsonObjectone.getString("content_detail");
                String image = jsonObjectone.getString("image");
                String category = jsonObjectone.getString("category");
                String subcategory = jsonObjectone.getString("subcategory");
                String meta_keyword = jsonObjectone.getString("meta_keyword");
                String meta_title = jsonObjectone.getString("meta_title");
                String meta_description = jsonObjectone.getString("meta_description");
                String action_date = jsonObjectone.getString("action_date");
                String breaking_news = jsonObjectone.getString("breaking_news");
                String status = jsonObjectone.getString("status");
                String publish_date = jsonObjectone.getString("publish_date");
                String likecount = jsonObjectone.getString("likecount");
                String viewcount = jsonObjectone.getString("viewcount");
                url = image;
                related_news_list.add(new NewsPOJO(id, heading, slug_url, content_detail, image, category, subcategory, meta_keyword, meta_title, meta_description, action_date, breaking_news, status, publish_date, likecount, viewcount));
            }
            // Shuffling means the related strip comes up in a different order each time it is
            // built.
            Collections.shuffle(related_news_list);
            RelatedNewsAdaptor adaptor = new RelatedNewsAdaptor(SingleNewsActivity.this, related_news_list);
            rv_related.setAdapter(adaptor);
            progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Toast.makeText(SingleNewsActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The share menu item does the same thing as the share layout; the home arrow goes back.
        // Both cases still fall through to the superclass call for the return value.
        switch (item.getItemId()) {
            case R.id.action_share:
                ApiConstants.shareNews(news_title.getText().toString(),news_image,SingleNewsActivity.this,news_id);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        // Returning true is what makes the inflated share menu visible.
        return true;
    }

    /**
     * Central dispatcher for every request this screen sends, keyed by the tag passed when the
     * request was made; an empty reply is dropped for every tag without touching any view.
     */
    @Override
    public void onVolleyResponse(String response, String msg) {
        Log.e("Single", "response" + response);

        if (!response.equals("")) {

            if (msg.equals("single")) {

                try {
                    // The reply is an array; each element overwrites the same views, so if it
                    // holds several objects the last one is what is displayed.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObjectone = jsonArray.getJSONObject(i);
                        String id = jsonObjectone.getString("id");
                        String heading = jsonObjectone.getString("heading");
                        String slug_url = jsonObjectone.getString("slug_url");
                        String content_detail = jsonObjectone.getString("content_detail");
                        String image = jsonObjectone.getString("image");
                        String category = jsonObjectone.getString("category");
                        String subcategory = jsonObjectone.getString("subcategory");
                        String meta_keyword = jsonObjectone.getString("meta_keyword");
                        String meta_title = jsonObjectone.getString("meta_title");
                        String meta_description = jsonObjectone.getString("meta_description");
                        String action_date = jsonObjectone.getString("action_date");
                        String breaking_news = jsonObjectone.getString("breaking_news");
                        String status = jsonObjectone.getString("status");
                        String publish_date = jsonObjectone.getString("publish_date");
                        String likecount = jsonObjectone.getString("likecount");
                        String viewcount = jsonObjectone.getString("viewcount");

                        // The image field holds a file name that is appended to the images folder
                        // URL and loaded into the header image by Picasso.
                        Picasso.with(SingleNewsActivity.this).load("https://www.news-site.example/admin/images/" + image).into(news_image);
                        news_title.setText(heading);
                        news_date.setText(action_date);
                        news_views.setText(viewcount);

                        // content_detail carries HTML, which ApiConstants.htmlTextRender turns
                        // into the text shown in the description view.
                        String outputText = ApiConstants.htmlTextRender(content_detail);
                        news_desc.setText(outputText);

                        progressBar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            if (msg.equals("related")) {
                rvRelatedNewsFunction(response);
            }

            if (msg.equals("read_comment")) {
                rvComentFunction(response);
            }

            if (msg.equals("write_comment")) {
                Log.e("Write_comment","response"+response);

                // The box is cleared before the reply is parsed, so the typed text is gone even
                // when the server does not accept the comment.
                et_comment_box.setText("");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String msg_comment = jsonObject.getString("msg");
                    // Only the status strings "200" and "201" are handled: "200" refetches the
                    // comments and shows the server message, "201" only shows the message, and any
                    // other status does nothing visible.
                    if (status.equals("200")){
                        HashMap<String, String> param2 = new HashMap<>();
                        param2.put("cms_id", news_id);
                        new VolleyUtils().postVolleyApis(SingleNewsActivity.this, "https://www.news-site.example/api/read_comment.php", param2,
                                SingleNewsActivity.this, "read_comment");
                        Toast.makeText(this, msg_comment, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("201")){
                        Toast.makeText(this, msg_comment, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SingleNewsActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * One handler serves all four request tags, so it cannot tell which request failed; it always
     * hides the spinner and shows the generic error toast.
     */
    @Override
    public void onVolleyError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        Log.e("Single", "error" + error);
        Toast.makeText(SingleNewsActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a View so it fits the signature of a layout click handler. Only an exactly empty box
     * is rejected, so text made of spaces is still sent. The comment is tied to the article by
     * news_id and to the user by the session name and email, not by user_id.
     */
    public void postCommentFunction(View v){
        if (et_comment_box.getText().toString().equals("")){
            Toast.makeText(this, getResources().getString(R.string.comment_alert), Toast.LENGTH_SHORT).show();
        } else {
            String user_name = new SessionManager(SingleNewsActivity.this).getUserDetails().get("user_name");
            String user_email = new SessionManager(SingleNewsActivity.this).getUserDetails().get("user_email");

            HashMap<String, String> param = new HashMap<>();
            param.put("name", user_name);
            param.put("email", user_email);
            param.put("comment", et_comment_box.getText().toString());
            param.put("cms_id", news_id);

            // The network check comes after the parameters are built, so when offline the map is
            // simply discarded and the text stays in the box.
            if (ApiConstants.isNetworkAvailable(SingleNewsActivity.this)) {
                new VolleyUtils().postVolleyApis(SingleNewsActivity.this, "https://www.news-site.example/api/write_comment.php", param, SingleNewsActivity.this, "write_comment");
            } else {
                Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Required by the listener interface; this screen does nothing with update replies or update
     * errors.
     */
    @Override
    public void onVolleyUpdateResponse(String response, String msg) {

    }

    @Override
    public void onVolleyUpdateError(VolleyError error) {

    }
}
