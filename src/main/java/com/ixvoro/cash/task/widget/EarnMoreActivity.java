package com.ixvoro.cash.task.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.task.TaskDetailsAdapter;
import com.ixvoro.cash.task.promo.TaskDataManager;
import com.ixvoro.cash.wall.bean.WallTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "Earn More" (task type 1): every offer of the "Earn More" panel of the task list, not only the
 * few the list shows. The offers come from the task list TaskDataManager holds; when it holds
 * none yet, the list is loaded first.
 */
public class EarnMoreActivity extends BaseActivity implements View.OnClickListener, TaskDataManager.TaskLoadListener {

    private TaskDetailsAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_more);

        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        emptyView = (TextView) findViewById(R.id.empty_view);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskDetailsAdapter(this);
        recyclerView.setAdapter(adapter);

        TaskDataManager manager = TaskDataManager.getInstance(this);
        if (manager.getTasks() == null && manager.getExtraTasks() == null) {
            manager.loadTasks(this);
        } else {
            showOffers();
        }
    }

    @Override
    public void onStepDone(int step) {
        showOffers();
    }

    /**
     * The children of every type 1 entry of both lists.
     */
    private void showOffers() {
        List<WallTaskBean> offers = new ArrayList<>();
        TaskDataManager manager = TaskDataManager.getInstance(this);
        collect(manager.getTasks(), offers);
        collect(manager.getExtraTasks(), offers);
        adapter.updateItems(offers, true);
        emptyView.setVisibility(offers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static void collect(List<TaskBaseBean> tasks, List<WallTaskBean> offers) {
        if (tasks == null) {
            return;
        }
        for (TaskBaseBean task : tasks) {
            if (task.getTask_type_id() == 1 && task.getTask_childrens() != null) {
                for (TaskBaseBean child : task.getTask_childrens()) {
                    if (child instanceof WallTaskBean) {
                        offers.add((WallTaskBean) child);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
