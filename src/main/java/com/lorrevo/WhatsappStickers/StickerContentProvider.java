/*
 * Answers WhatsApp's sticker queries by reading the pack JSON strings that StorageStickersUtils
 * keeps, parsing each with Gson into a StickerPack and turning it into MatrixCursor rows. File
 * requests are answered from the folder BitmapUtils wrote. MATCHER first sorts a URI into one of
 * four kinds, and query, getType and openAssetFile each switch on that kind. Nothing is cached:
 * every call reads the preferences again, so a pack stored after startup appears on the next
 * query. Writes through the resolver are refused.
 */
package com.lorrevo.WhatsappStickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.gson.Gson;
import com.lorrevo.WhatsappStickers.helper.BitmapUtils;
import com.lorrevo.WhatsappStickers.helper.StorageStickersUtils;
import com.lorrevo.WhatsappStickers.model.Sticker;
import com.lorrevo.WhatsappStickers.model.StickerPack;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

/**
 * Serves the stored sticker packs and their saved files to WhatsApp, by WhatsApp's published
 * sticker content provider contract.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * This must equal the authority the tests query and the one sent to WhatsApp as
     * sticker_pack_authority; with a mismatch, the offered pack could not be reached.
     */
    static final String AUTHORITY = "com.lorrevo.mcommerce.stickercontentprovider";
    /**
     * Column order matters: metadata() adds rows by position, so the thirteen values it writes
     * line up one for one with these names.
     */
    private static final String[] METADATA_COLUMNS = {
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};
    /**
     * These are the codes MATCHER returns; any other URI yields UriMatcher.NO_MATCH and falls to
     * the default branches.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each star matches exactly one path segment. So metadata/spring is a single pack,
        // metadata/a/b matches nothing, and stickers_asset needs both a pack identifier and a file
        // name.
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    /**
     * A fresh instance per provider is enough because the SharedPreferences it reads are held
     * statically, set when the application starts.
     */
    private final StorageStickersUtils storage = new StorageStickersUtils();
    private final Gson gson = new Gson();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored; every cursor carries all of its
        // columns in the declared order.
        switch (MATCHER.match(uri)) {
            case METADATA:
                // Every stored value becomes a row, so all packs in the preferences file are
                // listed, in whatever order getAll returns them.
                return metadata(storage.getAll());
            case METADATA_SINGLE_PACK:
                // The last segment is the pack identifier, e.g. spring for metadata/spring. An
                // unknown identifier gives an empty cursor rather than an error.
                String json = storage.get(uri.getLastPathSegment());
                return metadata(json == null ? Collections.<String>emptyList() : Collections.singletonList(json));
            case STICKERS:
                MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
                String packJson = storage.get(uri.getLastPathSegment());
                if (packJson != null) {
                    // Each sticker row gets its saved file name, e.g. 0.webp, plus an empty emoji
                    // string; an unknown pack leaves the cursor with no rows.
                    for (Sticker sticker : gson.fromJson(packJson, StickerPack.class).stickers) {
                        cursor.addRow(new Object[]{sticker.imageFileName, ""});
                    }
                }
                return cursor;
            default:
                // Unmatched URIs end here, and so do stickers_asset URIs, because file bytes are
                // served only through openAssetFile.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Builds one row per pack JSON; an empty list yields a cursor with columns but no rows.
     */
    private MatrixCursor metadata(List<String> packs) {
        MatrixCursor cursor = new MatrixCursor(METADATA_COLUMNS);
        for (String json : packs) {
            StickerPack pack = gson.fromJson(json, StickerPack.class);
            // Only the identifier, name, publisher and tray file come from the pack. The six link
            // and contact fields are empty strings, image_data_version is the string 1, and the
            // last two flags are 0.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    "", "", "", "", "", "", "1", 0, 0});
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Checked first, so any other URI shape fails as a missing file instead of reaching the
        // segment indexing below.
        if (MATCHER.match(uri) != STICKERS_ASSET) {
            throw new FileNotFoundException("Not a sticker asset: " + uri);
        }
        // For stickers_asset/spring/0.webp the segments are [stickers_asset, spring, 0.webp], so
        // index 1 is the pack folder and index 2 the file. This is the same pair
        // BitmapUtils.savePicture wrote.
        List<String> segments = uri.getPathSegments();
        // ParcelFileDescriptor.open throws FileNotFoundException when the file was never saved,
        // and that exception passes straight to the caller.
        ParcelFileDescriptor file = ParcelFileDescriptor.open(
                BitmapUtils.INSTANCE.getFile(getContext(), segments.get(1), segments.get(2)),
                ParcelFileDescriptor.MODE_READ_ONLY);
        // UNKNOWN_LENGTH lets the reader take the file from offset 0 to its end without a size
        // being computed here.
        return new AssetFileDescriptor(file, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // The type is decided by extension alone: tray.png is reported as PNG, and
                // anything else, such as 0.webp, as WebP.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The resolver cannot change packs; they change only through code that calls
        // StorageStickersUtils.set.
        throw new UnsupportedOperationException("Sticker packs are read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Sticker packs are read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Sticker packs are read-only");
    }
}
