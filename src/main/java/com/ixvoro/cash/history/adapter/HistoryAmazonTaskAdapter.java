/*
 * Binds task history entries to RecyclerView rows showing the task name, creation time, obtained
 * amount, task icon and an optional tag image. setData keeps the caller's list and refreshes all
 * rows, and clear empties that same list in place. Each holder gets its own TaskClickListener,
 * which reports the holder's adapter position to the listener field when its row is tapped.
 */
package com.ixvoro.cash.history.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.AmazonTaskHistoryBean;
import com.ixvoro.cash.util.ImageLoader;

import java.util.List;

/**
 * One row per Amazon task history entry. The tasks list stays null until setData, so the adapter reports
 * zero rows until it is filled.
 */
public class HistoryAmazonTaskAdapter extends RecyclerView.Adapter<HistoryAmazonTaskAdapter.TaskViewHolder> {

    private Context context;
    /**
     * Read by TaskClickListener at click time; it is package-visible so that class can reach it.
     */
    ItemClickListener listener;

    /**
     * 任务历史列表数据
     */
    private List<AmazonTaskHistoryBean> tasks;

    public HistoryAmazonTaskAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AmazonTaskHistoryBean> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, which also empties the list the caller passed to setData, since
     * both are the same object. The refresh runs even when no list was ever set.
     */
    public void clear() {
        if (tasks != null) {
            tasks.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_task_product, null));
    }

    @Override
    public void onBindViewHolder(TaskViewHolder taskViewHolder, int i) {
        AmazonTaskHistoryBean bean = tasks.get(i);
        // A null entry binds nothing, so a reused holder keeps what it showed for its previous
        // row.
        if (bean != null) {
            taskViewHolder.nameView.setText(bean.getBusiness_task().getTask_name());
            taskViewHolder.timeView.setText(bean.getCreate_time());
            taskViewHolder.amountView.setText(context.getString(R.string.task_detail_obtained, bean.getBusiness_task().getTask_amount()));
            ImageLoader.load(context, taskViewHolder.iconView, bean.getBusiness_task().getTask_icon());
            // The tag image counts as absent when it is null, empty or the literal text "null".
            // Hiding it in that case stops a reused row from keeping another entry's tag.
            if (null != bean.getTag_img() && !bean.getTag_img().equals("") && !bean.getTag_img().equals("null")) {
                taskViewHolder.tagView.setVisibility(View.VISIBLE);
                ImageLoader.load(context, taskViewHolder.tagView, bean.getTag_img());
            } else {
                taskViewHolder.tagView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private ImageView tagView;
        private TextView nameView;
        private TextView timeView;
        private TextView amountView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            tagView = (ImageView) itemView.findViewById(R.id.tag);
            nameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            amountView = (TextView) itemView.findViewById(R.id.task_amount_obtain);

            // The listener holds this holder, so a click reports the row's current adapter
            // position rather than the one it had when bound.
            itemView.setOnClickListener(new TaskClickListener(this, HistoryAmazonTaskAdapter.this));
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
