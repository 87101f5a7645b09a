/*
 * Lists the comments of one article: the launch extra "cms_id" is posted under the same key, and
 * listAdaptor builds one CommentPOJO per reply object, in reply order, for CommentAdaptor.
 */
package com.ixvinex.abhinews24.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.R;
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
public class CommentActivity extends ListScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> param = new HashMap<>();
        // getExtras must be non-null, so the launching intent has to carry the "cms_id" extra.
        param.put("cms_id", getIntent().getExtras().getString("cms_id"));
        showList(R.layout.activity_comment, R.id.rv_comment, "Comments",
                "https://www.news-site.example/api/read_comment.php", param);
    }

    @Override
    protected RecyclerView.Adapter<?> listAdaptor(JSONArray jsonArray) throws JSONException {
        ArrayList<CommentPOJO> comment_list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each object needs all five keys. A missing one throws, and the base class shows the
            // something_went_wrong toast instead of a partial list.
            JSONObject jsonObjectone = jsonArray.getJSONObject(i);
            String id = jsonObjectone.getString("id");
            String name = jsonObjectone.getString("name");
            String email = jsonObjectone.getString("email");
            String comment = jsonObjectone.getString("comment");
            String cms_id = jsonObjectone.getString("cms_id");
            comment_list.add(new CommentPOJO(id, name, email, comment, cms_id));
        }
        // The third argument is the list's own size, so the adapter receives the full count, for
        // example 3 for a reply with three comments.
        return new CommentAdaptor(this, comment_list, comment_list.size());
    }
}
