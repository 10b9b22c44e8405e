/*
 * Shows a list of reconnect tasks, or an empty-state area that can host a native ad. initData
 * creates the presenter and registers for network and package changes, then calls load. The
 * presenter's callbacks split the result into two shared lists: items with a current-sign entry
 * and pending items. refreshList rebuilds the adapter's sections from those lists. Reconnecting,
 * rewards and resuming trigger another load. onDetach undoes the registrations and clears the
 * cached tasks.
 */
package com.ixvoro.cash.wall.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.section.adapter.ReconnectAdapter;
import com.ixvoro.cash.expand.ReconnectSection;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.widget.EarnMoreActivity;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.CoinManager;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.wall.bean.ReconnectBean;
import com.ixvoro.cash.wall.bean.ReconnectInfoBean;
import com.ixvoro.cash.wall.bean.ReconnectRewardBean;
import com.ixvoro.cash.wall.bean.ReconnectSignBean;
import com.ixvoro.cash.wall.bean.ReconnectStateType;
import com.ixvoro.cash.wall.cache.ReconnectTaskManager;
import com.ixvoro.cash.wall.callback.ReconnectCallback;
import com.ixvoro.cash.wall.presenter.ReconnectPresenter;
import com.ixvoro.cash.wall.presenter.ReconnectPresenterImpl;
import com.ixvoro.cash.wall.util.AppChangeListener;
import com.ixvoro.cash.wall.util.AppChangeObserver;
import com.ixvoro.cash.wall.util.AppInstaller;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles presenter results, ad-load results, network changes, package changes and
 * item clicks, so all of them act on the same lists and views.
 */
public class ReconnectFragment extends Fragment implements View.OnClickListener,LuckAdManager.LuckAdLoadCallback, NetStateListener,
        ReconnectCallback, AppChangeListener, ReconnectAppInfoItemView.ItemClickListener{

    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private View alphaView;
    /**
     * Package-private so ScrollToBottomRunnable can scroll it.
     */
    ScrollView scrollView;
    private TextView getMoreOffer;
    private TextView getMoreOffer1;
    /**
     * The same list object is cleared and refilled on every refresh, and a new adapter is built
     * over it each time.
     */
    private ArrayList<ReconnectSection> sections = new ArrayList<>();
    private List<ReconnectBean> pendingList;
    private List<ReconnectBean> signedList;
    private LinearLayout noDataLayout;
    private ReconnectAdapter adapter;
    private DotsTextView loadingView;
    private ReconnectPresenter presenter;

    public static ReconnectFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("reconnect","reconnect");
        ReconnectFragment fragment = new ReconnectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_process, null);
        // The ad request starts before the views are set up. Its result comes back through
        // onSunAdLoaded or onFacebookAdLoaded, which place the ad in the empty-state layout.
        LuckAdManager.getInstance(getActivity()).loadSunAdWithCallback(this,"YOUR_PLACEMENT_ID","reconnect_ad");
        // initViews must run before initData, because initData calls showLoading, which reads
        // loadingView.
        initViews(view);
        initData();
        return view;
    }


    private void initData() {
        pendingList = new ArrayList<>();
        signedList = new ArrayList<>();
        // The presenter reports back to this fragment through the ReconnectCallback overrides
        // below.
        presenter = new ReconnectPresenterImpl(getActivity(), this);
        // Both registrations are removed again in onDetach.
        NetStateObserver.getInstance(getActivity()).addListener(this);
        AppChangeObserver.getInstance(getActivity()).addListener(this);
        showLoading();
        presenter.load();
    }

    private void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        alphaView = view.findViewById(R.id.view_alpha);
        getMoreOffer = (TextView) view.findViewById(R.id.get_more_offer);
        getMoreOffer1 = (TextView) view.findViewById(R.id.get_more_offer1);
        loadingView = (DotsTextView) view.findViewById(R.id.loading);
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data);
        getMoreOffer.setOnClickListener(this);
        getMoreOffer1.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNetStateChanged(boolean connected) {
        if (!connected) {
            refreshList();
        } else {
            showLoading();
            presenter.load();
        }
    }

    /**
     * A fresh adapter is created and attached on each call. Any exception while building it is
     * only printed, which leaves the previous adapter in place.
     */
    private void setupAdapter(ArrayList<ReconnectSection> reconnectSections) {
        try {
            adapter = new ReconnectAdapter(getActivity(), sections);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed items always come before pending ones. A list that is empty or null adds no section,
     * so if both are empty the adapter gets no sections.
     */
    public void refreshList() {
        sections.clear();
        if (signedList != null && signedList.size() > 0) {
            sections.add(new ReconnectSection(getString(R.string.quickmobile_offer), signedList));
        }
        if (pendingList != null && pendingList.size() > 0) {
            sections.add(new ReconnectSection(getString(R.string.remind_bonus_list), pendingList));
        }
        setupAdapter(sections);
    }


    @Override
    public void onReconnectInfo(ReconnectInfoBean bean) {
        if (bean != null) {
            LogUtil2.log("reconnect", bean.toString());
            // This branch needs a non-null, empty data list. A null list falls through to the else
            // branch: it is cached and both lists are cleared, but the inner check skips showing
            // the list.
            if (bean.getDatas() != null && bean.getDatas().size() == 0) {//没有数据
                if (signedList != null && signedList.size() > 0) {
                    signedList.clear();
                }
                scrollView.setVisibility(View.VISIBLE);
                alphaView.setVisibility(View.VISIBLE);
                getMoreOffer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // The raw task list is cached before the split; onItemClick later opens details
                // through the same manager.
                ReconnectTaskManager.getInstance(getActivity()).setReconnectTasks(bean.getDatas());
                if (pendingList != null && pendingList.size() > 0) {
                    pendingList.clear();
                }
                if (signedList != null && signedList.size() > 0) {
                    signedList.clear();
                }
                if (bean != null && bean.getDatas() != null && bean.getDatas().size() > 0) {
                    // Every item first goes to pending. moveCurrentSignBeans then moves those with
                    // a current-sign detail. For example, A with statuses [other, CURRENTSIGN] and
                    // B with no detail give signed [A] and pending [B].
                    pendingList.addAll(bean.getDatas());
                    moveCurrentSignBeans(bean.getDatas());
                    //展示列表
                    scrollView.setVisibility(View.GONE);
                    alphaView.setVisibility(View.GONE);
                    getMoreOffer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    refreshView();
                }
            }
            // The spinner is hidden in both branches. A null bean changes nothing, and the spinner
            // stays up.
            hideLoading();
        }
    }

    /**
     * The loop walks the argument, not pendingList, so removing from pendingList inside it is
     * allowed. Passing pendingList itself would throw ConcurrentModificationException. The break
     * stops at the first matching detail, so a bean is added to signedList at most once per pass.
     */
    public List<ReconnectBean> moveCurrentSignBeans(List<ReconnectBean> signedBeans) {
        if (signedBeans != null && signedBeans.size() > 0) {
            for (ReconnectBean bean : signedBeans) {
                if (bean.getDetail() != null) {
                    for (ReconnectSignBean subBean : bean.getDetail()) {
                        if (subBean.getStatus() == ReconnectStateType.CURRENTSIGN.getState()) {
                            signedList.add(bean);
                            pendingList.remove(bean);
                            break;
                        }
                    }
                }
            }
        }
        return signedList;
    }

    private void refreshView() {
        refreshList();
    }

    /**
     * Drops the signed section and redraws, so only pending items remain until the next load.
     */
    @Override
    public void onReconnectStart() {
        hideLoading();
        if (signedList != null && signedList.size() > 0) {
            signedList.clear();
        }
        refreshView();
    }

    @Override
    public void onReconnectReward(ReconnectRewardBean bean) {
        LogUtil2.showToast(getActivity(), getString(R.string.sign_success));
        CoinManager.getInstance().refresh(getActivity(), bean.getBalance());
        showLoading();
        presenter.load();
    }

    /**
     * Reloads each time the fragment resumes, without showing the spinner.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.load();
    }

    @Override
    public void onReconnectFinish() {
        LogUtil2.showToast(getActivity(), getString(R.string.sign_fail));
    }

    @Override
    public void onOpenApp(ReconnectBean bean) {
        if (AppUtil.isInstalled(getActivity(), bean.getPkg_name())) {
            AppUtil.launchApp(getActivity(), bean.getPkg_name());
            AppInstaller.getInstance(getActivity()).startTracking(presenter, bean.getPkg_name());
        }
    }

    @Override
    public void onInstallApp(ReconnectBean bean) {
        if (!AppUtil.isInstalled(getActivity(), bean.getPkg_name())) {
            AppUtil.openAppStore(getContext(), bean.getPkg_name());
        }
    }

    @Override
    public void onItemClick(ReconnectBean bean) {
        ReconnectTaskManager.getInstance(getActivity()).openReconnectDetail(bean);
    }

    /**
     * Installs and removals redraw from the current lists without fetching again. Replaced
     * packages leave the list as it is.
     */
    @Override
    public void onPackageAdded(String packageName) {
        refreshList();
    }

    @Override
    public void onPackageRemoved(String packageName) {
        refreshList();
    }

    @Override
    public void onPackageReplaced(String packageName) {

    }


    /**
     * The visibility checks mean start and stop run only on real transitions, so repeated calls
     * don't restart the animation.
     */
    private void showLoading() {
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }
    }

    private void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            loadingView.stop();
        }
    }

    @Override
    public void onDetach() {
        NetStateObserver.getInstance(getActivity()).removeListener(this);
        AppChangeObserver.getInstance(getActivity()).removeListener(this);
        ReconnectTaskManager.getInstance(getActivity()).clearReconnectTasks();
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Both buttons open the same screen and differ only in the event code they report.
        switch (v.getId()) {
            case R.id.get_more_offer:
                getActivity().startActivity(new Intent(getActivity(), EarnMoreActivity.class));
                GiftBoxReporter.reportEventWithCode(getActivity(),"2002");
                break;
            case R.id.get_more_offer1:
                getActivity().startActivity(new Intent(getActivity(), EarnMoreActivity.class));
                GiftBoxReporter.reportEventWithCode(getActivity(),"2003");
                break;
        }
    }

    @Override
    public void onFacebookAdLoaded(Ad ad) {
        // The ad is cast to NativeAd for the ad manager's view builder. A null ad is ignored.
        if (ad != null)
            addAdView(AdManager.getInstance(getActivity()).getAdView(getActivity(),"YOUR_PLACEMENT_ID","reconnect_ad",(NativeAd)ad,3));

    }

    @Override
    public void onSunAdLoaded(SunNativeAd ad) {
        if (ad != null)
            addAdView(LuckAdManager.getInstance(getActivity()).getAdView(getActivity(),"YOUR_PLACEMENT_ID","reconnect_ad",ad,3));
    }

    /**
     * Each call adds another container with 8 dp margins to the empty-state layout, so two loaded
     * ads show two views. A null view does nothing.
     */
    public void addAdView(View adView) {
        if (adView != null) {
            LinearLayout adLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams adContainerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adContainerLayout.leftMargin = DensityUtil.dip2px(getActivity(), 8f);
            adContainerLayout.rightMargin = DensityUtil.dip2px(getActivity(), 8f);
            adContainerLayout.topMargin = DensityUtil.dip2px(getActivity(), 8f);
            adContainerLayout.bottomMargin = DensityUtil.dip2px(getActivity(), 8f);

            noDataLayout.addView(adLayout, adContainerLayout);

            ViewGroup.LayoutParams linearLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adLayout.addView(adView, linearLayout);
            // The scroll is posted so it runs after the new ad view has been laid out; scrolling
            // at once would use the old content height.
            scrollView.post(new ScrollToBottomRunnable(this));
            rootLayout.setBackgroundColor(Color.parseColor("#ebebeb"));
            GiftBoxReporter.reportAdEventType1(getActivity(),"YOUR_PLACEMENT_ID","reconnect_ad");
        }
    }
}
