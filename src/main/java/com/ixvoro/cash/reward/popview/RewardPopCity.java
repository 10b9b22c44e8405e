/*
 * Bottom popup for choosing a country from the local country table. builder inflates the layout,
 * fills a WheelView with country names from CountryManage, restores the saved selection and shows
 * the popup immediately; show afterwards only dims the activity window. Confirm saves the choice
 * and reports name and code to the CountrySelectListener. Every dismissal restores full window
 * opacity through DismissListener.
 */
package com.ixvoro.cash.reward.popview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.reward.db.CountryManage;
import com.ixvoro.cash.reward.exchange.RewardDetailPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class RewardPopCity {
    //窗口宽度
    private int mScreenWidth;

    Context mContext;

    private Display mDisplay;

    private PopupWindow mPopupWindow;

    private boolean mIsVisible;

    private CountryManage mManage;

    private TextView mBtnCancel;

    private TextView mBtnConfirm;

    WheelView mWvProvince;
    /**
     * Country names in the HashMap's key iteration order, which is not sorted. Saved indexes refer
     * to positions in this order.
     */
    List<String> mCountryList;

    CountrySelectListener mCountryListener;

    @SuppressLint("NewApi")
    public RewardPopCity(Context context, CountryManage manager) {
        this.mContext = context;
        this.mManage = manager;
        this.mDisplay = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.mScreenWidth = mDisplay.getWidth();
    }

    @SuppressLint("InflateParams")
    public RewardPopCity builder() {
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.reward_popview_country_layout, null);
        loadCity(rootView);
        // The width is the screen width minus 50 px, and the popup is placed at x 25 so the
        // margins are equal. For example, a 1080 px screen gives a 1030 px popup with 25 px on
        // each side.
        mPopupWindow = new PopupWindow(rootView, mScreenWidth - 50,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setFocusable(true);

        // With focus, outside touch and a background drawable all set, a touch outside the popup
        // dismisses it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new DismissListener());
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 25, 0);
        mPopupWindow.setAnimationStyle(R.style.PopAnimationDownUp);

        return this;
    }

    /**
     * 加载国家列表
     */
    public void loadCity(View rootView) {
        // Keys are country names in the device language and values are country codes.
        HashMap<String, String> maps = mManage.getCountryMap();
        mBtnCancel = (TextView) rootView.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(new CancelClickListener(this));
        mBtnConfirm = (TextView) rootView.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new ConfirmClickListener(this));
        mWvProvince = (WheelView) rootView.findViewById(R.id.wheel_view1);
        mWvProvince.getLayoutParams().width = mScreenWidth;
        mCountryList = new ArrayList<String>();
        Set<String> keys = maps.keySet();
        mCountryList.addAll(new ArrayList<String>(keys));
        // The offset must be set before setmItems, which adds that many blank rows at each end. An
        // offset of 2 gives five visible rows.
        mWvProvince.setmOffset(2);
        mWvProvince.setmItems(mCountryList);
        // The stored index is an unpadded list position, and setSeletion adds the offset to it.
        int countryIndex = RewardDetailPrefs.getDetailCountryIndex(mContext);
        mWvProvince.setSeletion(countryIndex);
        mWvProvince.setmOnWheelViewListener(new WheelScrollListener(this));
    }

    final String getCountryCode(String country) {
        // Each lookup reads the whole table again. A null map or a null country yields a null
        // code.
        HashMap<String, String> maps = mManage.getCountryMap();
        String code = null;
        if (maps != null && country != null) {
            code = maps.get(country);
        }
        return code;
    }

    public void show() {
        if (mPopupWindow != null) {
            mIsVisible = true;
            // Dims the whole activity window to half opacity. mContext must be an Activity for the
            // cast in setBackgroundAlpha.
            setBackgroundAlpha(0.5f);
            // builder has already shown the popup, so this call only refreshes it.
            mPopupWindow.update();
        }
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mIsVisible = false;
            mPopupWindow.dismiss();
        }
    }

    public boolean isPopVisible() {
        return mIsVisible;
    }

    // 设置屏幕透明度
    private void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow()
                .getAttributes();
        layoutParams.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }

    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether from a button or an outside touch, so the dimming
            // is always undone.
            setBackgroundAlpha(1f);
        }
    }

    public void setSelectCoutryListener(CountrySelectListener listener) {
        mCountryListener = listener;
    }

    public interface CountrySelectListener {
        void onCountrySelected(String country, String code);
    }
}
