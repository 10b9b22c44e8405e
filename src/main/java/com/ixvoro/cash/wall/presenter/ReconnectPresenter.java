package com.ixvoro.cash.wall.presenter;

public interface ReconnectPresenter {
    void load();

    void loadReward(int campId);
}
