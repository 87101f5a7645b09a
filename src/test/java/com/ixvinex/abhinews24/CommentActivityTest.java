/*
 * Launches CommentActivity for article "1" and checks that the three comments from the stub appear
 * in reply order, each with its author name and text.
 */
package com.ixvinex.abhinews24;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.activity.CommentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Rule
    public StubServer server = new StubServer();

    @Test
    public void showsEveryCommentOfTheArticle() throws Exception {
        CommentActivity activity = StubServer.launch(CommentActivity.class, "cms_id", "1");
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        // Rows appear only after the reply is delivered and the adapter is set, so the test waits
        // for three laid-out rows before reading them.
        StubServer.idleUntil(() -> list.getChildCount() == 3);
        String[][] comments = {{"Asha", "Good budget for farmers."}, {"Ravi", "Taxes are still too high."}, {"Meena", "Waiting for the details."}};
        for (int i = 0; i < comments.length; i++) {
            assertEquals(comments[i][0], ((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
            assertEquals(comments[i][1], ((TextView) list.getChildAt(i).findViewById(R.id.user_comment)).getText().toString());
        }
    }
}
