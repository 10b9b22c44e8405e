/*
 * Handles the end of a wheel rotation. It re-enables the pointer and, when the rotation succeeded,
 * compares the stored prize coin against lottery_amount. A positive difference takes the win path:
 * overlay, balance update, ding sound and congratulations screen. Otherwise it restores the frame
 * lights and clears auto-spin. Finally it reloads prizes if the cooldown text reads 00:00:00.
 */
package com.ixvoro.cash.lottery.widget;

import android.media.AudioManager;
import android.content.Intent;

import com.ixvoro.cash.dialog.CongratulationsDialogActivity3;
import com.ixvoro.cash.lottery.view.LotteryPlateView;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.util.PrefsHelper;

class PlateRotateListener
    implements LotteryPlateView.RotatingListener
{

    final LotteryActivity activity;

    PlateRotateListener(LotteryActivity lotteryactivity)
    {
        activity = lotteryactivity;
    }

    @Override
    public void onRotateEnd(boolean flag)
    {
        activity.pointerView.setEnabled(true);
        // A false flag or an empty balance text skips the whole result step, but the cooldown
        // check below still runs.
        if (flag && !"".equals(activity.balanceText.getText().toString())) {
            int balance = PrefsHelper.getInt(activity, "lottery_balance");
            // Example: current_lottery_coin 50 and lottery_amount 10 give earned 40, which takes
            // the win path. Equal values give 0 and the no-win path.
            int earned = PrefsHelper.getInt(activity, "current_lottery_coin") - PrefsHelper.getInt(activity, "lottery_amount");
            int remaining = balance - earned;
            if (earned > 0)
            {
                // DelayedActionListener runs after the overlay's hold ends and finishes a pending
                // auto-spin.
                activity.showResultAnimation(earned, new DelayedActionListener(this));
                activity.balanceText.setText("" + balance);
                // The stream the SoundPool plays on. Example: volume 6 of 15 plays at 0.4.
                activity.volumeMax = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                activity.volumeCurrent = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                activity.volumeRatio = activity.volumeCurrent / activity.volumeMax;
                activity.soundPool.play(activity.dingSoundId, activity.volumeRatio, activity.volumeRatio, 1, 0, 1.0F);
                Intent intent = new Intent(activity, CongratulationsDialogActivity3.class);
                intent.putExtra("earn", earned);
                activity.startActivity(intent);
            } else
            {
                activity.startFrameAnimation();
                // With auto-spin cleared, the next prize load will not start a spin by itself.
                AccountUtil.setAutoSpin(activity, false);
                activity.balanceText.setText("" + balance);
            }
        }
        // Matches formatTime(0), which CooldownTimer.onFinish writes. A reload that onFinish
        // skipped mid-spin happens here instead.
        if (activity.countdownText.getText().toString().equals("00:00:00"))
        {
            activity.presenter.loadPrizes(activity);
        }
    }
}
