/*
 * Text helpers: a blank check, null-tolerant trimming, and turning two parts of the privacy
 * agreement string into clickable PrivacySpan links.
 */
package com.ixvoro.cash.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ixvoro.cash.R;

/****
 * @desc Text方法工具类
 */
public class TextHelper {

    /**
     * Returns true if the string is empty after trimming.
     */
    public static boolean isBlank(String str) {
        // str must not be null, since trim is called on it directly.
        return TextUtils.isEmpty(str.trim());
    }

    /**
     * null becomes ""; any other object is converted with toString and then trimmed.
     */
    public static String toTrimmedString(Object object) {
        if (object == null) {
            object = "";
        }
        return object.toString().trim();
    }

    public static void setPrivacyText(Context context, TextView textView) {
        SpannableString spanText = new SpannableString(context.getString(R.string.agree_to_privacy));


        // The string is split on single spaces and must have at least nine words, or reading
        // arrays[8] throws.
        String[] arrays = spanText.toString().split(" ");

        // indexOf finds the first occurrence, so if a word appears earlier in the text, the span
        // starts there instead.
        int start1 = spanText.toString().indexOf(arrays[3]);
        int end1 = spanText.toString().indexOf(arrays[4]);

        int start2 = spanText.toString().indexOf(arrays[6]);
        int end2 = spanText.toString().indexOf(arrays[8]);

        // Span 1 runs from the fourth word to six characters past the start of the fifth. Span 2
        // runs from the seventh word to seven characters past the start of the ninth.
        spanText.setSpan(new PrivacySpan(1, context), start1, end1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new PrivacySpan(2, context), start2, end2 + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        // The spans only receive clicks once LinkMovementMethod is set.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
