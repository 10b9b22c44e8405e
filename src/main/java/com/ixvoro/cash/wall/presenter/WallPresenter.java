package com.ixvoro.cash.wall.presenter;

public interface WallPresenter {
    void load();
}
