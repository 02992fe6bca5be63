/*
 * Writes a bitmap to files/identifier/fileName after scaling it to a square, and gives readers
 * such as the content provider the same path. The type argument picks size and format by
 * comparison with TYPE_STICKER, so any other value is treated as a tray icon.
 */
package com.lorrevo.WhatsappStickers.helper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves sticker images in the app's own files, a folder per pack identifier, in the form WhatsApp
 * asks for: a sticker is a 512 x 512 WebP, a tray icon a 96 x 96 PNG. Called as a Kotlin object.
 */
public final class BitmapUtils {
    public static final BitmapUtils INSTANCE = new BitmapUtils();

    private static final int TYPE_STICKER = 1;
    private static final int TYPE_TRAY_ICON = 2;

    private BitmapUtils() {
    }

    /**
     * These getters expose the type codes to callers, which pass them back into savePicture.
     */
    public int getTYPE_STICKER() {
        return TYPE_STICKER;
    }

    public int getTYPE_TRAY_ICON() {
        return TYPE_TRAY_ICON;
    }

    /** The saved file of a pack: what the sticker content provider serves. */
    public File getFile(Context context, String identifier, String fileName) {
        return new File(new File(context.getFilesDir(), identifier), fileName);
    }

    public void savePicture(Context context, String identifier, String fileName, Bitmap bitmap, int type) {
        File file = getFile(context, identifier, fileName);
        // Creates the pack folder on the first save; an existing folder is left as it is.
        file.getParentFile().mkdirs();
        boolean sticker = type == TYPE_STICKER;
        int size = sticker ? 512 : 96;
        // Scaling ignores the aspect ratio, so a 600 x 300 image is stretched to 512 x 512 or to
        // 96 x 96.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 80 affects the WebP output; PNG compression is lossless and
            // disregards it.
            scaled.compress(sticker ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.PNG, 80, out);
        } catch (IOException e) {
            // Write failures are rethrown unchecked, so the caller sees an exception rather than
            // silently finding no file.
            throw new IllegalStateException("Could not save " + file, e);
        } finally {
            // createScaledBitmap can return the source itself when it is already the target size,
            // and the caller's bitmap must not be recycled here.
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
    }
}
