package com.ixvinex.abhinews24;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts stubs/news_server.py on a free port for each test and points the app at it; waits for
 * replies.
 */
public class StubServer extends ExternalResource {
    private static Process process;

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Starts the stub with stubs/news.json, or with the given data file. */
    public static void start(String... dataFile) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/news_server.py", String.valueOf(port)));
        command.addAll(Arrays.asList(dataFile));
        process = new ProcessBuilder(command)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        System.setProperty("abhinews24.server", "http://127.0.0.1:" + port);
    }

    public static void stop() {
        process.destroy();
    }

    /** Restarts the stub with no categories, news or comments, so every list reply is empty. */
    public static void restartEmpty() throws Exception {
        stop();
        Files.write(Paths.get("target/empty.json"), "{\"categories\": [], \"news\": [], \"comments\": []}".getBytes("UTF-8"));
        start("target/empty.json");
    }

    /** Turns the network off, as Android reports it to the app. */
    public static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts an activity with the given string extras (name, value, ...), as the app's taps do. */
    public static <T extends Activity> T launch(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The id of the news item with this heading in stubs/news.json. */
    public static String idOf(String heading) throws Exception {
        JSONArray news = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/news.json")), "UTF-8")).getJSONArray("news");
        for (int i = 0; i < news.length(); i++) {
            if (news.getJSONObject(i).getString("heading").equals(heading)) {
                return news.getJSONObject(i).getString("id");
            }
        }
        return null;
    }

    /**
     * Runs the main looper, with the clock keeping pace (Picasso's dispatcher waits on it), until
     * the condition holds, or about ten seconds pass.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int n = 0; n < 400; n++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
    }
}
