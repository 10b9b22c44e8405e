/*
 * Loads an image by URL on a background task. It first tries a PNG in the app cache directory
 * named from the URL's hash code; on a miss it downloads over HTTP and writes the result to that
 * file. onPostExecute then sets the bitmap on the ImageView, if one was given, and reports the
 * index to the callback. The two constructors choose the output: one takes a callback and no view,
 * the other a view and no callback.
 */
package com.ixraren.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ixraren.impl.core.BackgroundTask;
import com.ixraren.impl.callback.LoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BitmapLoadTask extends BackgroundTask {
    private Context context;
    private ImageView imageView;
    private String url;
    private LoadCallback callback;
    /**
     * Only handed back to the callback, so a caller running several loads can tell which one
     * finished.
     */
    private int index;



    public BitmapLoadTask(Context context, String url, LoadCallback callback, int index) {
        this.context = context;
        this.imageView = null;
        this.url = url;
        this.callback = callback;
        this.index = index;
    }


    public BitmapLoadTask(ImageView imageView, String url, int index) {
        // The context comes from the view so the cache directory can be found; callback stays
        // null, so onPostExecute only sets the image.
        this.context = imageView.getContext();
        this.imageView = imageView;
        this.url = url;
        this.index = index;
    }

    // Reads the image from the cache directory; on a miss it is downloaded and written to the cache.
    private Bitmap loadBitmap() {
        // A URL whose hashCode is 12345 maps to "12345.png" inside getCacheDir(), and the download
        // below writes to the same name.
        String mPath = context.getCacheDir()
                + File.separator + String.format("%d.png", url.hashCode());
        // decodeFile returns null when the file is missing or cannot be decoded, and that null is
        // what triggers the download.
        Bitmap bitmap = BitmapFactory.decodeFile(mPath);
        if (bitmap == null) {
            InputStream is = null;
            try {
                HttpURLConnection hurlcon = (HttpURLConnection) new URL(url).openConnection();
                hurlcon.setRequestMethod("GET");
                // Connect and read each get 8 seconds; a timeout throws, is caught below, and the
                // method returns null.
                hurlcon.setConnectTimeout(8000);
                hurlcon.setReadTimeout(8000);
                // Any status other than 200 skips decoding and caching, leaving the bitmap null.
                if (hurlcon.getResponseCode() == 200) {
                    is = hurlcon.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    File file = new File(context.getCacheDir(), String.format("%d.png", url.hashCode()));
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        // The image is re-encoded as PNG whatever its source format, matching the
                        // ".png" file name; PNG is lossless, so the quality value 100 has no
                        // effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception ex) {
                        // caching is best effort
                    } finally {
                        if (null != fos) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream whether decoding and caching succeeded or
                // threw.
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    @Override
    public Object doInBackground() {
        return loadBitmap();

    }

    @Override
    protected void onPostExecute(Object bmp) {
        // bmp is null when the load failed, and setImageBitmap(null) then leaves the view empty.
        Bitmap bitmap = (Bitmap) bmp;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }

        if (callback != null) {
            // The callback gets null instead of the bitmap, only the index.
            callback.onImageLoaded(null, index);
        }
    }
}
