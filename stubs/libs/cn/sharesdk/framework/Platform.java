/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk, not rebuilt here). share(ShareParams) hands the
 * share to Android's own share sheet (an ACTION_SEND chooser, started from the context given to
 * ShareSDK.init with FLAG_ACTIVITY_NEW_TASK): the title as subject, the text and the link as text,
 * and for SHARE_IMAGE the image (image data, else the file at the image path), put into MediaStore
 * so that the receiving app may read it. For SHARE_WEBPAGE the image is only the link's thumbnail
 * and stays out. Once the sheet is started the listener hears onComplete; if it can't be,
 * onError. The listener is told on the main thread, after share returns, and the one set by then is
 * the one told (the app sets it after share in one place).
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    /** The action the listener is told about. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub opens the system share sheet whatever platform name it holds, unlike ShareSDK,
     * which shares through the named platform itself.
     */
    public void share(ShareParams params) {
        Context context = ShareSDK.context();
        if (context == null) {
            tellError(new IllegalStateException("ShareSDK.init(Context) was not called"));
            return;
        }
        try {
            Intent chooser = Intent.createChooser(sendIntent(context, params), params.title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            tellError(e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private Intent sendIntent(Context context, ShareParams params) {
        Intent send = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(params.title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.title);
        }
        String link = !TextUtils.isEmpty(params.url) ? params.url : params.titleUrl;
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(params.text)) {
            text.append(params.text);
        }
        if (!TextUtils.isEmpty(link)) {
            text.append(text.length() > 0 ? "\n" : "").append(link);
        }
        if (text.length() > 0) {
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        Uri image = params.shareType == SHARE_IMAGE ? imageUri(context, params) : null;
        if (image != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, image);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        return send;
    }

    /** The image as a content URI other apps can read, or null when there is none or it can't be stored. */
    private Uri imageUri(Context context, ShareParams params) {
        Bitmap bitmap = params.imageData;
        if (bitmap == null && !TextUtils.isEmpty(params.imagePath) && new File(params.imagePath).isFile()) {
            bitmap = BitmapFactory.decodeFile(params.imagePath);
        }
        if (bitmap == null) {
            return null;
        }
        try {
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, params.title, params.text);
            return uri == null ? null : Uri.parse(uri);
        } catch (RuntimeException e) {
            Log.w("ShareSDK", "the image can't be stored for sharing; sharing the text only", e);
            return null;
        }
    }

    private void tellError(final Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, ACTION_SHARE, throwable);
                }
            }
        });
    }

    /** What to share. The image URL is kept but not used: the image goes by data or path. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private int shareType;
        private String imagePath;
        private Bitmap imageData;
        private String url;
        private String imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * This stub stores the URL but never reads it, while ShareSDK can share an image given
         * only by its URL.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
