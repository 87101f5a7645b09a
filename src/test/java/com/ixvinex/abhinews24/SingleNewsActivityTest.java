/*
 * Exercises the single-article screen against a fresh stub for each test: shown fields, the
 * picture, related news, the comment list and posting, sharing, and the offline and
 * unreachable-server paths. Tests needing a signed-in user write the session preferences before
 * opening. open launches the activity with id and category extras and waits until the article, the
 * related list and the comment area have settled. The find, text and list helpers read from
 * whichever activity was opened last.
 */
package com.ixvinex.abhinews24;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.activity.CommentActivity;
import com.ixvinex.abhinews24.activity.SingleNewsActivity;

import java.io.FileInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleNewsActivityTest {
    SingleNewsActivity activity;

    @Rule
    public StubServer server = new StubServer();

    private static void logIn(String email) {
        // commit writes synchronously, so the session is stored before the activity launched
        // afterwards reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("user_id", "7").putString("user_name", "Tester").putString("user_email", email).commit();
    }

    /** Opens the article as the app's lists do, and waits for the article, related news and comments. */
    private void open(String id, String category) throws Exception {
        activity = StubServer.launch(SingleNewsActivity.class, "id", id, "category", category);
        // The last clause covers the three ways the comment area can settle: a list adapter, the
        // invitation to write the first comment, or the login prompt for a guest.
        StubServer.idleUntil(() -> text(R.id.news_title).length() > 0 && list(R.id.rv_relatednews).getChildCount() > 0
                && (list(R.id.rv_comment).getAdapter() != null || find(R.id.tv_first_comment).getVisibility() == View.VISIBLE
                || find(R.id.tv_login_first).getVisibility() == View.VISIBLE));
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private void assertSharedTitle() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Parliament passes the new budget\n"));
        // The article's id and category are both "1" here, so this check holds whichever of them
        // ends the shared text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("=1"));
    }

    @Test
    public void articleShowsTheServersFieldsWithHtmlAsText() throws Exception {
        logIn("tester@example.com");
        open("1", "1");
        assertEquals("Parliament passes the new budget", text(R.id.news_title));
        assertEquals("2026-12-10", text(R.id.news_date));
        assertEquals("120", text(R.id.news_views));
        // The expected description is plain text, so any markup in the server's field must appear
        // rendered, not raw.
        assertEquals("Parliament passes the new budget. Full story & details of item 1.", text(R.id.news_description));
        assertEquals(View.GONE, find(R.id.progressBar).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void articleImageIsThePictureTheStubServes() throws Exception {
        open("3", "1");
        ImageView image = activity.findViewById(R.id.news_image);
        // Native graphics mode gives decoded pictures real pixels. Once the loader has set a
        // bitmap, its width and top-left pixel are compared with the file the stub serves.
        StubServer.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Bitmap served = BitmapFactory.decodeStream(new FileInputStream("stubs/images/news_3.png"));
        assertEquals(served.getWidth(), shown.getWidth());
        assertEquals(served.getPixel(0, 0), shown.getPixel(0, 0));
    }

    @Test
    public void relatedNewsShowsAtMostFiveAndATapReplacesTheArticle() throws Exception {
        logIn("tester@example.com");
        open("1", "1");
        assertEquals(5, list(R.id.rv_relatednews).getAdapter().getItemCount());
        View row = list(R.id.rv_relatednews).getChildAt(0);
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleNewsActivity.class.getName(), intent.getComponent().getClassName());
        // idOf looks up the tapped heading in stubs/news.json, so the test does not fix which
        // related item comes first. For an unknown heading it returns null, and this assertion
        // then fails.
        assertEquals(StubServer.idOf(((TextView) row.findViewById(R.id.news_title)).getText().toString()), intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("category"));
        // The current screen finishes as the new article starts, so related taps replace screens
        // instead of stacking them.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void threeCommentsShowTwoRowsAndViewAllOpensEveryComment() throws Exception {
        logIn("tester@example.com");
        open("1", "1");
        // Three stored comments give only two rows, which is why the view-all link is shown.
        assertEquals(2, list(R.id.rv_comment).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, find(R.id.comment_viewall).getVisibility());
        find(R.id.comment_viewall).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("cms_id"));
    }

    @Test
    public void fewerCommentsHideViewAllAndNoneInvitesTheFirst() throws Exception {
        logIn("tester@example.com");
        open("2", "1");
        assertEquals(1, list(R.id.rv_comment).getAdapter().getItemCount());
        assertEquals(View.GONE, find(R.id.comment_viewall).getVisibility());
        // Relaunches for article 3, which has no comments, so the invitation replaces the list.
        open("3", "1");
        assertEquals(View.VISIBLE, find(R.id.tv_first_comment).getVisibility());
        assertEquals(View.GONE, find(R.id.rv_comment).getVisibility());
    }

    @Test
    public void postedCommentIsStoredAndTheListReloads() throws Exception {
        logIn("tester@example.com");
        open("3", "1");
        // Posting with an empty box should give the comment_alert toast.
        find(R.id.btn_post_comment).performClick();
        assertEquals(activity.getString(R.string.comment_alert), ShadowToast.getTextOfLatestToast());
        EditText box = activity.findViewById(R.id.et_comment);
        box.setText("Great news");
        find(R.id.btn_post_comment).performClick();
        // Article 3 starts with no rows, so the first row marks the post as stored and the list as
        // reloaded. The per-test stub keeps this comment out of other tests.
        StubServer.idleUntil(() -> list(R.id.rv_comment).getChildCount() > 0);
        assertEquals("", box.getText().toString());
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        assertEquals("Great news", ((TextView) list(R.id.rv_comment).getChildAt(0).findViewById(R.id.user_comment)).getText().toString());
        assertEquals(View.GONE, find(R.id.tv_first_comment).getVisibility());
    }

    @Test
    public void rejectedCommentOnlyToastsTheServersMessage() throws Exception {
        logIn("");
        open("3", "1");
        ((EditText) activity.findViewById(R.id.et_comment)).setText("No email");
        find(R.id.btn_post_comment).performClick();
        // String.valueOf turns a missing toast into "null", so the check does not throw before any
        // toast appears.
        StubServer.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Please fill"));
        assertEquals("Please fill in name, email, comment and cms_id", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(View.VISIBLE, find(R.id.tv_first_comment).getVisibility());
    }

    @Test
    public void guestSeesTheLoginPromptInsteadOfTheBox() throws Exception {
        // No logIn call is made, so no session is stored and the screen treats the reader as a
        // guest.
        open("1", "1");
        assertEquals(View.VISIBLE, find(R.id.tv_login_first).getVisibility());
        assertEquals(View.GONE, find(R.id.layout_et_cmnt).getVisibility());
    }

    @Test
    public void shareAreaMenuShareAndUp() throws Exception {
        open("1", "1");
        // The share area and the menu item must each start a chooser that wraps the same send
        // intent. Home must finish the activity.
        find(R.id.layout_share).performClick();
        assertSharedTitle();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertSharedTitle();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineToastsAndSendsNothing() throws Exception {
        // With no active network, the screen toasts at once during setup. The real-time sleep and
        // idle then give any stray reply time to land. An empty title and a missing adapter show
        // nothing loaded.
        StubServer.offline();
        activity = StubServer.launch(SingleNewsActivity.class, "id", "1", "category", "1");
        assertEquals(activity.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals("", text(R.id.news_title));
        assertNull(list(R.id.rv_relatednews).getAdapter());
    }

    @Test
    public void unreachableServerToastsAndHidesTheProgressBar() throws Exception {
        // Destroying the stub process makes requests fail to connect. The test waits for any
        // toast, then expects the generic error and a hidden progress bar.
        StubServer.stop();
        activity = StubServer.launch(SingleNewsActivity.class, "id", "1", "category", "1");
        StubServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, find(R.id.progressBar).getVisibility());
    }
}
