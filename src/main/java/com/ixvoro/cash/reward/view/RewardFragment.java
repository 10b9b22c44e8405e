/*
 * Screen that lists reward cards under a scrolling announcement bar. onCreateView finds the views,
 * then setupData syncs rewards from card data stored in preferences and shows the manager's cached
 * rewards; if that cache is empty, it asks the list presenter to load instead. Tapping a card
 * shows its checking overlay, starts a claim through RewardDataManager and reports statistics
 * events, and the claim callback opens RewardDetailActivity. Network changes switch between a
 * loading panel and the list. The announcement scheduler runs only between onResume and onPause.
 */
package com.ixvoro.cash.reward.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.announcelistener.AnnouncementListener;
import com.ixvoro.cash.announcetimer.AnnouncementScheduler;
import com.ixvoro.cash.bean.AnnouncementBean;
import com.ixvoro.cash.common.widget.PullListView;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.reward.RewardDetailActivity;
import com.ixvoro.cash.reward.adapter.RewardAdapter;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.exchange.BalanceInsufficientDialog;
import com.ixvoro.cash.reward.list.RewardListPresenter;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.statistics.GiftBoxReporter;

import java.util.ArrayList;
import java.util.List;

public class RewardFragment extends Fragment implements View.OnClickListener, AdapterView
        .OnItemClickListener, AnnouncementListener, BalanceInsufficientDialog
        .OnDialogActionListener, NetStateListener, RewardListListener {

    /**
     * Shared data manager, reset when the view is destroyed.
     */
    private RewardDataManager rewardRepository;
    /**
     * Created in setupData with this fragment as its listener, so its confirm action reaches
     * onConfirm.
     */
    private BalanceInsufficientDialog rewardLoader;
    /**
     * Backing list shared with the adapter. It is assigned only in setupData and always changed in
     * place, so the adapter sees new contents after notifyDataSetChanged.
     */
    private List<RewardBean> rewards;
    private RewardListPresenter refresher;
    private RelativeLayout refreshLayout;
    private PullListView listView;
    private RewardAdapter adapter;
    private ImageView refreshButton;
    private RelativeLayout noticeLayout;
    private MarqueueTextView noticeView;
    private ImageView noticeIcon;
    /**
     * Set by the host through setRefreshCallback. While it is null, onConfirm does nothing.
     */
    private RefreshCallback refreshCallback;

    public static RewardFragment newInstance(String tag) {
        RewardFragment fragment = new RewardFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the value survives fragment recreation.
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward, container, false);
        // Order matters. setupData may reach updateRewards, which touches listView, so initViews
        // must run first. setupListeners attaches the adapter that setupData creates.
        initViews(view);
        setupData();
        setupListeners();
        return view;
    }

    private void initViews(View view) {
        listView = (PullListView) view.findViewById(R.id.listview);
        refreshButton = (ImageView) view.findViewById(R.id.refresh_click);
        refreshLayout = (RelativeLayout) view.findViewById(R.id.refresh_layout);
        noticeLayout = (RelativeLayout) view.findViewById(R.id.rl_notice);
        noticeView = (MarqueueTextView) view.findViewById(R.id.notice);
        noticeIcon = (ImageView) view.findViewById(R.id.iv_notice);
        // The icon's drawable in the layout must be an AnimationDrawable, or this cast throws.
        AnimationDrawable drawable = (AnimationDrawable) noticeIcon.getDrawable();
        drawable.start();

        // Shows the last announcement text saved by onAnnouncements until fresh ones arrive. With
        // nothing saved, the bar keeps the visibility set in the layout.
        String text = PrefsHelper.getString(getActivity(), "announce_ment");
        if (!TextUtils.isEmpty(text)) {
            noticeView.setText(text);
            noticeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupData() {
        rewards = new ArrayList<>();
        rewardRepository = RewardDataManager.getInstance(getActivity());
        rewardLoader = new BalanceInsufficientDialog(getActivity(), this);
        // Paired with removeListener in onDestroyView.
        NetStateObserver.getInstance(getActivity()).addListener(this);
        refresher = new RewardListPresenter(getActivity(), this);
        adapter = new RewardAdapter(getActivity(), rewards);
        // Whenever the sync callback fires with a list, it replaces the list contents through
        // updateRewards.
        loadCardData();
        loadCachedRewards();
    }

    private void setupListeners() {
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        refreshLayout.setOnClickListener(this);
    }

    private void loadCachedRewards() {
        List<RewardBean> data = rewardRepository.getRewards();

        // A missing or empty cache triggers a presenter load, whose result arrives in
        // onRewardsLoaded. Otherwise the cached rewards are appended and shown at once.
        if (data == null || data.size() == 0) {
            refresher.loadRewards();
        } else {
            rewards.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        if (refreshCallback != null) {
            refreshCallback.refresh();
        }
    }

    @Override
    public void onRewardsLoaded(List<RewardBean> rewardDatas) {
        // The loading panel is hidden before refilling. The data must be non-null, because
        // updateRewards logs it and adds it without checking.
        showList();
        updateRewards(rewardDatas);
    }

    /**
     * The context argument only decides whether to add FLAG_ACTIVITY_NEW_TASK; the intent is built
     * from getActivity().
     */
    void openDetail(Context context, RewardBean reward) {
        Intent intent = new Intent(getActivity(), RewardDetailActivity.class);
        putDetailExtras(intent, reward);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With request code 0, the result is delivered to this fragment's onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * The card's extras. Their keys, spelling included, must match what RewardDetailActivity reads.
     */
    public static void putDetailExtras(Intent intent, RewardBean reward) {
        intent.putExtra("reward_coin", reward.getCoin());
        intent.putExtra("reward_title", reward.getTitle());
        intent.putExtra("reward_description", reward.getDescription());
        intent.putExtra("reward_banner", reward.getBanner());
        intent.putExtra("reward_price", reward.getPrice());
        intent.putExtra("rewrad_card_id", reward.getCardId());
        intent.putExtra("reward_card_detail_desc", reward.getDetail_desc());
    }

    private void loadCardData() {
        String data = PrefsHelper.getString(getActivity(), "reward_card_data");
        // Only null is skipped here. Any other stored value, including an empty string, is handed
        // to syncRewards.
        if (data != null) {
            rewardRepository.syncRewards(data, new RepositoryCallbackAdapter(this));
        }
    }

    void claimReward(Context context, RewardBean reward, RewardCard rewardCard) {
        // Looks up the manager from the given context. The card travels inside the adapter so the
        // overlay can be hidden when the task detail load reports back.
        RewardDataManager.getInstance(context).loadTaskDetail(new ClaimCallbackAdapter(this,
                rewardCard, context, reward));
    }

    private void showLoading() {
        // Shows the loading panel, hides the list and spins the refresh button. showList later
        // clears that animation.
        if (refreshLayout.getVisibility() == View.GONE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
        }
        refreshButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim
                .giftbox_click_refresh_progress));
    }

    private void showList() {
        // The null checks make each step a no-op for a view that has not been found.
        if (refreshLayout != null && refreshLayout.getVisibility() == View.VISIBLE) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (listView != null && listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }
        if (refreshButton != null) {
            refreshButton.clearAnimation();
        }
    }

    /**
     * Replaces the list contents in place: with 5 old entries and 3 new ones, the list ends up
     * holding only the 3 new ones.
     */
    final void updateRewards(List<RewardBean> data) {
        LogUtil2.log("xha", data.toString());
        if (rewards != null && rewards.size() > 0) {
            rewards.clear();
        }
        rewards.addAll(data);
        if (rewards != null) {
            // Relayout and notify together refresh the rows for the new contents.
            listView.requestLayout();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnnouncements(List<AnnouncementBean> data, int interval) {
        // The interval is stored multiplied by 1000, so 30 becomes 30000. The product is computed
        // in int, so it stays exact only up to 2147483.
        PrefsHelper.putLong(getActivity(), "announce_server_interval", interval *
                1000);
        StringBuffer sb = new StringBuffer();
        if (data != null && data.size() > 0) {
            for (AnnouncementBean bean : data) {
                // Each announcement is followed by three spaces, so two items give "A   B   " as
                // one marquee string.
                sb.append(bean.getContent()).append("   ");
            }
            noticeLayout.setVisibility(View.VISIBLE);
            String content = sb.toString();
            noticeView.setText(content);
            // Saved so that initViews can show the same text the next time the view is created.
            PrefsHelper.putString(getActivity(), "announce_ment", content);
        } else {
            // An empty or null list hides the bar but keeps the saved text, so the next view
            // creation shows it again.
            noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetStateChanged(boolean isConnected) {
        // Going offline shows the loading panel. Reconnecting shows the list and redraws it from
        // the current data, without loading again.
        if (!isConnected) {
            showLoading();
        } else {
            showList();
            listView.requestLayout();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the refresh panel uses this listener, so a tap on it reloads rewards through the
        // presenter.
        if (v.equals(refreshLayout)) {
            refresher.loadRewards();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes setupData: removes the network listener, resets the shared manager and empties
        // the list the adapter reads.
        NetStateObserver.getInstance(getActivity()).removeListener(this);
        if (rewardRepository != null) {
            rewardRepository.reset();
        }
        if (rewards != null) {
            rewards.clear();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with start in onResume, so the announcement scheduler runs only while the
        // fragment is resumed.
        AnnouncementScheduler.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnnouncementScheduler.getInstance().start(getActivity());
        // Once set, the listener's announcements reach onAnnouncements and refill the notice bar.
        AnnouncementScheduler.getInstance().setListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only RewardCard rows are handled. The position is used directly as an index into
        // rewards.
        if (view instanceof RewardCard) {
            RewardCard rewardCard = (RewardCard) view;
            rewardCard.showCheck();
            RewardBean reward = rewards.get(position);
            claimReward(getActivity(), reward, (RewardCard) view);
            // The card id is reported as a string, followed by a fixed event code.
            GiftBoxReporter.reportEvent7000(getActivity(), "" + reward.getCardId());
            GiftBoxReporter.reportEventWithCode(getActivity(), "1538");
        }
    }

    public void setRefreshCallback(RefreshCallback callback) {
        this.refreshCallback = callback;
    }

    /**
     * Implemented by the host to act on the dialog's confirm action.
     */
    public interface RefreshCallback {
        void refresh();
    }
}
