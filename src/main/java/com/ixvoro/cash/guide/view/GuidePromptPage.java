/*
 * One page of the guide prompt: it inflates guide_prompt_page into itself and lets callers set the
 * page_bg image from a resource id or a BitmapDrawable.
 */
package com.ixvoro.cash.guide.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvoro.cash.R;

public class GuidePromptPage extends LinearLayout {

	private ImageView background;
	private int pageId;

	public GuidePromptPage(Context context) {
		super(context);
		initView(context);
	}

	public GuidePromptPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the children directly to this layout, so v is this
		// view.
		View v = inflater.inflate(R.layout.guide_prompt_page, this);
		background = (ImageView) v.findViewById(R.id.page_bg);
	}

	/**
	 * Keeps the id only in pageId and skips the superclass, so calling setId leaves the view's own
	 * id unchanged.
	 */
	@Override
	public void setId(int id) {
		this.pageId = id;
	}

	public void setPageBg(int resId) {
		// The null check avoids a crash if the inflated layout has no page_bg image view.
		if (background != null) {
			background.setImageResource(resId);
		}
	}

	public void setPageBg(BitmapDrawable drawable) {
		if (background != null) {
			background.setImageDrawable(drawable);
		}
	}
}
