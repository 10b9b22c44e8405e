package com.ixvoro.cash.wall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.reward.manager.RewardDataManager;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the wall, message and invitation tests. */
public final class WallTestSupport {

    /**
     * Drops a process-wide singleton (its static "instance"), so that the next getInstance keeps
     * this test's context instead of the screen of an earlier test.
     */
    public static void forget(Class<?> singleton) throws Exception {
        java.lang.reflect.Field field = singleton.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Installs an app with a launcher screen, as if the user had installed an offer. */
    public static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The signed-in account's balance, as the app asks for it (funid 13). */
    public static int balance(Application app) throws Exception {
        final int[] coins = {-1};
        // The manager keeps the first context it was given; this test's prefs hold the account.
        forget(RewardDataManager.class);
        RewardDataManager.getInstance(app).loadTaskDetail(new RewardDataManager.TaskCallback() {
            @Override
            public void onProgress(int totalCoins, int maxCoins, int minCoins, int earnedCoins) {
                coins[0] = totalCoins;
            }

            @Override
            public void onError() {
                coins[0] = -2;
            }
        });
        TestBackend.await(() -> coins[0] != -1);
        return coins[0];
    }

    /** The text of the last toast the app showed (its toasts carry their own view). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text_content)).getText().toString();
    }

    /** Every view under root of the given type, depth first. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The text view under root showing exactly text; fails without one. */
    public static TextView text(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
