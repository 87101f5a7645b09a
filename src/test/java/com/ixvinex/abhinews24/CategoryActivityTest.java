/*
 * Runs CategoryActivity under Robolectric, with StubServer as a JUnit rule that answers the
 * screen's POST. The first test waits for the five category rows, then checks their names and the
 * extras a tap sends. The second walks three failure paths in turn: an empty array, a stopped
 * server and no network.
 */
package com.ixvinex.abhinews24;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.activity.CategoryActivity;
import com.ixvinex.abhinews24.activity.CategoryDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Rule
    public StubServer server = new StubServer();

    @Test
    public void showsEveryCategoryInOrderAndATapOpensItsNews() throws Exception {
        CategoryActivity activity = StubServer.launch(CategoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_category);
        // The reply arrives asynchronously, so the test waits until all five rows are laid out
        // before it reads them.
        StubServer.idleUntil(() -> list.getChildCount() == 5);
        String[] names = {"World", "Sports", "National", "Technology", "Business"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.category_title)).getText().toString());
        }
        // Row 4 is the fifth category, Business, whose id in the stub's reply is "4". The tap must
        // send both values as the title and category_id extras that CategoryDetailsActivity reads.
        list.getChildAt(4).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Business", intent.getStringExtra("title"));
        assertEquals("4", intent.getStringExtra("category_id"));
    }

    @Test
    public void emptyReplyShowsNoRowsFailureAndOfflineToast() throws Exception {
        StubServer.restartEmpty();
        CategoryActivity activity = StubServer.launch(CategoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_category);
        // An adapter appears only after a non-empty reply parses, so a non-null adapter with zero
        // items shows the reply reached listAdaptor as an empty JSON array.
        StubServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        StubServer.stop();
        // With the server stopped the POST fails, and onVolleyError hides the bar and shows the
        // something_went_wrong toast.
        CategoryActivity failed = StubServer.launch(CategoryActivity.class);
        StubServer.idleUntil(() -> failed.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // Offline, showList posts nothing, so the toast appears at once with no waiting, and the
        // progress bar is never made visible.
        StubServer.offline();
        activity = StubServer.launch(CategoryActivity.class);
        assertEquals(activity.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
