/*
 * Checks that the latest-news screen lists the stub's items newest first and that tapping a row
 * opens that article in SingleNewsActivity.
 */
package com.ixvinex.abhinews24;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.activity.LatestNewsActivity;
import com.ixvinex.abhinews24.activity.SingleNewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LatestNewsActivityTest {

    @Rule
    public StubServer server = new StubServer();

    @Test
    public void showsEveryItemNewestFirstAndATapOpensIt() throws Exception {
        LatestNewsActivity activity = StubServer.launch(LatestNewsActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_news);
        // The adapter is set only once the reply has arrived, so its presence marks the load as
        // done. The stub data is expected to yield eight items.
        StubServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals(8, list.getAdapter().getItemCount());
        String[] titles = {"Floods hit the northern districts", "Summit leaders agree on climate fund", "Teachers announce statewide strike"};
        for (int i = 0; i < titles.length; i++) {
            // Only the first three laid-out rows are compared, in order, against the headings
            // expected newest first.
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.news_title)).getText().toString());
        }
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleNewsActivity.class.getName(), intent.getComponent().getClassName());
        // The third row's item should arrive as string extras, with id "4" and category "1".
        assertEquals("4", intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("category"));
    }
}
