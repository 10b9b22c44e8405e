package com.ixvoro.cash.task.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.ImageLoader;

import java.util.Locale;

/**
 * Card of one task: icon, name, description, coins and the tag icon. A fixed-time reward (type
 * 23) shows the countdown of TaskFragment.remainTime in place of its coins while time is left;
 * the list is redrawn every second for that.
 */
public class TaskItemView extends RelativeLayout {

    private Context context;

    private RelativeLayout container;
    private ImageView iconView;
    private ImageView tagView;
    private TextView nameView;
    private TextView descView;
    private TextView amountView;

    public TaskItemView(Context context) {
        this(context, null);
    }

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.item_task_card, this);
        container = (RelativeLayout) findViewById(R.id.container);
        iconView = (ImageView) findViewById(R.id.icon);
        tagView = (ImageView) findViewById(R.id.tag);
        nameView = (TextView) findViewById(R.id.name);
        descView = (TextView) findViewById(R.id.desc);
        amountView = (TextView) findViewById(R.id.amount);
    }

    public void setBean(TaskBaseBean task) {
        ImageLoader.load(context, iconView, task.getTask_icon(), R.drawable.ic_default);
        nameView.setText(task.getTask_name());
        descView.setText(task.getTask_desc());
        if (task.getTask_type_id() == 23 && TaskFragment.remainTime > 0) {
            long seconds = TaskFragment.remainTime / 1000;
            amountView.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        } else {
            amountView.setText("+" + task.getTask_amount());
        }
        if (TextUtils.isEmpty(task.getTask_tags_icon()) || "null".equals(task.getTask_tags_icon())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            ImageLoader.load(context, tagView, task.getTask_tags_icon());
        }
    }

    /**
     * Sets the inner container's background, like TaskTitleView.setBackground(int).
     */
    public void setBackground(int res) {
        container.setBackgroundResource(res);
    }

    /**
     * Space above and below the card's content, in dp.
     */
    public void setItemSpacing(int top, int bottom) {
        container.setPadding(container.getPaddingLeft(), DensityUtil.dip2px(context, top),
                container.getPaddingRight(), DensityUtil.dip2px(context, bottom));
    }
}
