package com.ixvinex.abhinews24;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.activity.LatestNewsActivity;
import com.ixvinex.abhinews24.activity.SingleNewsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LatestNewsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void showsEveryItemNewestFirstAndATapOpensIt() throws Exception {
        LatestNewsActivity activity = StubServer.launch(LatestNewsActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_news);
        StubServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals(8, list.getAdapter().getItemCount());
        String[] titles = {"Floods hit the northern districts", "Summit leaders agree on climate fund", "Teachers announce statewide strike"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.news_title)).getText().toString());
        }
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleNewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("category"));
    }

    @Test
    public void emptyReplyShowsNoRowsAndOfflineOnlyToasts() throws Exception {
        StubServer.restartEmpty();
        LatestNewsActivity activity = StubServer.launch(LatestNewsActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_news);
        StubServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        StubServer.offline();
        activity = StubServer.launch(LatestNewsActivity.class);
        assertEquals(activity.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
