/*
 * Opens MainActivity against the stub news server and waits until the banner, categories, latest
 * news and top news all have rows and pictures. It then prints each section's texts to standard
 * output and draws the whole window into target/screenshot.png. StubServer.idleUntil drives the
 * main looper between checks. The two private helpers walk a list's child rows: one checks images,
 * the other prints text.
 */
package com.ixvinex.abhinews24;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.ixvinex.abhinews24.activity.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app's MainActivity against the stub news server, prints the home screen
 * section by section and saves target/screenshot.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class HomeScreenStart {

    /**
     * A JUnit rule, so the stub starts before the test and is destroyed after it, and the app is
     * pointed at its port.
     */
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View home = activity.findViewById(R.id.container);
        LinearLayout topDots = home.findViewById(R.id.topnews_dots);
        // Each section fills from a server reply, so this waits until all four have child rows.
        // idleUntil gives up silently after 400 rounds of about 25 ms, so a timeout only shows
        // later as missing lines or pictures.
        StubServer.idleUntil(() -> topDots.getChildCount() > 0
                && ((ViewGroup) home.findViewById(R.id.rv_latest_news)).getChildCount() > 0
                && ((ViewGroup) home.findViewById(R.id.rv_category)).getChildCount() > 0
                && ((LinearLayout) home.findViewById(R.id.banner_dots)).getChildCount() > 0);
        // Let the banner slider make its first move (3 s), as a person watching the screen would see it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        // Only the pager's first child view is printed and checked, not every banner page.
        ViewGroup banner = (ViewGroup) ((ViewGroup) home.findViewById(R.id.view_pager)).getChildAt(0);
        // Pictures arrive after texts, so a second wait follows. pictured is true for a group with
        // no children, a case the first wait already rules out.
        StubServer.idleUntil(() -> pictured(banner, R.id.banner_id) && pictured(home.findViewById(R.id.rv_latest_news), R.id.news_image)
                && pictured(home.findViewById(R.id.topnews_view_pager), R.id.news_image));
        System.out.println("== " + activity.getTitle());
        System.out.println("Banner (" + ((LinearLayout) home.findViewById(R.id.banner_dots)).getChildCount() + " dots)");
        print(banner, R.id.title);
        System.out.println("Categories");
        print(home.findViewById(R.id.rv_category), R.id.category_title);
        System.out.println("Latest news");
        print(home.findViewById(R.id.rv_latest_news), R.id.news_title);
        System.out.println("Top news (" + topDots.getChildCount() + " dots)");
        print(home.findViewById(R.id.topnews_view_pager), R.id.news_title);

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w411dp-h891dp qualifiers fix.
        // Native graphics mode makes the drawn pixels real.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /** Whether every row of the group shows its picture. */
    private static boolean pictured(ViewGroup group, int imageId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((ImageView) group.getChildAt(i).findViewById(imageId)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assumes every row holds a TextView with textId and prints one indented line per row, in
     * child order.
     */
    private static void print(ViewGroup group, int textId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView text = group.getChildAt(i).findViewById(textId);
            System.out.println("  - " + text.getText());
        }
    }
}
