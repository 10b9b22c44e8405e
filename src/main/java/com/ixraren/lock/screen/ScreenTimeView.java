/*
 * Shows the current time in a large white label, with a separate AM/PM label that appears only
 * when the system 12/24 setting is exactly "12". The labels are built in code at construction and
 * filled at once. They are refreshed on each time tick that LockManager delivers to this view as a
 * registered listener.
 */
package com.ixraren.lock.screen;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixraren.lock.R;
import com.ixraren.lock.lock.LockManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ScreenTimeView extends LinearLayout implements LockManager.TimeTickListener{

	private TextView hourText,AmPmText;
	
	public ScreenTimeView(Context context) {
		this(context, null);
	}

	public ScreenTimeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScreenTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Setup errors are printed and swallowed, so the view can exist without its labels.
		try {
			initViews(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		hourText = new TextView(context);
		hourText.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		hourText.setLayoutParams(params);
		// A DIP unit makes the time 50 dp tall regardless of the user's font scale.
		hourText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
		addView(hourText);
		
		AmPmText = new TextView(context);
		AmPmText.setTextColor(Color.WHITE);
		addView(AmPmText);
		// Fills the labels before the first tick so the view is not shown blank.
		updateTime();
		
		// From here on LockManager calls onTimeTick on this view.
		LockManager.getInstance(getContext()).addTimeTickListener(this);
	}

	@Override
	public void onTimeTick() {
		try {
				updateTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void updateTime()
	{
		// Only the exact setting "12" selects hh:mm and shows the AM/PM label; any other value,
		// including null, gives HH:mm and hides it. For example, at 15:05 the 12-hour mode shows
		// 03:05 with the PM string, while 24-hour mode shows 15:05.
		String format = "HH:mm";
		if ("12".equals(Settings.System.getString(getContext().getContentResolver(),
				Settings.System.TIME_12_24))) {
			format = "hh:mm";
			Calendar mCalendar = Calendar.getInstance();
			int AmPmType = mCalendar.get(Calendar.AM_PM);
			AmPmText.setVisibility(VISIBLE);
			if (Calendar.AM == AmPmType) 
			{
				AmPmText.setText(getResources().getString(R.string.chargelock_am));
			}
			else if (Calendar.PM == AmPmType)
			{
				AmPmText.setText(getResources().getString(R.string.chargelock_pm));
			}
		}else {
			AmPmText.setVisibility(GONE);
		}
		
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
		String time = dateFormat.format(new Date(System.currentTimeMillis()));
		
		hourText.setText(time);
	}

}
