/*
 * Binds AmazonTaskBean items to list rows built from item_amazon_task, reusing recycled rows
 * through an AmazonTaskHolder kept in the view tag. A position slides up and fades in the first
 * time it shows below every row handled so far. The duration shrinks as the scroll speed reported
 * by an optional ScrollSpeedListener grows. Rows started close together get staggered delays
 * through pendingCount, which the shared handler lowers again by running PendingDecrementTask
 * after each start. The task type number picks the label and background of the type view.
 */
package com.ixvoro.cash.task;

import android.content.Context;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.AmazonTaskBean;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.util.ScrollSpeedListener;

import java.util.List;

public class AmazonTaskAdapter extends BaseAdapter {
	private List<AmazonTaskBean> beans;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * Positions that have already had their entry step, sized from the initial list. A position is
	 * marked even when its animation was skipped.
	 */
	protected SparseBooleanArray animatedPositions;

	/**
	 * Highest position handled so far. It starts at -1 so position 0 qualifies. Rows at or below
	 * it never animate, so scrolling back up shows them without motion.
	 */
	protected int lastAnimatedPosition;

	private DecelerateInterpolator interpolator = new DecelerateInterpolator();
	private static final Handler handler = new Handler();
	/**
	 * Animations started but not yet offset by a run of decrementTask. getView reads it to delay
	 * each new start, and PendingDecrementTask lowers it.
	 */
	int pendingCount = 0;
	private ScrollSpeedListener speedProvider;
	/**
	 * Last speed read from speedProvider. Without a provider it stays 0, which gives the full 500
	 * ms.
	 */
	private double scrollSpeed;
	private long animDuration;
	private Runnable decrementTask = new PendingDecrementTask(this);

	public AmazonTaskAdapter(List<AmazonTaskBean> beans, Context context) {
		this.beans = beans;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		lastAnimatedPosition = -1;
		animatedPositions = new SparseBooleanArray(this.beans.size());
	}

	public void setSpeedProvider(ScrollSpeedListener speedProvider) {
		this.speedProvider = speedProvider;
	}
	
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AmazonTaskHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_amazon_task, null);
			holder = new AmazonTaskHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.descView = (TextView) convertView.findViewById(R.id.desc);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.amountView = (TextView) convertView.findViewById(R.id.amount);
			holder.typeView = (TextView) convertView.findViewById(R.id.type);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (AmazonTaskHolder) convertView.getTag();
		}

		if (convertView != null && !animatedPositions.get(position) && position > lastAnimatedPosition) {
			
			if (speedProvider != null) {
				scrollSpeed = speedProvider.getScrollSpeed();				
			}
			
			// Faster scrolling gives shorter slide-in animations
			if (scrollSpeed < 3 ){
				animDuration = 500;
			}else if( scrollSpeed > 15){
				animDuration = 0;
			}else {
				// Speed 6 gives 3 / 6 * 500 = 250 ms. Speed 3 gives 500 ms and speed 15 gives 100
				// ms.
				animDuration = (long)(3 / scrollSpeed * 500) ;
			}
			
			animDuration = animDuration > 500 ? 500 : animDuration;
			lastAnimatedPosition = position;
			// With the ranges above the duration is either 0 or between 100 and 500, so only
			// speeds over 15 skip the animation. The position is still recorded below, so it never
			// animates later.
			if (animDuration > 50) {
				AnimationSet animation = new AnimationSet(false);
				animation.setDuration(animDuration);
				// Holds the start state, shifted down and transparent, during the start offset so
				// the row does not show in its final place first.
				animation.setFillBefore(true);
				// Each pending animation delays the next by a third of the duration. With 300 ms,
				// the third row waits 2 * 300 / 3 = 200 ms.
				animation.setStartOffset(pendingCount * animDuration / 3);
				// Only the Y axis moves, from 100 dp below the row's place up to its own position.
				Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, DensityUtil.dip2px(context, 100), Animation.RELATIVE_TO_SELF, 0);
				slideAnimation.setInterpolator(interpolator);
				animation.addAnimation(slideAnimation);
				AlphaAnimation alpha = new AlphaAnimation(0, 1);
				animation.addAnimation(alpha);
				convertView.startAnimation(animation);
				pendingCount++;
				// The task is posted rather than run now, so the count drops only once the handler
				// reaches it. Rows bound before then share the stagger.
				handler.post(decrementTask);
			}
			animatedPositions.put(position, true);
		}

		AmazonTaskBean bean = beans.get(position);
		// No load is made for a null, empty or literal "null" icon string.
		if (bean.getTask_icon() != null && !bean.getTask_icon().equals("") && !bean.getTask_icon().equals("null")) {
			ImageLoader.load(context, holder.iconView, bean.getTask_icon());
		}
		holder.nameView.setText(bean.getTask_name());
		holder.descView.setText(bean.getTask_desc());
		holder.priceView.setText(bean.getProduct_old_price());
		holder.amountView.setText(context.getString(R.string.task_amount, bean.getTask_amount()));
		// Values other than 0, 1 and 2 leave the type view unchanged, so a recycled row keeps its
		// previous label and background.
		switch (bean.getBusiness_type()) {
		case 0:
			holder.typeView.setText(context.getString(R.string.task_browse));
			holder.typeView.setBackgroundResource(R.drawable.giftcard_bt_orange_selector);
			break;
		case 1:
			holder.typeView.setText(context.getString(R.string.task_buy));
			holder.typeView.setBackgroundResource(R.drawable.giftcard_bt_free_selector);
			break;
		case 2:
			holder.typeView.setText(context.getString(R.string.task_review));
			holder.typeView.setBackgroundResource(R.drawable.giftcard_bt_red_selector);
			break;
		}

		return convertView;
	}

	class AmazonTaskHolder {
		private ImageView iconView;
		private TextView nameView;
		private TextView descView;
		private TextView priceView;
		private TextView typeView;
		private TextView amountView;
	}
}
