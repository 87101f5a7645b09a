/*
 * Drives MainActivity and its home fragment against StubServer and checks the four home sections:
 * the banner pager with its dots, the categories, the latest news list and the top news pager with
 * its dots. open waits until every section has content. The helpers read row text, tell which dot
 * is active from its drawable resource, and capture the intent that a click starts. Separate tests
 * cover banner paging by position, empty replies, no network and a stopped server.
 */
package com.ixvinex.abhinews24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvinex.abhinews24.activity.CategoryActivity;
import com.ixvinex.abhinews24.activity.CategoryDetailsActivity;
import com.ixvinex.abhinews24.activity.LatestNewsActivity;
import com.ixvinex.abhinews24.activity.MainActivity;
import com.ixvinex.abhinews24.activity.SingleNewsActivity;
import com.ixvinex.abhinews24.adaptor.BannersAdaptor;
import com.ixvinex.abhinews24.model.NewsPOJO;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set by open or directly by a test; the view helpers read from it, so it must be set before
     * they are called.
     */
    MainActivity activity;

    @Rule
    public StubServer server = new StubServer();

    /** Starts the app and waits until all four home sections are filled from the stub. */
    private void open() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Each section fills from its own reply, in any order, so only all four together mark the
        // page as ready.
        StubServer.idleUntil(() -> dots(R.id.topnews_dots).getChildCount() > 0 && dots(R.id.banner_dots).getChildCount() > 0
                && list(R.id.rv_latest_news).getChildCount() > 0 && list(R.id.rv_category).getChildCount() > 0);
    }

    private LinearLayout dots(int id) {
        return activity.findViewById(id);
    }

    private ViewGroup list(int id) {
        return activity.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean active(LinearLayout dots, int i) {
        // A dot counts as active when its ImageView's drawable was created from
        // R.drawable.active_dots; the Robolectric shadow records the source resource id.
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.active_dots;
    }

    private Intent click(View view) {
        view.performClick();
        // getNextStartedActivity returns and removes the oldest intent not yet read, so each
        // click's intent should be checked before the next click.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertArticle(Intent intent, String id, String category) {
        assertEquals(SingleNewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(category, intent.getStringExtra("category"));
    }

    private static void assertShared(Intent chooser, String title) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A share goes through a chooser; the text of the wrapped send intent begins with the
        // headline and is followed by the article link.
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).startsWith(title));
    }

    @Test
    public void homeShowsEverySectionFromTheServer() throws Exception {
        open();
        // ViewPager2 holds an inner RecyclerView as its first child, and that list's first child
        // is the page shown.
        View banner = ((ViewGroup) list(R.id.view_pager).getChildAt(0)).getChildAt(0);
        assertEquals("Floods hit the northern districts", text(banner, R.id.title));
        // Two breaking-news items give two banner dots, and the first is active at start.
        assertEquals(2, dots(R.id.banner_dots).getChildCount());
        assertTrue(active(dots(R.id.banner_dots), 0));
        ViewGroup categories = list(R.id.rv_category);
        assertEquals(4, categories.getChildCount());
        String[] names = {"World", "Sports", "National", "Technology"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(categories.getChildAt(i), R.id.category_title));
        }
        ViewGroup latest = list(R.id.rv_latest_news);
        assertEquals(3, latest.getChildCount());
        assertEquals("Summit leaders agree on climate fund", text(latest.getChildAt(1), R.id.news_title));
        assertEquals("Teachers announce statewide strike. Full story & details of item 4.", text(latest.getChildAt(2), R.id.description));
        // The top news pager has eight pages and one dot per page.
        assertEquals(8, ((ViewPager) activity.findViewById(R.id.topnews_view_pager)).getAdapter().getCount());
        assertEquals(8, dots(R.id.topnews_dots).getChildCount());
    }

    @Test
    public void bannerTapOpensTheArticleAndShareSharesIt() throws Exception {
        open();
        View banner = ((ViewGroup) list(R.id.view_pager).getChildAt(0)).getChildAt(0);
        // Tapping the banner body opens article "2" of category "1"; the share button on the same
        // page must start a chooser instead.
        assertArticle(click(banner.findViewById(R.id.main_layout)), "2", "1");
        assertShared(click(banner.findViewById(R.id.layout_share)), "Floods hit the northern districts");
    }

    @Test
    public void bannerPageShowsTheBannerOfItsPositionInAnyOrder() throws Exception {
        open();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        String[] banners = {"Floods hit the northern districts", "Summit leaders agree on climate fund"};
        // The positions run past the two banners, so each page shows banners[page % 2]. Pages 4
        // and 6 give the first banner, page 3 gives the second, and going back to 0 must give the
        // first again.
        for (int page : new int[] {4, 6, 3, 0}) {
            pager.setCurrentItem(page, false);
            StubServer.idleUntil(() -> true);
            // findViewHolderForAdapterPosition reads the page bound to that exact position, so a
            // page bound for an earlier position would show the wrong headline.
            View shown = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page).itemView;
            assertEquals(banners[page % 2], text(shown, R.id.title));
        }
    }

    @Test
    public void recreatedBannersPageShowsTheBannerOfItsPosition() {
        // No server wait here: the adapter is built by hand from two items, and instantiateItem is
        // called directly for each position.
        activity = Robolectric.setupActivity(MainActivity.class);
        ArrayList<NewsPOJO> banners = new ArrayList<>();
        for (String heading : new String[] {"First", "Second"}) {
            banners.add(new NewsPOJO("1", heading, "", "", "", "1", "", "", "", "", "", "1", "1", "", "0", "0"));
        }
        BannersAdaptor adaptor = new BannersAdaptor(activity, banners);
        // Positions 0, 1, 2 and 0 map to First, Second, First and First; position 2 wraps because
        // 2 % 2 = 0, and going back to 0 must still bind First.
        for (int page : new int[] {0, 1, 2, 0}) {
            View shown = (View) adaptor.instantiateItem(new FrameLayout(activity), page);
            assertEquals(banners.get(page % 2).getHeading(), text(shown, R.id.title));
        }
    }

    @Test
    public void noBreakingNewsShowsNoBannerPage() throws Exception {
        // When the stub returns empty replies, the banner pager gets an adapter with no items and
        // shows no dots.
        StubServer.restartEmpty();
        activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        StubServer.idleUntil(() -> pager.getAdapter() != null);
        // Advancing the main looper's clock by a full second also runs work posted with a delay,
        // so the zero counts must hold after that work, not just at start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pager.getAdapter().getItemCount());
        assertEquals(0, dots(R.id.banner_dots).getChildCount());
    }

    @Test
    public void categoryImageAndRowOpenDetailsAndViewAllOpensEveryCategory() throws Exception {
        open();
        // The category image and the whole row are both tap targets. Index 0 is World with id "2",
        // and index 1 is Sports with id "3".
        Intent intent = click(list(R.id.rv_category).getChildAt(0).findViewById(R.id.category_image));
        assertEquals(CategoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("World", intent.getStringExtra("title"));
        assertEquals("2", intent.getStringExtra("category_id"));
        intent = click(list(R.id.rv_category).getChildAt(1));
        assertEquals("Sports", intent.getStringExtra("title"));
        assertEquals("3", intent.getStringExtra("category_id"));
        // The home section lays out four categories, while CategoryActivity, opened from view all,
        // lists five.
        assertEquals(CategoryActivity.class.getName(), click(activity.findViewById(R.id.category_viewall)).getComponent().getClassName());
    }

    @Test
    public void latestNewsTapSharesAndViewAll() throws Exception {
        open();
        View row = list(R.id.rv_latest_news).getChildAt(1);
        // Row 1 of the latest list is article "7" in category "2", and its share button shares the
        // same headline.
        assertArticle(click(row), "7", "2");
        assertShared(click(row.findViewById(R.id.layout_share)), "Summit leaders agree on climate fund");
        assertEquals(LatestNewsActivity.class.getName(), click(activity.findViewById(R.id.latest_news_viewall)).getComponent().getClassName());
    }

    @Test
    public void topNewsDotsFollowThePageAndTapOpensThatArticle() throws Exception {
        open();
        ViewPager pager = activity.findViewById(R.id.topnews_view_pager);
        assertTrue(active(dots(R.id.topnews_dots), 0));
        // Jumping to page 5 without animation must move the active dot from 0 to 5.
        pager.setCurrentItem(5, false);
        StubServer.idleUntil(() -> true);
        assertTrue(active(dots(R.id.topnews_dots), 5));
        assertTrue(!active(dots(R.id.topnews_dots), 0));
        // Only pages the ViewPager keeps as children can be clicked, and each must open the
        // article whose id matches its own headline.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            Intent intent = click(page);
            assertEquals(StubServer.idOf(text(page, R.id.news_title)), intent.getStringExtra("id"));
        }
    }

    @Test
    public void offlineSendsNothingAndToasts() throws Exception {
        StubServer.offline();
        activity = Robolectric.setupActivity(MainActivity.class);
        // The home screen's toast uses internet_connection_message, a different string from the
        // internet_connection that the list screens show.
        assertEquals(activity.getString(R.string.internet_connection_message), ShadowToast.getTextOfLatestToast());
        // Half a second of real time lets any reply arrive before the looper is drained, so the
        // null adapters then show that no request went out.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertNull(((RecyclerView) list(R.id.rv_latest_news)).getAdapter());
        assertNull(((ViewPager) activity.findViewById(R.id.topnews_view_pager)).getAdapter());
    }

    @Test
    public void failedRequestHidesTheProgressBar() throws Exception {
        StubServer.stop();
        activity = Robolectric.setupActivity(MainActivity.class);
        View progressBar = activity.findViewById(R.id.progressBar);
        // With the server stopped every request fails, and the bar must end hidden.
        StubServer.idleUntil(() -> progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, progressBar.getVisibility());
    }
}
