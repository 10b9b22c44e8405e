/*
 * Process-wide holder of reward state: cached reward cards, coin balance and limits, A/B tests and
 * sync flags. Package-private handler classes write these fields directly. Each public request
 * method first checks the network, then starts a UserIdFetcher or RewardModel request with one of
 * those handlers, which later fills the fields and calls the caller's callback. Reward cards and
 * account identity are cached in preferences, so loadRewards and login can answer without network.
 * refreshBalance sets the stored balance, and loadTaskDetail measures growth against it.
 */
package com.ixvoro.cash.reward.manager;

import android.content.Context;

import com.ixvoro.cash.user.UserIdFetcher;
import com.ixvoro.cash.bean.ABTestBean;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.reward.bean.ProductBean;
import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.model.RewardModel;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

public class RewardDataManager {
    /**
     * The context from the first getInstance call is kept for the life of the process, and
     * contexts passed to later calls are ignored.
     */
    private static RewardDataManager instance;
    Context context;

    List<RewardBean> rewards;
    List<ProductBean> products;
    int coins;
    int maxCoins;
    int minCoins;
    /**
     * Written by both LoginHandler and SaveAccountTask from the uid response.
     */
    boolean updated;
    /**
     * Set by TaskProgressHandler after a successful balance load; reset clears it together with
     * coins.
     */
    boolean hasSynced;

    /**
     * Replaced as a whole by each successful uid response.
     */
    List<ABTestBean> abTests;

    private RewardDataManager(Context context) {
        this.context = context;
    }

    public static RewardDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardDataManager(context);
        }
        return instance;
    }

    public interface LoginCallback {
        void onResult(boolean success, int errorCode);
    }

    public interface SimpleCallback {
        void onDone();
    }

    public interface RewardsLoadCallback {
        void onLoaded(List<RewardBean> rewards);
    }

    public interface TaskCallback {
        void onProgress(int totalCoins, int maxCoins, int minCoins, int earnedCoins);
        void onError();
    }

    public interface RewardsCallback {
        void onResult(boolean hasNewData, List<RewardBean> latestRewards);
    }

    public void login(LoginCallback loginCallback) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        boolean isVip = AccountUtil.isVip(context);
        // A fresh uid request is made when either stored value is null, empty or a single space,
        // or when the account is VIP. VIP accounts therefore never take the cached path.
        if (uid == null || uid.equals(" ") || uid.equals("") ||
                account == null || account.equals(" ") || account.equals("") || isVip) {
            // 网络不可用，不登录
            if (AppUtil.isNetworkAvailable(context)) {
                UserIdFetcher fetcher = new UserIdFetcher();
                fetcher.requestUid(context, new LoginHandler(this, loginCallback));
            } else {
                // -2 reports that there is no network, and the fetcher is not started.
                loginCallback.onResult(false, -2);
            }
        } else {
            // A cached identity answers at once with code 1, then refreshes the identity in the
            // background without any further callback.
            loginCallback.onResult(true, 1);
            syncGiftbox();
        }
    }

    private void syncGiftbox() {
        // Without network this does nothing at all.
        if (AppUtil.isNetworkAvailable(context)) {
            UserIdFetcher fetcher = new UserIdFetcher();
            fetcher.requestUid(context, new ReloadHandler(this));
        }
    }

    public void loadRewards(RewardsLoadCallback callback) {
        String tag = PrefsHelper.getString(context, "reward_card_data");
        // Any stored non-null string counts as a cache hit and is parsed without network; only a
        // missing value leads to a fetch.
        if (tag != null) {
            rewards = RewardBean.buildRewards(tag);
            if (callback != null) {
                callback.onLoaded(rewards);
            }
        } else {
            if (AppUtil.isNetworkAvailable(context)) {
                RewardModel rewardModel = new RewardModel();
                rewardModel.loadRewards(context, new RewardsFetchHandler(this, callback));
            } else {
                if (callback != null) {
                    // Null means both "no cache and no network" and, through RewardsFetchHandler,
                    // a failed fetch.
                    callback.onLoaded(null);
                }
            }
        }
    }

    public void refreshBalance(SimpleCallback callback) {
        if (AppUtil.isNetworkAvailable(context)) {
            RewardModel model = new RewardModel();
            // Sends the same loadBalance request as loadTaskDetail, but this handler stores the
            // balance into fields and preferences instead of reporting growth.
            model.loadBalance(context, new TaskProgressHandler(this, callback));
        } else if (callback != null) {
            callback.onDone();
        }
    }

    public void loadTaskDetail(TaskCallback callback) {
        if (AppUtil.isNetworkAvailable(context)) {
            // The earned amount comes from consumePoints, which also overwrites the stored
            // balance.
            new RewardModel().loadBalance(context, new TaskDetailHandler(this, callback));
        } else if (callback != null) {
            callback.onError();
        }
    }

    // Returns how much the balance grew since the stored value, then stores the new balance.
    final int consumePoints(int newBalance) {
        int delta;
        // Example: stored 120 and new 150 gives 30; stored 120 and new 100 gives -20, which is
        // clamped to 0. When the stored reading is -1, both of the first two branches give 0
        // whatever the new balance is.
        if (newBalance <= 0 && PrefsHelper.getInt(context) == -1) {
            delta = 0;
        } else if (newBalance > 0 && PrefsHelper.getInt(context) == -1) {
            delta = 0;
        } else {
            delta = newBalance - PrefsHelper.getInt(context);
        }
        if (delta <= 0) {
            delta = 0;
        }
        // The new balance is stored after the delta is worked out, so the next call measures from
        // it even when the delta was clamped to 0.
        PrefsHelper.putInt(context, newBalance);
        return delta;
    }

    public void syncRewards(String oldTag, RewardsCallback callback) {
        if (AppUtil.isNetworkAvailable(context)) {
            // oldTag is later parsed with RewardBean.buildRewards, the same parser loadRewards
            // applies to the cached card data, and compared with the fresh list.
            new RewardModel().loadRewards(context, new RewardsSyncHandler(this, callback, oldTag));
        } else if (callback != null) {
            callback.onResult(false, null);
        }
    }

    boolean isRewardListChanged(List<RewardBean> local, List<RewardBean> remote) {
        boolean changed = false;
        // Lists are compared item by item, in order, only when the remote list is non-null and
        // both lengths match. A null remote list or a length difference reports a change, and the
        // same items in another order also count as changed.
        if ((local != null || remote == null) && remote != null && local.size() == remote.size()) {
            for (int i = 0; i < local.size(); i++) {
                if (!isSameReward(local.get(i), remote.get(i))) {
                    changed = true;
                    break;
                }
            }
            return changed;
        }
        return true;
    }

    private boolean isSameReward(RewardBean a, RewardBean b) {
        boolean same = false;
        // Matching toString output is only a gate; every listed field must then match as well.
        if (a.toString().equals(b.toString())) {
            same = true;
            if (a.getCoin() != b.getCoin()) {
                same = false;
            }
            if (!a.getDescription().equals(b.getDescription())) {
                same = false;
            }
            if (!a.getPrice().equals(b.getPrice())) {
                same = false;
            }
            if (!a.getTitle().equals(b.getTitle())) {
                same = false;
            }
            if (!a.getBanner().equals(b.getBanner())) {
                same = false;
            }
            if (a.getCardId() != b.getCardId()) {
                same = false;
            }
            if (a.getTag() != b.getTag()) {
                same = false;
            }
            if (a.getType() != b.getType()) {
                same = false;
            }
            // A null color_img or detail_desc on the local item makes the pair differ even when
            // the remote value is also null, so such cards always count as changed.
            if (a.getColor_img() == null || !a.getColor_img().equals(b.getColor_img())) {
                same = false;
            }
            if (a.getDetail_desc() == null || !a.getDetail_desc().equals(b.getDetail_desc())) {
                same = false;
            }
        }
        return same;
    }

    public boolean isSynced() {
        return hasSynced;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getMaxCoins() {
        return maxCoins;
    }

    public List<RewardBean> getRewards() {
        return rewards;
    }

    /**
     * True once a non-empty reward card list is held.
     */
    public boolean hasReward() {
        return rewards != null && !rewards.isEmpty();
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    /**
     * Looks for a test with fun id 1001 and status 1; getActiveAbTest uses the same condition and
     * returns the first such bean.
     */
    public boolean hasActiveAbTest() {
        if (abTests != null) {
            for (ABTestBean bean : abTests) {
                if (bean.getFun_id() == 1001 && bean.getTest_status() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public ABTestBean getActiveAbTest() {
        if (abTests != null) {
            for (ABTestBean bean : abTests) {
                if (bean.getFun_id() == 1001 && bean.getTest_status() == 1) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * The lists are cleared in place, so any adapter holding the same list instance sees it empty.
     * coins is zeroed only after a balance sync, and maxCoins and minCoins keep their values.
     */
    public void reset() {
        if (rewards != null) {
            rewards.clear();
        }
        if (products != null) {
            products.clear();
        }
        if (hasSynced) {
            coins = 0;
            hasSynced = false;
        }
    }
}
