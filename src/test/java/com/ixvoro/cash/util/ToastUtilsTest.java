package com.ixvoro.cash.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixvoro.cash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void showsTextInAppToastAndSkipsBlankText() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtils.showToast(app, "   ");
        assertNull(ShadowToast.getLatestToast());

        ToastUtils.showToast(app, "Saved");
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text_content);
        assertEquals("Saved", text.getText().toString());
    }
}
