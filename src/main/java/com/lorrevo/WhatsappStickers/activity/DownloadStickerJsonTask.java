/*
 * Downloads a sticker pack list off the main thread. doInBackground opens the URL with get, reads
 * the body as UTF-8 and parses it into a WhatsappStickerModel; onPostExecute then routes the
 * result to the callback. Success and failure share one Object result, either a model or an error
 * string, and an instanceof check picks the callback method. LoadBitmapTask fetches its images
 * through the same get.
 */
package com.lorrevo.WhatsappStickers.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorrevo.WhatsappStickers.model.WhatsappStickerModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** GETs a sticker pack's JSON and parses it; the outcome reaches the callback on the main thread. */
public class DownloadStickerJsonTask extends AsyncTask<String, Void, Object> {
    private final WhatsappStickerDownloadCallback callback;

    public DownloadStickerJsonTask(WhatsappStickerDownloadCallback callback) {
        this.callback = callback;
    }

    /** Opens a GET on the url; any answer but HTTP 200 is an IOException that says which. */
    static InputStream get(String url) throws IOException {
        // getResponseCode sends the request and waits for the status line, so a refused connection
        // surfaces here as an IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            // A non-200 answer, like the test server's 404 for an unknown path, closes the
            // connection before the method throws.
            connection.disconnect();
            throw new IOException("HTTP " + status + " from " + url);
        }
        return connection.getInputStream();
    }

    /** Returns the parsed model, or a message that says what went wrong. */
    @Override
    protected Object doInBackground(String... urls) {
        // Only the first URL is used; try-with-resources closes the stream whichever branch
        // returns.
        try (Reader reader = new InputStreamReader(get(urls[0]), StandardCharsets.UTF_8)) {
            WhatsappStickerModel model = new Gson().fromJson(reader, WhatsappStickerModel.class);
            // Gson returns null for an empty body; that case becomes a message, so onPostExecute
            // never receives null.
            return model != null ? model : "Empty sticker JSON from " + urls[0];
        } catch (JsonParseException e) {
            // A body that is not JSON, such as an HTML page, ends up here and is reported as a
            // message that names the URL.
            return "Invalid sticker JSON from " + urls[0] + ": " + e.getMessage();
        } catch (IOException e) {
            return "Could not download " + urls[0] + ": " + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof WhatsappStickerModel) {
            callback.onDownloadSuccess((WhatsappStickerModel) result);
        } else {
            callback.onDownloadFail((String) result);
        }
    }
}
