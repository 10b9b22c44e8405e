package com.ixvoro.cash.task.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.task.TagResultActivity;
import com.ixvoro.cash.task.promo.TaskDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens the task list opens, against the backend stand-in: the fixed-time reward dialog
 * (funid 44) leading to the ad result screen, and Earn More loading the list it needs (funid 36).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
    }

    private FixReceiveGoldDialogActivity openGold() {
        Intent intent = new Intent(app, FixReceiveGoldDialogActivity.class).putExtra("coins", 15).putExtra("taskId", 203);
        return Robolectric.buildActivity(FixReceiveGoldDialogActivity.class, intent).setup().get();
    }

    @Test
    public void aFixedTimeRewardIsClaimedOnceThenRefusedWhileTheCountdownRuns() throws Exception {
        FixReceiveGoldDialogActivity dialog = openGold();
        dialog.findViewById(R.id.fix_gold_receive).performClick();
        TestBackend.await(dialog::isFinishing);
        assertEquals(TagResultActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        FixReceiveGoldDialogActivity again = openGold();
        View receive = again.findViewById(R.id.fix_gold_receive);
        receive.performClick();
        TestBackend.await(receive::isEnabled);
        assertTrue(!again.isFinishing());
    }

    @Test
    public void earnMoreLoadsTheListAndShowsEveryOfferOfThePanel() throws Exception {
        TaskDataManager.getInstance(app).setTasks(null);
        TaskDataManager.getInstance(app).setExtraTasks(null);
        EarnMoreActivity activity = Robolectric.buildActivity(EarnMoreActivity.class).setup().get();
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
