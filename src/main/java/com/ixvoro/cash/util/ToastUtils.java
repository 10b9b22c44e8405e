/*
 * Shows short text in a custom toast layout near the bottom of the screen. One static Toast is
 * reused, so each message swaps in a new view instead of creating another toast.
 */
package com.ixvoro.cash.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.cash.R;

public class ToastUtils {

    private static Toast toast = null;
    public static void showToast(Context context, String text){
        // Null or whitespace-only text shows nothing.
        if(text == null || text.trim().equals("")){
            return;
        }

        View toastLayout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);

        Drawable toastDrawable = toastLayout.getBackground();
        // Sets the layout background to alpha 200 out of 255. The layout must have a background,
        // since a null drawable would throw here.
        toastDrawable.setAlpha(200);
        TextView textView = (TextView) toastLayout.findViewById(R.id.text_content);
        textView.setText(text);

        // The first call's context builds the Toast, which then stays in the static field. The
        // duration and the bottom position, 200 px above the edge, are set only at that point.
        if(toast == null) {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 200);
        }
        toast.setView(toastLayout);
        toast.show();
    }
}
