/*
 * Shares the most recently set WhatsappStickerModel across the process through a static field.
 * Each set replaces the previous model, and nothing clears it except setting null.
 */
package com.lorrevo.WhatsappStickers.helper;

import com.lorrevo.WhatsappStickers.model.WhatsappStickerModel;

/** Holds the last downloaded sticker model in memory. */
public final class CacheHelper {
    private static WhatsappStickerModel cacheData;

    private CacheHelper() {
    }

    public static void setCacheData(WhatsappStickerModel model) {
        cacheData = model;
    }

    public static WhatsappStickerModel getCacheData() {
        return cacheData;
    }
}
