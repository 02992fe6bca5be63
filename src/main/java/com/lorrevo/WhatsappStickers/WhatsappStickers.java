/*
 * Downloads a sticker pack description from a url, saves its tray icon and sticker images to local
 * storage, records the pack as JSON and then asks another app to enable the pack. fetchStickers
 * starts DownloadStickerJsonTask; on success the model is cached and its last pack is copied into
 * a StickerPack. The tray icon is loaded first, and its callback starts one LoadBitmapTask per
 * sticker. The sticker callback collects bitmaps in a shared list and, once it holds as many as
 * the pack lists, writes each file, stores the JSON and sends the ENABLE_STICKER_PACK intent. The
 * JavaScript callback gets no argument on success or an error message on failure.
 */
package com.lorrevo.WhatsappStickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.lorrevo.WhatsappStickers.activity.DownloadStickerJsonTask;
import com.lorrevo.WhatsappStickers.activity.LoadBitmapTask;
import com.lorrevo.WhatsappStickers.activity.WhatsappStickerDownloadCallback;
import com.lorrevo.WhatsappStickers.helper.BitmapUtils;
import com.lorrevo.WhatsappStickers.helper.CacheHelper;
import com.lorrevo.WhatsappStickers.helper.StorageStickersUtils;
import com.lorrevo.WhatsappStickers.model.Sticker;
import com.lorrevo.WhatsappStickers.model.StickerPack;
import com.lorrevo.WhatsappStickers.model.WhatsappStickerModel;

import java.util.ArrayList;
import java.util.List;

public class WhatsappStickers extends ReactContextBaseJavaModule {

    /**
     * Package-private, so only code in this package can create the module.
     */
    WhatsappStickers(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void fetchStickers(String url, final Callback callback) {
        // The download is asynchronous; all the work below runs in its success callback.
        DownloadStickerJsonTask downloadStickerJsonTask=new DownloadStickerJsonTask(new WhatsappStickerDownloadCallback() {
            @Override
            public void onDownloadSuccess(WhatsappStickerModel model) {
                try{
                    CacheHelper.setCacheData(model);
                    StickerPack mStickerPack = null;
                    final List<Bitmap> loadedStickerBitmaps = new ArrayList<>();


                    // Only the last sticker pack in the cached data is used
                    WhatsappStickerModel.StickerPacksBean currentStickerPack = null;
                    // Each pass overwrites currentStickerPack, so packs A, B, C leave C; an empty
                    // list leaves it null.
                    for (WhatsappStickerModel.StickerPacksBean stickerPack: CacheHelper.getCacheData().getSticker_packs()) {
                        currentStickerPack=stickerPack;
                    }


                    if(currentStickerPack!=null ){
                        mStickerPack=new StickerPack();
                        mStickerPack.identifier = currentStickerPack.getIdentifier();
                        mStickerPack.name = currentStickerPack.getName();
                        mStickerPack.publisher = currentStickerPack.getPublisher();
                    }


                    // Copies that the anonymous callbacks below can capture.
                    StickerPack finalMStickerPack = mStickerPack;
                    WhatsappStickerModel.StickerPacksBean finalCurrentStickerPack = currentStickerPack;
                    LoadBitmapTask.OnLoadBitmapCallBack stickerCallBack = new LoadBitmapTask.OnLoadBitmapCallBack() {
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    // Bitmaps are kept in the order onSuccess calls arrive, and
                                    // the file names 0.webp, 1.webp and so on follow that
                                    // position.
                                    loadedStickerBitmaps.add(bitmap);
                                    // With 3 stickers listed, the third onSuccess call runs this
                                    // whole block, writing all files and sending the intent.
                                    if (loadedStickerBitmaps.size() == finalCurrentStickerPack.getStickers().size()) {
                                        List<Sticker> stickers = new ArrayList<>();
                                        for (int i = 0; i < loadedStickerBitmaps.size(); i++) {

                                            String stickerImageName = i + ".webp";
                                            BitmapUtils.INSTANCE.savePicture(
                                                    getReactApplicationContext(),
                                                    finalMStickerPack.identifier,
                                                    stickerImageName,
                                                    loadedStickerBitmaps.get(i),
                                                    BitmapUtils.INSTANCE.getTYPE_STICKER()
                                            );
                                            // Each bitmap is recycled right after it is written,
                                            // so the list's entries are unusable after this loop.
                                            loadedStickerBitmaps.get(i).recycle();
                                            Sticker sticker = new Sticker();
                                            sticker.imageFileName = stickerImageName;
                                            stickers.add(sticker);
                                        }
                                        finalMStickerPack.stickers = stickers;
                                        StorageStickersUtils storageStickersUtils = new StorageStickersUtils();
                                        Gson gson = new Gson();

                                        // Serialized after stickers and trayImageFile are set, so
                                        // the stored JSON names every file written.
                                        storageStickersUtils.set(finalMStickerPack.identifier, gson.toJson(finalMStickerPack));

                                        Intent intent = new Intent();
                                        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                                        intent.putExtra("sticker_pack_id", finalMStickerPack.identifier);
                                        intent.putExtra("sticker_pack_authority", "com.lorrevo.mcommerce.stickercontentprovider");
                                        intent.putExtra("sticker_pack_name", finalMStickerPack.name);
                                        // With no activity left (the user has gone) the pack stays
                                        // stored but is not offered.
                                        Activity currentActivity = WhatsappStickers.this.getCurrentActivity();
                                        if (currentActivity != null) {
                                            // Request code 200 marks this launch for any result
                                            // that comes back to the activity.
                                            currentActivity.startActivityForResult(
                                                    intent,
                                                    200
                                            );
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String errorMessage) {

                                }
                            };
                    LoadBitmapTask.OnLoadBitmapCallBack trayIconCallBack = new LoadBitmapTask.OnLoadBitmapCallBack() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // Without a pack, no sticker is loaded and callback gets no argument.
                            if(finalMStickerPack !=null){
                                BitmapUtils.INSTANCE.savePicture(
                                        getReactApplicationContext(),
                                        finalMStickerPack.identifier,
                                        "tray.png",
                                        bitmap,
                                        BitmapUtils.INSTANCE.getTYPE_TRAY_ICON()
                                );
                                bitmap.recycle();
                                // Set before the sticker loads start, so it is already on the pack
                                // when the sticker callback serializes it.
                                finalMStickerPack.trayImageFile = "tray.png";
                                int index = 0;
                                for (WhatsappStickerModel.StickerPacksBean.StickersBean sticker : finalCurrentStickerPack.getStickers()) {
                                    new LoadBitmapTask(getReactApplicationContext(), stickerCallBack).execute(sticker.getImage_file());
                                    // index++ compares before incrementing: with 4 stickers the
                                    // test is true when index is 3, just after the last load
                                    // starts. JavaScript is therefore told of success before the
                                    // sticker images are saved or the intent is sent.
                                    if (index++ == finalCurrentStickerPack.getStickers().size() - 1) {
                                        callback.invoke();
                                    }
                                }
                            }
                            else{
                                callback.invoke();
                            }


                        }

                        @Override
                        public void onFail(String errorMessage) {
                            // A tray icon failure ends the flow with no sticker loaded, and its
                            // message goes to JavaScript.
                            callback.invoke(errorMessage);
                        }
                    };
                    new LoadBitmapTask(getReactApplicationContext(), trayIconCallBack).execute(currentStickerPack.getTray_image_file());

                }
                catch (Exception ex)
                {
                    // Covers exceptions raised while caching or starting the tray load; failures
                    // inside the callbacks happen later and are not caught here.
                    callback.invoke(ex.getMessage());

                }

            }

            @Override
            public void onDownloadFail(String errorMessage) {
                // A failed download skips caching and all image loads.
                callback.invoke(errorMessage);
            }
        });
        downloadStickerJsonTask.execute(url);
    }
    @Override
    public String getName() {return "WhatsappStickers";}
}
