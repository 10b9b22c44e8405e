/*
 * Base fragment that calls loadData each time its user-visible hint turns true, and records the
 * current hint in isVisible for subclasses.
 */
package com.ixvoro.cash.common;

import android.support.v4.app.Fragment;

public abstract class LazyLoadFragment extends Fragment{
    protected boolean isVisible;

    /**
     * 实现懒加载的时机
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it, so by default every true hint reloads data,
        // not only the first one.
        if (getUserVisibleHint()){
            isVisible = true;
            onVisible();
        }else{
            isVisible = false;
            onInvisible();
        }
    }
    protected void onVisible(){
        loadData();
    }
    protected void onInvisible(){}

    protected abstract void loadData();

}
