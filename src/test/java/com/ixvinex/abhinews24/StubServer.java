package com.ixvinex.abhinews24;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/** Starts stubs/news_server.py on a free port and points the app at it; waits for replies. */
public class StubServer {
    private static Process process;

    public static void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder("python3", "stubs/news_server.py", String.valueOf(port))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        System.setProperty("abhinews24.server", "http://127.0.0.1:" + port);
    }

    public static void stop() {
        process.destroy();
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

    /** Runs the main looper until the condition holds, or about ten seconds pass. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int n = 0; n < 400; n++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
    }
}
