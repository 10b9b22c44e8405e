package com.ixvoro.cash.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.attendance.service.DailyService;
import com.ixvoro.cash.guide.LuckyMoneyGuide;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.webview.WebviewActivity;
import com.ixraren.lock.lock.LockService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start. Also the README's start command: it prints what the launcher and the main
 * screen show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void theApplicationRunsItsWholeChain() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationProxy.getInstance());
        assertNotNull(GiftCardApplication.getInstance());
        assertNotNull(ImageLoader.cacheDir);
        List<String> services = new ArrayList<>();
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            services.add(intent.getComponent().getClassName());
        }
        assertTrue(services.contains(LockService.class.getName()));
        assertTrue(services.contains(DailyService.class.getName()));
        // The proxy hands out its delegate's context and resources, without calling back into itself.
        assertFalse(app.getApplicationContext() instanceof ApplicationProxy);
        assertEquals("Lucky Cash", app.getResources().getString(R.string.app_name));
    }

    @Test
    public void aScreenOfTheSameClassReplacesTheOneBefore() {
        Activity first = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void theLauncherSignsInAndOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.forget(RewardDataManager.class);
        LuckyMoneyGuide guide = Robolectric.buildActivity(LuckyMoneyGuide.class).setup().get();
        View start = guide.findViewById(R.id.btn_start);
        TestBackend.await(() -> start.hasOnClickListeners());
        print("Launcher", guide);
        start.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The main screen's gift animation never ends; a paused choreographer lets the looper idle.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        TestBackend.await(() -> texts(main.getWindow().getDecorView()).contains("100"));
        print("Main screen", main);
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title + ": " + String.join(" | ", texts(activity.getWindow().getDecorView())));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
