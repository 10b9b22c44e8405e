/*
 * Builds the task list as a BaseAdapter in which each row is a fresh vertical LinearLayout holding
 * an ad view, a single task item, or a directory title followed by its child rows, with 8dp
 * spacers between rows. Every tap on an item or a title goes through a small forwarder
 * (BeanClickListener, ItemClickListener or TitleClickForwarder). Each forwarder reads the
 * package-private clickListener, so setClickListener must be called before any row can be tapped.
 */
package com.ixvoro.cash.task;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.task.widget.TaskAdView;
import com.ixvoro.cash.task.widget.TaskItemView;
import com.ixvoro.cash.task.widget.TaskTitleView;
import com.ixvoro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private TaskDataListener dataListener;
    private List<TaskBaseBean> taskList;
    private android.view.LayoutInflater inflater;

    public TaskListAdapter(Activity activity) {
        this.context = activity;
        taskList = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    public void setDataListener(TaskDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setTaskList(List<TaskBaseBean> tasks) {
        // The caller's list is stored as is, not copied, so later edits to it show up after the
        // next notifyDataSetChanged.
        taskList = tasks;
        notifyDataSetChanged();
    }

    /**
     * Replaces the current list with an empty one, leaving the caller's list untouched, so
     * getCount then reports 0.
     */
    public void clear() {
        taskList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list set through setTaskList counts as empty here.
        return taskList == null ? 0 : taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout taskMainGroup = null;
        if (taskList.size() == 0) {
            return null;
        } else {
            // A new group is built on every call and convertView is never reused; row 0 also
            // starts with a spacer above its content.
            taskMainGroup = new LinearLayout(context);
            taskMainGroup.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 7dp side margins apply only to views added with frameParams (ad views and child
            // items); the title view and single task items are added without them.
            frameParams.leftMargin = DensityUtil.dip2px(context, 7);
            frameParams.rightMargin = DensityUtil.dip2px(context, 7);
            //添加上部空栏
            if (position == 0)
                addSpacer(taskMainGroup);

            final TaskBaseBean bean = taskList.get(position);
            //添加广告
            if (bean.getTask_type_id() == 10001) {
                // Top-level beans with type id 10001 get only an ad view, with no trailing spacer.
                TaskAdView adView = new TaskAdView(context);
                adView.setBean(bean);
                taskMainGroup.addView(adView, frameParams);
            }
            //添加任务
            else {
                // Directory beans (task_is_dir 1) show a title and then at most
                // task_childs_imp_size of their children.
                if (bean.getTask_is_dir() == 1) {
                    taskMainGroup.setOrientation(LinearLayout.VERTICAL);
                    TaskTitleView titleView = new TaskTitleView(context);
                    // The top background is the default; it is swapped for a plain rounded one
                    // when the first child has type id 10001.
                    titleView.setBackground(R.drawable.task_title_top_bg);
                    //子任务中有广告
                    if (bean.getTask_childrens().size() > 0 && bean.getTask_childrens().get(0).getTask_type_id() == 10001)
                        titleView.setBackground(R.drawable.bg_white_corner);
                    taskMainGroup.addView(titleView);
                    titleView.setData(bean);
                    //获取任务更多
                    if (bean.getTask_show_more() == 1)
                        titleView.setMoreShown(true);
                    // Taps on the title are forwarded unchanged to clickListener.
                    titleView.setOnItemClickListener(new TitleClickForwarder(this));
                    for (int i = 0; i < bean.getTask_childrens().size()
                            && i < bean.getTask_childs_imp_size(); i++) {
                        final List<TaskBaseBean> childrens = bean.getTask_childrens();
                        // maxSize is the index of the last child that will be shown, min(children,
                        // imp size) - 1; for example, 4 children with imp size 3 give 2, and 2
                        // children with imp size 5 give 1.
                        int maxSize = childrens.size() < bean.getTask_childs_imp_size() ? childrens.size() - 1 : bean.getTask_childs_imp_size() - 1;
                        TaskBaseBean child = bean.getTask_childrens().get(i);
                        // Children with type id 10001 become ad views marked as children, and no
                        // click listener is attached to them here.
                        if (child.getTask_type_id() == 10001) {
                            TaskAdView adView = new TaskAdView(context);
                            adView.setChildren(true);
                            adView.setBean(child);
                            taskMainGroup.addView(adView, frameParams);
                        } else {
                            TaskItemView item = new TaskItemView(context);
                            taskMainGroup.addView(item, frameParams);
                            item.setBackgroundResource(R.drawable.task_item_mid_bg);
                            // The first matching branch picks the background from the neighbours'
                            // type ids; if none match, the mid background stays. For children
                            // [10001, task, task] with maxSize 2, i=1 has a 10001 before it and a
                            // task after it, so it gets the top background. i=2 is the last and
                            // has a task before it, so it gets the bottom background. A lone task
                            // child (maxSize 0) gets the bottom background.
                            if ((i > 0 && childrens.get(i - 1).getTask_type_id() == 10001 && i < maxSize && childrens.get(i + 1).getTask_type_id() == 10001)
                                    || (i == maxSize && i > 0 && childrens.get(i - 1).getTask_type_id() == 10001))
                                item.setBackgroundResource(R.drawable.bg_white_click_corner);
                            else if ((i > 0 && childrens.get(i - 1).getTask_type_id() == 10001 && i < maxSize
                                    && childrens.get(i + 1).getTask_type_id() != 10001))
                                item.setBackgroundResource(R.drawable.task_item_top_bg);
                            else if ((i > 0 && childrens.get(i - 1).getTask_type_id() != 10001 && i < maxSize && childrens.get(i + 1).getTask_type_id() != 10001)
                                    || (i == 0 && i < maxSize && !(childrens.get(i + 1).getTask_type_id() == 10001)))
                                item.setBackgroundResource(R.drawable.task_item_mid_bg);
                            else if (maxSize == 0
                                    || (i == 0 && i < maxSize && childrens.get(i + 1).getTask_type_id() == 10001)
                                    || (i == maxSize && (i > 0 && childrens.get(i - 1).getTask_type_id() != 10001))
                                    || (i > 0 && childrens.get(i - 1).getTask_type_id() != 10001) && (i < maxSize && childrens.get(i + 1).getTask_type_id() == 10001))
                                item.setBackgroundResource(R.drawable.task_item_bottom_bg);
                            //设置子任务间距
                            item.setItemSpacing(5, 5);
                            item.setBean(child);
                            // The listener gets the parent bean and index i, so it resolves the
                            // child only when the row is clicked.
                            item.setOnClickListener(new ItemClickListener(this, bean, i));
                        }
                    }
                    // Every row except the last ends with a spacer.
                    if (position != taskList.size() - 1) {
                        addSpacer(taskMainGroup);
                    }
                } else {
                    // Plain tasks get one rounded item whose tap passes this bean to
                    // clickListener.
                    TaskItemView singleTaskItemView = new TaskItemView(context);
                    singleTaskItemView.setBackground(R.drawable.bg_white_corner);
                    singleTaskItemView.setOnClickListener(new BeanClickListener(this, bean));
                    singleTaskItemView.setBean(bean);
                    taskMainGroup.addView(singleTaskItemView);
                    //最后一个底部不加空
                    if (position != taskList.size() - 1) {
                        addSpacer(taskMainGroup);
                    }
                }

            }

        }
        return taskMainGroup;
    }

    /**
     * Appends an empty full-width view 8dp tall.
     */
    private void addSpacer(LinearLayout taskMainGroup) {
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 8));
        View lowSpacerView = new View(context);
        taskMainGroup.addView(lowSpacerView, spaceParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 任务点击事件
     */
    public interface OnTaskItemClickListener {
        public void onItemClick(TaskBaseBean taskBaseBean);
    }

    /**
     * Read directly by the click forwarders in this package; it must be non-null before taps
     * arrive.
     */
    OnTaskItemClickListener clickListener;

    public void setClickListener(OnTaskItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TaskDataListener {

    }

}
