/*
 * Header with three fixed task slots whose titles and icons come from the first three entries of a
 * task list. setTasks copies the list and fills each slot that has a task. A tap on a slot looks
 * up the task at the same position, and handleTaskClick acts on its type id. Depending on the
 * type, it opens an activity, asks the TaskLoadActions handler to load a video or call
 * fixedTimeReceiveGold, or launches the daily sign-in, and most types also report a statistics
 * event.
 */
package com.ixvoro.cash.reward.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.invitation.widget.InvitationActivity;
import com.ixvoro.cash.lottery.widget.LotteryActivity;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.widget.AmazonTasksActivity;
import com.ixvoro.cash.task.widget.EarnMoreActivity;
import com.ixvoro.cash.ticket.TicketDetailsActivity;
import com.ixvoro.cash.task.promo.DailySignLauncher;
import com.ixvoro.cash.task.presenter.TaskLoadActions;

import java.util.ArrayList;
import java.util.List;

public class TaskHeadView extends LinearLayout implements View.OnClickListener {

    /**
     * Used for inflation, image loading and every activity the slots start.
     */
    private Context context;
    private RelativeLayout dailyOfferLayout;
    private ImageView dailyOfferIcon;
    private TextView dailyOfferTitle;
    private RelativeLayout luckyWheelLayout;
    private ImageView luckyWheelIcon;
    private TextView luckyWheelTitle;
    private RelativeLayout friendLayout;
    private ImageView friendIcon;
    private TextView friendTitle;
    /**
     * Copy of the last list passed to setTasks. onClick indexes it by slot, so taps made before
     * setTasks do nothing.
     */
    private ArrayList<TaskBaseBean> taskList = new ArrayList<>();
    /**
     * Set only by the constructor that takes a TaskLoadActions; task types 2 and 23 call into it.
     */
    private TaskLoadActions taskHandler;

    public TaskHeadView(Context context, TaskLoadActions taskHandler) {
        super(context);
        this.context = context;
        this.taskHandler = taskHandler;
        initViews();
    }

    public TaskHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TaskHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated without a parent so it can be added with explicit params: full width, wrapped
        // height, and 7 dp side margins converted to pixels.
        View root = LayoutInflater.from(context).inflate(R.layout.item_task_head, null, false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dip2px(context, 7);
        lp.rightMargin = DensityUtil.dip2px(context, 7);
        addView(root, lp);

        dailyOfferLayout = (RelativeLayout) root.findViewById(R.id.daily_offer);
        dailyOfferLayout.setOnClickListener(this);
        dailyOfferIcon = (ImageView) root.findViewById(R.id.daily_offer_icon);
        dailyOfferTitle = (TextView) root.findViewById(R.id.daily_offer_title);

        luckyWheelLayout = (RelativeLayout) root.findViewById(R.id.lucky_wheel);
        luckyWheelLayout.setOnClickListener(this);
        luckyWheelIcon = (ImageView) root.findViewById(R.id.lucky_wheel_icon);
        luckyWheelTitle = (TextView) root.findViewById(R.id.lucky_wheel_title);

        friendLayout = (RelativeLayout) root.findViewById(R.id.friend);
        friendLayout.setOnClickListener(this);
        friendIcon = (ImageView) root.findViewById(R.id.friend_icon);
        friendTitle = (TextView) root.findViewById(R.id.friend_title);
    }

    public void setTasks(List<TaskBaseBean> tasks) {
        // A null list keeps the current tasks and views. An empty list clears taskList but leaves
        // the slots' earlier titles and icons.
        if (tasks != null) {
            taskList.clear();
            taskList.addAll(tasks);
            // Slot i is filled only if task i exists: with two tasks, the third slot keeps what it
            // showed before and ignores taps.
            if (tasks.size() > 0) {
                dailyOfferTitle.setText(tasks.get(0).getTask_name());
                ImageLoader.load(context, dailyOfferIcon, tasks.get(0).getTask_icon(),
                        R.drawable.ic_default_header, R.drawable.ic_default_header);
            }
            if (tasks.size() > 1) {
                luckyWheelTitle.setText(tasks.get(1).getTask_name());
                ImageLoader.load(context, luckyWheelIcon, tasks.get(1).getTask_icon(),
                        R.drawable.ic_default_header, R.drawable.ic_default_header);
            }
            if (tasks.size() > 2) {
                friendTitle.setText(tasks.get(2).getTask_name());
                ImageLoader.load(context, friendIcon, tasks.get(2).getTask_icon(),
                        R.drawable.ic_default_header, R.drawable.ic_default_header);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Slot ids map to list positions 0, 1 and 2. The size checks match setTasks, so a slot
        // without a task ignores taps.
        switch (v.getId()) {
            case R.id.daily_offer:
                if (taskList.size() > 0) {
                    handleTaskClick(taskList.get(0));
                }
                break;
            case R.id.lucky_wheel:
                if (taskList.size() > 1) {
                    handleTaskClick(taskList.get(1));
                }
                break;
            case R.id.friend:
                if (taskList.size() > 2) {
                    handleTaskClick(taskList.get(2));
                }
                break;
            default:
                break;
        }
    }

    private void handleTaskClick(TaskBaseBean task) {
        int taskType = task.getTask_type_id();
        // The task id is used only by types 3 and 23.
        int taskId = task.getTask_id();

        // Unknown type ids do nothing. For example, type 18 opens LotteryActivity, then reports
        // event 8000 and code 1905.
        switch (taskType) {
            case 1: {
                Intent intent = new Intent(context, EarnMoreActivity.class);
                // Type 1 is the only handled type that reports no statistics event.
                context.startActivity(intent);
            }
            break;
            case 2:
                taskHandler.loadVideo(context);
                GiftBoxReporter.reportEventWithCode(context, "1915");
                break;
            case 3:
                DailySignLauncher.getInstance(context).launchDailySign(taskId);
                GiftBoxReporter.reportEventWithCode(context, "1901");
                break;
            case 16:// 邀請好友
                context.startActivity(new Intent(context, InvitationActivity.class));
                GiftBoxReporter.reportEvent9006(context);
                GiftBoxReporter.reportEventWithCode(context, "1907");
                break;
            case 17:// 亞馬遜禮品
                context.startActivity(new Intent(context, AmazonTasksActivity.class));
                GiftBoxReporter.reportEvent9007(context);
                break;
            case 18:// 幸運轉盤
                context.startActivity(new Intent(context, LotteryActivity.class));
                GiftBoxReporter.reportEvent8000(context);
                GiftBoxReporter.reportEventWithCode(context, "1905");
                break;
            case 23:
                // This view always passes 1 as the last argument.
                taskHandler.fixedTimeReceiveGold(context, taskId, 1);
                GiftBoxReporter.reportEventWithCode(context, "1938");
                break;
            case 24:// Ticket
                context.startActivity(new Intent(context, TicketDetailsActivity.class));
                GiftBoxReporter.reportEventWithCode(context, "1926");
                break;
            default:
                break;
        }
    }
}
