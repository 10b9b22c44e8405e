/*
 * Handles the server's reply to the ad request by parsing the JSON into a Unity3DBean. When
 * could_play is 1, it starts the Unity Ads SDK with the activity as its listener and shows an ad
 * at once if one is ready. Any other value, or a request error, hides the spinner, reports a
 * failure through VideoActivity's static callback and closes the activity.
 */
package com.ixvoro.cash.video;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.Unity3DBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.unity3d.ads.android.UnityAds;

class AdResponseCallback extends AdRequester.ResponseCallback<String> {
    final AdListCallback parent;
    AdResponseCallback(AdListCallback parent) {
        this.parent = parent;
    }
    @Override
    public void onSuccess(String result) {
        LogUtil2.log("3dvideo", "response = " + result);

        Unity3DBean unity = JsonUtil.fromJson(result, Unity3DBean.class);
        int could_play = unity.getCould_play();

        // Only the exact value 1 allows playback; 0 or any other number goes to the failure
        // branch.
        if(could_play == 1) {
            UnityAds.init(parent.activity, "YOUR_UNITY_GAME_ID", parent.activity);
            if(UnityAds.canShow()) {
                parent.activity.loadingView.hide();
                // Calls onFetchCompleted directly, so the show options are built and UnityAds.show
                // runs just as when the SDK reports its own fetch.
                parent.activity.onFetchCompleted();
            } else {
                // not ready yet: restart the SDK and wait for its fetch callbacks
                UnityAds.reset();
                UnityAds.init(parent.activity, "YOUR_UNITY_GAME_ID", parent.activity);
            }
        } else {
            if(VideoActivity.callback != null){
                parent.activity.loadingView.hide();
                VideoActivity.callback.onVideoFailed(parent.activity.getString(R.string.video_finished));
                parent.activity.finish();
            }
        }
    }

    @Override
    public void onError(String e) {
        LogUtil2.log("3dvideo", "error = " + e);
        parent.activity.loadingView.hide();
        if(VideoActivity.callback != null){
            VideoActivity.callback.onVideoFailed(e);
        }
        // Unlike the refused-play branch, finish() runs here whether or not a callback is
        // registered.
        parent.activity.finish();
    }
}
