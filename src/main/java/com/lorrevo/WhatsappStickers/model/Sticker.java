/*
 * Holds one stored sticker's file name, the value the content provider lists as sticker_file_name.
 */
package com.lorrevo.WhatsappStickers.model;

/** One sticker of a stored pack: the name of its saved file. */
public class Sticker {
    public String imageFileName;
}
