/*
 * A compound row that inflates item_task_title into itself and shows a task's icon, name and title
 * tips, with an optional more arrow. setData binds a task. Clicks on the arrow always reach the
 * listener, while clicks on the container reach it only after setMoreShown(true). A listener must
 * be set with setOnItemClickListener before either view is clicked, because onClick calls it
 * without a null check.
 */
package com.ixvoro.cash.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.util.ImageLoader;

public class TaskTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from the constructor for ImageLoader.
     */
    private Context                   context;

    private ImageView                 iconView;
    private TextView                  titleView;
    private TextView                  descView;
    private ImageView                 moreView;
    private RelativeLayout            container;
    private TaskTitleItemClickListener itemClickListener;
    private TaskBaseBean              task;
    /**
     * Only setMoreShown changes this flag. bindData changes the arrow's visibility but not the
     * flag, so container clicks stay off until setMoreShown(true).
     */
    private boolean                   moreShown;

    public TaskTitleView(Context context) {
        this(context, null);
    }

    public TaskTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attrs and style 0, so all three build the
     * child views.
     */
    public TaskTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout directly under this view.
        View view = inflater.inflate(R.layout.item_task_title, this);

        iconView = (ImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        descView = (TextView) findViewById(R.id.desc);
        moreView = (ImageView) view.findViewById(R.id.more);
        container = (RelativeLayout) findViewById(R.id.container);

        container.setOnClickListener(this);
        moreView.setOnClickListener(this);
    }

    public void setData(TaskBaseBean task) {
        this.task = task;
        bindData();
    }

    /**
     * The arrow starts hidden and appears only when getTask_is_dir() and getTask_show_more() both
     * return 1.
     */
    private void bindData() {
        ImageLoader.load(context, iconView, task.getTask_icon());
        titleView.setText(task.getTask_name());
        descView.setText(task.getTask_title_tips());
        moreView.setVisibility(View.GONE);
        if (task.getTask_is_dir() == 1 && task.getTask_show_more() == 1)
            moreView.setVisibility(View.VISIBLE);
    }

    public void setMoreShown(boolean shown) {
        if (shown) {
            moreShown = true;
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreShown = false;
            moreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
                // Container clicks count only while moreShown is true.
                if (moreShown)
                    itemClickListener.onItemClick(task);
                break;
            case R.id.more:
                itemClickListener.onItemClick(task);
                break;
        }
    }

    public interface TaskTitleItemClickListener {
        void onItemClick(TaskBaseBean title);
    }

    public void setOnItemClickListener(TaskTitleItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Applies the resource to the inner container, not to this layout.
     */
    public void setBackground(int res) {
        container.setBackgroundResource(res);
    }
}
