package com.ixvinex.abhinews24;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.widget.ImageView;

/**
 * Helpers shared by the screens: connectivity, HTML to text, and sharing an article.
 */
public class ApiConstants {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String htmlTextRender(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * Opens the system share chooser with the title and a link to the article. The image shown in
     * the ImageView goes along when it holds a bitmap.
     */
    public static void shareNews(String title, ImageView image, Context context, String id) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + "https://www.news-site.example/news.php?id=" + id);
        if (image.getDrawable() instanceof BitmapDrawable) {
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    ((BitmapDrawable) image.getDrawable()).getBitmap(), title, null);
            if (path != null) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            }
        }
        context.startActivity(Intent.createChooser(intent, "Share News"));
    }
}
