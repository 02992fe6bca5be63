/*
 * Receives how a sticker JSON download ended: the parsed model on success, or a readable message
 * on failure.
 */
package com.lorrevo.WhatsappStickers.activity;

import com.lorrevo.WhatsappStickers.model.WhatsappStickerModel;

/** Told on the main thread how a DownloadStickerJsonTask ended. */
public interface WhatsappStickerDownloadCallback {
    void onDownloadSuccess(WhatsappStickerModel model);

    void onDownloadFail(String errorMessage);
}
