package com.ixvoro.cash.reward.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.lottery.widget.LotteryActivity;
import com.ixvoro.cash.task.presenter.TaskLoadActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The three header slots of the task tab dispatch on the task type, not on the slot.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskHeadViewTest {

    private static TaskBaseBean task(int id, int type, String name) {
        TaskBaseBean task = new TaskBaseBean();
        task.setTask_id(id);
        task.setTask_type_id(type);
        task.setTask_name(name);
        return task;
    }

    @Test
    public void slotsOpenTheScreenOrActionOfTheirTaskType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        TaskLoadActions actions = (TaskLoadActions) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{TaskLoadActions.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args.length > 1 ? args[1] : ""));
                    return null;
                });
        TaskHeadView head = new TaskHeadView(activity, actions);
        head.setTasks(Arrays.asList(task(5, 18, "Lucky wheel"), task(203, 23, "Free coins")));
        assertEquals("Lucky wheel", ((TextView) head.findViewById(R.id.daily_offer_title)).getText().toString());

        head.findViewById(R.id.daily_offer).performClick();
        assertEquals(LotteryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        head.findViewById(R.id.lucky_wheel).performClick();
        assertEquals(Arrays.asList("fixedTimeReceiveGold203"), calls);
        // The third slot has no task: nothing happens.
        head.findViewById(R.id.friend).performClick();
        assertEquals(1, calls.size());
    }
}
