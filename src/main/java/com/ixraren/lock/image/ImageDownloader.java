package com.ixraren.lock.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ixraren.LogUtil;
import com.ixraren.impl.core.BackgroundTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture off the main thread into an ImageView; the callback, if any, gets the
 * bitmap (null on failure) on the download thread.
 */
public class ImageDownloader extends BackgroundTask {

    public interface ImageLoadCallback {
        void onLoaded(Bitmap bitmap);
    }

    private final String url;

    private final ImageLoadCallback callback;

    private final ImageView target;

    public ImageDownloader(String url, ImageLoadCallback callback, ImageView target) {
        this.url = url;
        this.callback = callback;
        this.target = target;
    }

    public ImageDownloader(ImageView target, String url) {
        this(url, null, target);
    }

    @Override
    public Object doInBackground() {
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            InputStream in = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            LogUtil.out("ImageDownloader", "download failed: " + url + " " + e, 5);
        }
        if (callback != null) {
            callback.onLoaded(bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Object bitmap) {
        if (target != null && bitmap != null) {
            target.setImageBitmap((Bitmap) bitmap);
        }
    }
}
