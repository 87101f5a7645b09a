package com.ixvinex.abhinews24;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.activity.CommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void showsEveryCommentOfTheArticle() throws Exception {
        CommentActivity activity = StubServer.launch(CommentActivity.class, "cms_id", "1");
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        StubServer.idleUntil(() -> list.getChildCount() == 3);
        String[][] comments = {{"Asha", "Good budget for farmers."}, {"Ravi", "Taxes are still too high."}, {"Meena", "Waiting for the details."}};
        for (int i = 0; i < comments.length; i++) {
            assertEquals(comments[i][0], ((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
            assertEquals(comments[i][1], ((TextView) list.getChildAt(i).findViewById(R.id.user_comment)).getText().toString());
        }
    }

    @Test
    public void noCommentsShowNoRowsAndOfflineOnlyToasts() throws Exception {
        CommentActivity activity = StubServer.launch(CommentActivity.class, "cms_id", "3");
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        StubServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        StubServer.offline();
        activity = StubServer.launch(CommentActivity.class, "cms_id", "1");
        assertEquals(activity.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
