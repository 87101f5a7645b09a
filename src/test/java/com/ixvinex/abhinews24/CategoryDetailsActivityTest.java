/*
 * Launches CategoryDetailsActivity with the title and category_id extras against the stub. It then
 * checks the toolbar title, the number of news rows for the category and the extras a row tap
 * sends to SingleNewsActivity.
 */
package com.ixvinex.abhinews24;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.activity.CategoryDetailsActivity;
import com.ixvinex.abhinews24.activity.SingleNewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailsActivityTest {

    @Rule
    public StubServer server = new StubServer();

    @Test
    public void showsTheTitleAndTheNewsOfTheCategory() throws Exception {
        CategoryDetailsActivity activity = StubServer.launch(CategoryDetailsActivity.class, "title", "National", "category_id", "1");
        RecyclerView list = activity.findViewById(R.id.rv_news);
        StubServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals("National", activity.getSupportActionBar().getTitle());
        // Six items are expected for category "1" in the stub's reply.
        assertEquals(6, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.news_title)).getText().toString();
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleNewsActivity.class.getName(), intent.getComponent().getClassName());
        // StubServer.idOf maps a shown heading back to its id, so the check holds whichever
        // article lands first. The category of the tapped article must come back as the "1" that
        // was posted.
        assertEquals(StubServer.idOf(title), intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("category"));
    }
}
