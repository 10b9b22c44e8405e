package com.ixvoro.cash.wall.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.ixvoro.cash.wall.cache.WallTaskManager;

import java.util.List;

/**
 * The offer-wall screen, built in code: a bar with the close button, the header with the totals,
 * and the task list (the list the activity owns). A task opens its detail screen.
 */
public class IntegralwallLayout extends FrameLayout implements AdapterView.OnItemClickListener {

    public interface WallCloseListener {
        void onWallClosed();
    }

    private final List<WallTaskBean> tasks;
    private WallCloseListener closeListener;
    private final WallHeadView headView;
    private final ListView listView;
    private final TaskAdapter adapter;
    private final LoadingView loadingView;

    public IntegralwallLayout(Context context, List<WallTaskBean> tasks) {
        super(context);
        this.tasks = tasks;
        setBackgroundColor(Color.WHITE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F57C00"));
        int pad = DensityUtil.dip2px(context, 10f);
        bar.setPadding(pad, pad, pad, pad);
        TextView closeView = new TextView(context);
        closeView.setText(R.string.wall_close);
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(16);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onWallClosed();
                }
            }
        });
        bar.addView(closeView);
        TextView titleView = new TextView(context);
        titleView.setText(R.string.wall_title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        content.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        headView = new WallHeadView(context);
        headView.setVisibility(GONE);
        content.addView(headView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        adapter = new TaskAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        content.addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        loadingView = new LoadingView(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setWallCloseListener(WallCloseListener listener) {
        this.closeListener = listener;
    }

    public void showLoading() {
        loadingView.show();
    }

    public void hideLoading() {
        loadingView.hide();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void showWallInfo(String currency, String topName, String bottomName, String topValue,
                             String bottomValue, String guide) {
        headView.setInfo(currency, topName, bottomName, topValue, bottomValue, guide);
        headView.setVisibility(VISIBLE);
        refresh();
    }

    /**
     * The task's app was installed, removed or replaced: its row shows the new state.
     */
    public void updateTask(WallTaskBean task) {
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WallTaskManager.getInstance(getContext()).openWallDetail(tasks.get(position));
    }

    private class TaskAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tasks.size();
        }

        @Override
        public Object getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Row row;
            if (convertView == null) {
                row = new Row(context);
                convertView = row.root;
                convertView.setTag(row);
            } else {
                row = (Row) convertView.getTag();
            }
            WallTaskBean task = tasks.get(position);
            String icon = task.getApp() != null ? task.getApp().getIcon() : task.getTask_icon();
            ImageLoader.load(context, row.iconView, icon, R.drawable.defalut_image, R.drawable.defalut_image);
            row.nameView.setText(task.getApp() != null ? task.getApp().getName() : task.getTask_name());
            row.descView.setText(task.getOffer_desc());
            row.amountView.setText("+" + task.getOffer_amount() + " " + task.getCurrency());
            boolean installed = task.getApp() != null
                    && AppUtil.isInstalled(context, task.getApp().getMobile_app_id());
            row.actionView.setText(installed ? R.string.wall_open : R.string.wall_install);
            return convertView;
        }
    }

    private static class Row {
        final LinearLayout root;
        final ImageView iconView;
        final TextView nameView;
        final TextView descView;
        final TextView amountView;
        final TextView actionView;

        Row(Context context) {
            root = new LinearLayout(context);
            root.setGravity(Gravity.CENTER_VERTICAL);
            int pad = DensityUtil.dip2px(context, 8f);
            root.setPadding(pad, pad, pad, pad);
            iconView = new ImageView(context);
            int size = DensityUtil.dip2px(context, 48f);
            root.addView(iconView, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            nameView = new TextView(context);
            nameView.setTextColor(Color.BLACK);
            nameView.setTextSize(16);
            descView = new TextView(context);
            descView.setTextColor(Color.DKGRAY);
            amountView = new TextView(context);
            amountView.setTextColor(Color.parseColor("#F57C00"));
            texts.addView(nameView);
            texts.addView(descView);
            texts.addView(amountView);
            root.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            actionView = new TextView(context);
            actionView.setTextColor(Color.WHITE);
            actionView.setBackgroundColor(Color.parseColor("#4CAF50"));
            actionView.setPadding(pad, pad / 2, pad, pad / 2);
            root.addView(actionView);
        }
    }
}
