package com.ixvoro.cash.expand.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a group row of an expandable list. A tap expands or collapses the group (the
 * listener the adapter sets does the work) unless the group is always expanded.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface ExpandListener {
        void onExpandToggled(ParentViewHolder holder, boolean expanded);
    }

    private boolean expanded;
    private boolean alwaysExpanded;
    private ExpandListener expandListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAlwaysExpanded(boolean alwaysExpanded) {
        this.alwaysExpanded = alwaysExpanded;
    }

    public boolean isAlwaysExpanded() {
        return alwaysExpanded;
    }

    /**
     * Shows the state without animation (on bind).
     */
    public void updateExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Shows a change of state by the user.
     */
    public void animateExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onClick(View v) {
        if (alwaysExpanded) {
            return;
        }
        boolean newState = !expanded;
        animateExpanded(newState);
        if (expandListener != null) {
            expandListener.onExpandToggled(this, newState);
        }
    }
}
