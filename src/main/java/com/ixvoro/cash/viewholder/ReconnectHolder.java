/*
 * Binds one child row of the expandable list: icon, name and description come from a
 * ReconnectBean. An amount is taken from the first detail entry with status 3, and the amount
 * layout is visible only when such an entry exists. That result is stored in hasAmount, which
 * ReconnectClickListener reads on click to choose its event code. Each bind installs a new click
 * listener for the current bean.
 */
package com.ixvoro.cash.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.common.widget.CircleImageView;
import com.ixvoro.cash.expand.base.ChildViewHolder;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.wall.bean.ReconnectBean;

public class ReconnectHolder extends ChildViewHolder {

    /**
     * Package-visible so ReconnectClickListener can read it; it is recomputed on every bind.
     */
    boolean hasAmount;

    /**
     * Taken from the row view and used for image loading, opening details and reporting.
     */
    Context context;

    private CircleImageView iconView;

    private TextView titleView;

    private TextView descView;

    private LinearLayout amountLayout;

    private TextView amountView;

    public ReconnectHolder(View view) {
        super(view);

        context = view.getContext();

        iconView = (CircleImageView) view.findViewById(R.id.img_process);
        titleView = (TextView) view.findViewById(R.id.text_title);
        descView = (TextView) view.findViewById(R.id.text_desc);
        amountView = (TextView) view.findViewById(R.id.text_amount);
        amountLayout = (LinearLayout) view.findViewById(R.id.relative_amount);

    }

    public void bind(ReconnectBean reconnectBean) {

        ImageLoader.load(context, iconView, reconnectBean.getIcon(), R.drawable.ic_default, R.drawable.ic_default);
        titleView.setText(reconnectBean.getName());
        descView.setText(reconnectBean.getTask_desc());

        // Reset before the scan so that a recycled holder does not keep the previous row's flag.
        hasAmount = false;
        // Stops at the first entry with status 3, so statuses [1, 3, 3] show the second entry's
        // amount. An empty detail list leaves hasAmount false. getDetail must not return null.
        for(int i=0; i< reconnectBean.getDetail().size(); i++) {
            if( reconnectBean.getDetail().get(i).getStatus() == 3) {
                amountView.setText(reconnectBean.getDetail().get(i).getAmount() + "");
                hasAmount = true;
                break;
            }
        }

        // INVISIBLE rather than GONE, so the row keeps the layout's space when no amount is shown.
        amountLayout.setVisibility(View.INVISIBLE);
        if(hasAmount) {
            amountLayout.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new ReconnectClickListener(this, reconnectBean));
    }
}
