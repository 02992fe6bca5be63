/*
 * Tests the sticker flow end to end against a local HTTP server. fetchStickers downloads a pack
 * JSON, fetches its images, saves them, stores the pack and offers it to WhatsApp; the content
 * provider then serves what was saved. Paths in served are answered with 200 and their bytes, all
 * others with 404, and every requested path is logged in requested. fetch calls the module and
 * keeps running the main looper until a condition holds, because the AsyncTasks report there.
 */
package com.lorrevo.WhatsappStickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.lorrevo.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WhatsappStickersTest {
    /**
     * Must match StickerContentProvider.AUTHORITY; the trailing slash lets test paths be appended
     * directly.
     */
    private static final String PROVIDER = "content://com.lorrevo.mcommerce.stickercontentprovider/";

    private final Map<String, byte[]> served = new HashMap<>();
    /**
     * Copy-on-write because the server thread appends to it while the test thread reads it.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    /**
     * Each entry is the argument array the JavaScript callback received: an empty array means
     * success, and a single string means an error.
     */
    private final List<Object[]> callbackCalls = new ArrayList<>();
    private HttpServer server;
    private String base;
    private ActivityController<MainActivity> screen;
    private Activity activity;
    private WhatsappStickers whatsappStickers;

    @Before
    public void startAppAndServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] body = served.get(exchange.getRequestURI().getPath());
            // A length of -1 means no response body, which is how a 404 is sent.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // setup runs the activity through resume, so it is the current screen when the module
        // starts an activity from it.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        whatsappStickers = (WhatsappStickers) ((ReactApplication) activity.getApplication())
                .getReactNativeHost().getReactContext().getNativeModule("WhatsappStickers");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void servePack(String trayPath) {
        // A 600 x 600 blue PNG, larger than both target sizes, so saving has to scale it down to
        // 512 and to 96.
        Bitmap image = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        StringBuilder stickers = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Three stickers are served at /s0.png to /s2.png, and the JSON lists each by its
            // absolute URL.
            served.put("/s" + i + ".png", png.toByteArray());
            stickers.append(i == 0 ? "" : ",").append("{\"image_file\":\"").append(base).append("/s").append(i).append(".png\"}");
        }
        served.put("/tray.png", png.toByteArray());
        // trayPath lets a test point the tray at a path the server does not serve, such as
        // /no-tray.png.
        served.put("/pack.json", ("{\"sticker_packs\":[{\"identifier\":\"spring\",\"name\":\"Spring\",\"publisher\":\"Lorrevo\","
                + "\"tray_image_file\":\"" + base + trayPath + "\",\"stickers\":[" + stickers + "]}]}").getBytes(StandardCharsets.UTF_8));
    }

    private void fetch(String path, BooleanSupplier done) throws InterruptedException {
        whatsappStickers.fetchStickers(base + path, callbackCalls::add);
        // Polls up to 200 rounds of 50 ms, about ten seconds, idling the main looper each round so
        // that onPostExecute callbacks run. The loop stops early once done returns true.
        for (int wait = 0; wait < 200 && !done.getAsBoolean(); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Cursor query(String path) {
        Cursor cursor = activity.getContentResolver().query(Uri.parse(PROVIDER + path), null, null, null, null);
        // Fails the test when the provider returns no rows.
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    @Test
    public void fetchedPackIsSavedOfferedToWhatsappAndServedByTheProvider() throws Exception {
        servePack("/tray.png");
        // Waits until the offer to WhatsApp has been started.
        fetch("/pack.json", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        assertEquals(1, callbackCalls.size());
        // The success callback is invoked with no arguments.
        assertEquals(0, callbackCalls.get(0).length);
        IntentForResult offer = shadowOf(activity).getNextStartedActivityForResult();
        // 200 is the request code the offer is started with.
        assertEquals(200, offer.requestCode);
        Intent intent = offer.intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        assertEquals("spring", intent.getStringExtra("sticker_pack_id"));
        assertEquals("com.lorrevo.mcommerce.stickercontentprovider", intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Spring", intent.getStringExtra("sticker_pack_name"));
        File folder = new File(activity.getFilesDir(), "spring");
        // The tray keeps its PNG name, while the stickers are saved as 0.webp to 2.webp by their
        // position in the list.
        for (String file : new String[]{"tray.png", "0.webp", "1.webp", "2.webp"}) {
            assertTrue(file, new File(folder, file).length() > 0);
        }

        // The rows come from the stored pack, so the icon column holds the saved file name rather
        // than the tray URL.
        try (Cursor pack = query("metadata/spring"); Cursor stickers = query("stickers/spring")) {
            assertEquals("spring", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Spring", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("Lorrevo", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertEquals("tray.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals("1", pack.getString(pack.getColumnIndexOrThrow("image_data_version")));
            assertEquals(3, stickers.getCount());
            assertEquals("0.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        ContentResolver resolver = activity.getContentResolver();
        // Reading through the provider must yield exactly the bytes of the file on disk.
        try (AssetFileDescriptor asset = resolver.openAssetFileDescriptor(Uri.parse(PROVIDER + "stickers_asset/spring/0.webp"), "r");
             InputStream in = new FileInputStream(asset.getFileDescriptor())) {
            assertArrayEquals(Files.readAllBytes(new File(folder, "0.webp").toPath()), in.readAllBytes());
        }
    }

    @Test
    public void packIsStillStoredWhenTheScreenIsGoneBeforeTheStickersArrive() throws Exception {
        servePack("/tray.png");
        // Destroying the screen before fetching checks that saving and storing do not need the
        // activity to be alive.
        screen.pause().stop().destroy();
        // Waits for the last sticker file to appear on disk.
        fetch("/pack.json", () -> new File(activity.getFilesDir(), "spring/2.webp").exists());

        try (Cursor stickers = query("stickers/spring")) {
            assertEquals(3, stickers.getCount());
        }
    }

    @Test
    public void failuresReachJavaScriptAsAMessage() throws Exception {
        // Three failure kinds are tried in turn: a 404, a body that is not JSON, and a pack whose
        // tray image is missing.
        served.put("/broken.json", "<html>not a pack</html>".getBytes(StandardCharsets.UTF_8));
        servePack("/no-tray.png");
        for (String path : new String[]{"/missing.json", "/broken.json", "/pack.json"}) {
            int calls = callbackCalls.size();
            // Each fetch waits for one callback entry beyond those already recorded.
            fetch(path, () -> callbackCalls.size() > calls);
            Object[] args = callbackCalls.get(calls);
            assertEquals(path, 1, args.length);
            assertTrue(path + ": " + args[0], args[0] instanceof String && !((String) args[0]).isEmpty());
        }
        // The missing tray stops the pack before any sticker image is requested.
        assertFalse(requested.contains("/s0.png"));
        // No offer reaches WhatsApp after any of the failures.
        assertTrue(shadowOf(activity).peekNextStartedActivityForResult() == null);
    }
}
