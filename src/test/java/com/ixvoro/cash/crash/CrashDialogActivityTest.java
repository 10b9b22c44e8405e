package com.ixvoro.cash.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashDialogActivityTest {

    @Test
    public void feedbackOpensAMailAndNoThanksCloses() {
        CrashDialogActivity feedback = Robolectric.setupActivity(CrashDialogActivity.class);
        feedback.findViewById(0x1238).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertTrue(feedback.isFinishing());

        CrashDialogActivity cancel = Robolectric.setupActivity(CrashDialogActivity.class);
        cancel.findViewById(0x1237).performClick();
        assertTrue(cancel.isFinishing());
    }
}
