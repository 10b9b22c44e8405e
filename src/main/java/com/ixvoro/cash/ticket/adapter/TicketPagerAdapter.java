/*
 * Supplies the two history pages of a ViewPager, with the page count and tab titles taken from the
 * titles array.
 */
package com.ixvoro.cash.ticket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvoro.cash.ticket.BetHistoryFragment;
import com.ixvoro.cash.ticket.WithdrawHistoryFragment;

public class TicketPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public TicketPagerAdapter(FragmentManager fm,String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        // Page 0 is the withdrawal history and page 1 the bet history, each given its own title;
        // other indexes produce no fragment.
        switch (i) {
            case 0:
                fragment = WithdrawHistoryFragment.newInstance(titles[i]);
                break;
            case 1:
                fragment = BetHistoryFragment.newInstance((titles[i]));
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
