package com.ixvoro.cash.section.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvoro.cash.R;
import com.ixvoro.cash.expand.ReconnectSection;
import com.ixvoro.cash.expand.base.ParentViewHolder;
import com.ixvoro.cash.viewholder.ExpandHolder;
import com.ixvoro.cash.viewholder.ReconnectHolder;
import com.ixvoro.cash.wall.bean.ReconnectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The reconnect list: each section is a group row (ExpandHolder) followed, while expanded, by a
 * row per campaign (ReconnectHolder). Tapping a group collapses or expands it.
 */
public class ReconnectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ExpandListener {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    private final ArrayList<ReconnectSection> sections;
    private final List<Object> rows = new ArrayList<>();

    public ReconnectAdapter(Context context, ArrayList<ReconnectSection> sections) {
        this.context = context;
        this.sections = sections;
        buildRows();
    }

    private void buildRows() {
        rows.clear();
        for (ReconnectSection section : sections) {
            rows.add(section);
            if (section.isExpanded() && section.getItems() != null) {
                rows.addAll(section.getItems());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof ReconnectSection ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SECTION) {
            ExpandHolder holder = new ExpandHolder(context,
                    inflater.inflate(R.layout.item_reconnect_section, parent, false));
            holder.setExpandListener(this);
            return holder;
        }
        return new ReconnectHolder(inflater.inflate(R.layout.item_reconnect_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof ExpandHolder) {
            ((ExpandHolder) holder).bind((ReconnectSection) row);
        } else {
            ((ReconnectHolder) holder).bind((ReconnectBean) row);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onExpandToggled(ParentViewHolder holder, boolean expanded) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ReconnectSection section = (ReconnectSection) rows.get(position);
        section.setExpanded(expanded);
        int count = section.getItems() == null ? 0 : section.getItems().size();
        buildRows();
        if (expanded) {
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyItemRangeRemoved(position + 1, count);
        }
    }
}
