/*
 * The Gson target for a stored pack's JSON, which the content provider reads to fill its metadata
 * and sticker rows.
 */
package com.lorrevo.WhatsappStickers.model;

import java.util.List;

/** A sticker pack as it is stored and served to WhatsApp; the file names are those saved for it. */
public class StickerPack {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public List<Sticker> stickers;
}
