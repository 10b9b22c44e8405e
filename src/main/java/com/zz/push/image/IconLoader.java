package com.zz.push.image;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a notification icon off the main thread and hands it to the listener on that thread.
 */
public class IconLoader {

    private final String url;

    private final IconLoadListener listener;

    public IconLoader(Context context, String url, IconLoadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onLoaded(bitmap);
            }
        }, "push-icon").start();
    }
}
