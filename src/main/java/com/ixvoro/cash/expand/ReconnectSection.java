package com.ixvoro.cash.expand;

import com.ixvoro.cash.wall.bean.ReconnectBean;

import java.util.List;

/**
 * One group of the reconnect list: its title and its campaigns. Groups start expanded.
 */
public class ReconnectSection {

    private final String title;
    private final List<ReconnectBean> items;
    private boolean expanded = true;

    public ReconnectSection(String title, List<ReconnectBean> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<ReconnectBean> getItems() {
        return items;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
