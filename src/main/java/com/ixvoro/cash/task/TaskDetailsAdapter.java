/*
 * Feeds a RecyclerView with WallTaskBean items that mix normal task rows and ad rows, with task
 * type 10001 marking an ad. Normal rows show the app's name, description, icon and an amount built
 * from offer amount and quantity. Their card background and divider depend on the types of the
 * rows directly above and below. Ad rows wrap a newly built TaskAdView, with a spacer when a
 * normal row precedes them. The list is filled through updateItems, which appends or replaces and
 * then refreshes every row.
 */
package com.ixvoro.cash.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.task.widget.TaskAdView;
import com.ixvoro.cash.wall.bean.WallTaskBean;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Backing list owned by the adapter. updateItems copies entries into it rather than keeping
     * the caller's list.
     */
    List<WallTaskBean> items;

    public TaskDetailsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches getItemViewType: 1 is a normal task row, and any other type gets the ad layout.
        if (viewType == 1) {
            // Inflated against the parent without attaching, so the root layout_* attributes in
            // the XML are applied.
            return new NormalTaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wall_item_task_normal, parent, false));
        } else {
            return new AdTaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wall_item_task_ad, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.size() == 0) {
            return;
        }
        if (holder instanceof NormalTaskHolder) {
            NormalTaskHolder taskHolder = (NormalTaskHolder) holder;
            WallTaskBean item = items.get(position);

            taskHolder.titleView.setText(item.getApp().getName());
            taskHolder.descView.setText(item.getApp().getDescription());
            ImageLoader.load(context, taskHolder.iconView, item.getApp().getIcon(), R.drawable.ic_default, R.drawable.ic_default);
            taskHolder.amountView.setText("" + (item.getOffer_amount() + item.getQuantity()));

            // The card background depends on whether the neighbouring rows are ad rows (task type 10001)
            ((NormalTaskHolder) holder).containerView.setBackgroundResource(R.drawable.task_item_mid_bg);
            // Normal rows between ads form one card. An isolated row, alone or with ads or list
            // ends on both sides, gets fully rounded corners. The first row of a run gets the top
            // piece, inner rows the middle piece and the last row the bottom piece. For [normal,
            // normal, ad, normal], position 0 gets top, 1 gets bottom and 3 gets rounded corners.
            if (items.size() == 1 ||
                (position > 0 && items.get(position - 1).getTask_type_id() == 10001 && position < items.size() - 1 && items.get(position + 1).getTask_type_id() == 10001) ||
                (position == 0 && position < items.size() - 1 && items.get(position + 1).getTask_type_id() == 10001) ||
                (position == items.size() - 1 && position > 0 && items.get(position - 1).getTask_type_id() == 10001))
            {
                ((NormalTaskHolder) holder).containerView.setBackgroundResource(R.drawable.bg_white_click_corner);
            }
            else if ((position == 0 && position < items.size() - 1 && items.get(position + 1).getTask_type_id() != 10001) ||
                (position > 0 && items.get(position - 1).getTask_type_id() == 10001 && position < items.size() - 1 && items.get(position + 1).getTask_type_id() != 10001)) {
                ((NormalTaskHolder) holder).containerView.setBackgroundResource(R.drawable.task_item_top_bg);
            }
            else if ((position > 0 && items.get(position - 1).getTask_type_id() != 10001 && position < items.size() - 1 && items.get(position + 1).getTask_type_id() != 10001)) {
                ((NormalTaskHolder) holder).containerView.setBackgroundResource(R.drawable.task_item_mid_bg);
            }
            else if ((position > 0 && items.get(position - 1).getTask_type_id() != 10001 && position < items.size() - 1 && items.get(position + 1).getTask_type_id() == 10001) ||
                (position == items.size() - 1 && position > 0 && items.get(position - 1).getTask_type_id() != 10001)) {
                ((NormalTaskHolder) holder).containerView.setBackgroundResource(R.drawable.task_item_bottom_bg);
            }

            ((NormalTaskHolder) holder).dividerView.setVisibility(View.VISIBLE);
            // The divider is first reset to visible because holders are reused. It is then hidden
            // for the first row and for a row right after an ad, so it only separates two normal
            // rows in the same card.
            if (position == 0 || (position > 0 && items.get(position - 1).getTask_type_id() == 10001)) {
                (((NormalTaskHolder) holder).dividerView).setVisibility(View.GONE);
            }
        } else {
            AdTaskHolder taskHolder = (AdTaskHolder) holder;
            // A new TaskAdView is built on every bind, and removeAllViews drops the one left from
            // the holder's previous position.
            TaskAdView adView = new TaskAdView(context);
            adView.setBean(items.get(position));
            taskHolder.adContainer.removeAllViews();

            // An 8 dp blank view separates the ad from a normal row above it. None is added at
            // position 0 or after another ad.
            if (position > 0 && items.get(position - 1).getTask_type_id() != 10001) {
                View divider = new View(context);
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 8.0F));
                taskHolder.adContainer.addView(divider, params);
            }

            taskHolder.adContainer.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * With clear false the new entries are appended. The full notifyDataSetChanged also rebinds
     * the row that was last before an append, whose background depends on its new neighbour below.
     */
    public void updateItems(List<WallTaskBean> list, boolean clear) {
        if (clear) {
            this.items.clear();
        }
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Task type 10001 marks an ad row.
        if (items.get(position).getTask_type_id() == 10001) {
            return 2;
        } else {
            return 1;
        }
    }

    class NormalTaskHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;
        private TextView amountView;

        private RelativeLayout containerView;
        private View dividerView;

        public NormalTaskHolder(View v) {
            super(v);

            iconView = (ImageView) v.findViewById(R.id.icon);
            titleView = (TextView) v.findViewById(R.id.title);
            descView = (TextView) v.findViewById(R.id.desc);
            amountView = (TextView) v.findViewById(R.id.amount);
            containerView = (RelativeLayout) v.findViewById(R.id.container);
            dividerView = v.findViewById(R.id.divider);

            // The click listener is created once per holder, not per bind, and receives the holder
            // and the adapter.
            v.setOnClickListener(new WallTaskClickListener(NormalTaskHolder.this, TaskDetailsAdapter.this));

        }
    }

    class AdTaskHolder extends RecyclerView.ViewHolder {
        /**
         * Receives the spacer and ad view on each bind.
         */
        private LinearLayout adContainer;

        public AdTaskHolder(View v) {
            super(v);
            adContainer = (LinearLayout) v.findViewById(R.id.ad);

        }
    }
}
