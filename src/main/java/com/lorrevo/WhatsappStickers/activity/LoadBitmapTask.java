/*
 * Fetches one image through DownloadStickerJsonTask.get, decodes it with BitmapFactory on a
 * background thread, then calls onSuccess or onFail on the main thread. The errorMessage field
 * carries the failure reason from doInBackground to onPostExecute, which AsyncTask runs one after
 * the other.
 */
package com.lorrevo.WhatsappStickers.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/** GETs an image and decodes it; the outcome reaches the callback on the main thread. */
public class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {
    public interface OnLoadBitmapCallBack {
        void onSuccess(Bitmap bitmap);

        void onFail(String errorMessage);
    }

    private final OnLoadBitmapCallBack callBack;
    /**
     * Set on both paths that return null, so onFail always receives a message.
     */
    private String errorMessage;

    /** The context is the caller's; fetching the image needs none. */
    public LoadBitmapTask(Context context, OnLoadBitmapCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = DownloadStickerJsonTask.get(urls[0])) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for bytes that are not an image; that case is reported the
            // same way as a download failure.
            if (bitmap == null) {
                errorMessage = "Could not decode the image at " + urls[0];
            }
            return bitmap;
        } catch (IOException e) {
            errorMessage = "Could not load " + urls[0] + ": " + e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            callBack.onSuccess(bitmap);
        } else {
            callBack.onFail(errorMessage);
        }
    }
}
