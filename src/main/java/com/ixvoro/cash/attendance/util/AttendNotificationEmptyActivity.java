package com.ixvoro.cash.attendance.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvoro.cash.main.widget.MainActivity;
import com.zz.push.notification.NotificationController;

/**
 * Cash push 通知跳转的空白Activity
 */
public class AttendNotificationEmptyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int operationType = getIntent().getIntExtra("operation_type", -1);// 消息是否被清理
		int redirectId = getIntent().getIntExtra("redirect_id", -1);// 消息跳转的id
		String noId = getIntent().getStringExtra("no_id");// 消息id

		// Extras must be read before this line, because getIntent() returns null afterwards.
		setIntent(null);
		// Cancelling parses no_id as an int, so that extra must hold a number.
		NotificationHelper.cancelNotification(this, noId);

		switch (operationType) {
			case 1281://dismiss
				if (NotificationController.getInstance(this).getCallback() != null) {
					NotificationController.getInstance(this).getCallback().onDismissed(noId, redirectId);
				}
				break;

			case 1280:// clicked
				if (NotificationController.getInstance(this).getCallback() != null) {
					NotificationController.getInstance(this).getCallback().onClicked(noId, redirectId);
				}

				// Every redirect opens MainActivity and only the action differs. Unknown ids fall
				// back to the reward action.
				switch (redirectId) {
					case 1024:
						startRedirectActivity(getApplicationContext(), MainActivity.class.getName(), "redirect_quickmobi");
						break;
					case 1025:
						startRedirectActivity(getApplicationContext(), MainActivity.class.getName(), "redirect_wheel");
						break;
					case 1026:
						startRedirectActivity(getApplicationContext(), MainActivity.class.getName(), "redirect_dailyoffer");
						break;
					case 1027:
						startRedirectActivity(getApplicationContext(), MainActivity.class.getName(), "redirect_amazontask_history");
						break;
					case 1028:
						startRedirectActivity(getApplicationContext(), MainActivity.class.getName(), "redirect_reward");
						break;
					case 1029:
						startRedirectActivity(getApplicationContext(), MainActivity.class.getName(), "redirect_reconnect");
						break;
					case 1030:
						startRedirectActivity(getApplicationContext(), MainActivity.class.getName(), "redirect_bet_history");
						break;
					default://default 去兑换中心激活奖励
						startRedirectActivity(getApplicationContext(), MainActivity.class.getName(), "redirect_reward");
						break;

				}
				break;
			default:
				break;
		}

		// Reached on every path, so this activity never stays on screen.
		finish();

	}

	/**
	 * With an empty class name, opens the app's launch intent instead, and the action is not set.
	 */
	private void startRedirectActivity(Context context, String className, String action) {
		try {
			Intent i;
			if (TextUtils.isEmpty(className)) {
				i = context.getPackageManager().getLaunchIntentForPackage(
						context.getPackageName());
			} else {
				i = new Intent();
				i.setAction(action);
				i.setClassName(context.getPackageName(),
						className);

			}
			// NEW_TASK is needed because an application context starts the activity. CLEAR_TOP
			// reuses an existing MainActivity instead of stacking another.
			i.setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);

			context.startActivity(i);

		} catch (Exception e) {
			// Failures to start the activity are only logged.
			e.printStackTrace();
		}

	}
}
