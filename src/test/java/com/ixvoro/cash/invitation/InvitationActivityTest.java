package com.ixvoro.cash.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.invitation.widget.InvitationActivity;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.wall.WallTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The invitation screen: the user's own code (funid 14) and a friend's code entered (15) with
 * each of the statuses the app names.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the screen for the signed-in account once its code shows. */
    private InvitationActivity open() throws Exception {
        final InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        TestBackend.await(() -> !code(activity).isEmpty());
        return activity;
    }

    private static String code(InvitationActivity activity) {
        return ((TextView) activity.findViewById(R.id.invitation_code)).getText().toString();
    }

    private static String text(InvitationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void submit(InvitationActivity activity, String code, String toast) throws Exception {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.input)).setText(code);
        activity.findViewById(R.id.commit).performClick();
        TestBackend.await(() -> toast.equals(WallTestSupport.toastText()));
    }

    @Test
    public void showsTheOwnCodeAndCopiesIt() throws Exception {
        TestBackend.signIn(app);
        InvitationActivity activity = open();
        assertEquals("0", text(activity, R.id.invitation_friends));
        assertEquals("0", text(activity, R.id.invitation_coins));
        assertFalse(text(activity, R.id.invitation_rule).isEmpty());

        activity.findViewById(R.id.invitation_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.referral_code_copied), WallTestSupport.toastText());
    }

    @Test
    public void aFriendsCodePaysBothOnce() throws Exception {
        String inviterUid = TestBackend.signIn(app);
        String inviterAccount = PrefsHelper.getString(app, "giftbox_account");
        String inviterCode = code(open());

        TestBackend.signIn(app);
        InvitationActivity activity = open();
        final int broadcasts = shadowOf(app).getBroadcastIntents().size();
        ((EditText) activity.findViewById(R.id.input)).setText(inviterCode);
        activity.findViewById(R.id.commit).performClick();
        // Accepted: the balance is refreshed, no message shown.
        TestBackend.await(() -> shadowOf(app).getBroadcastIntents().size() > broadcasts);
        assertEquals(400, WallTestSupport.balance(app));
        submit(activity, inviterCode, "You had invited.");
        assertEquals(400, WallTestSupport.balance(app));

        PrefsHelper.putString(app, "giftbox_uid", inviterUid);
        PrefsHelper.putString(app, "giftbox_account", inviterAccount);
        InvitationActivity inviter = open();
        assertEquals("1", text(inviter, R.id.invitation_friends));
        assertEquals("500", text(inviter, R.id.invitation_coins));
        assertEquals(600, WallTestSupport.balance(app));
    }

    @Test
    public void refusesAnUnknownCodeAndTheOwnCode() throws Exception {
        TestBackend.signIn(app);
        InvitationActivity activity = open();
        submit(activity, "ZZZZZZZZ", "Invalid referral code,please check and try again.");
        submit(activity, code(activity), "Sorry,you can not invite each other,try another referral code?");
        assertEquals(100, WallTestSupport.balance(app));
    }
}
