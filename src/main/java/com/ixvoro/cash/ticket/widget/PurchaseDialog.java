/*
 * Bottom-anchored dialog for buying tickets with a chosen set of numbers. Call setData first to
 * load the balance, price and numbers, then build to inflate the layout and wire the listeners,
 * then show. The listener classes work directly on this object's package-private fields:
 * countInput, balance, price, maxCount and the number lists. build seeds the input with "1", which
 * runs PurchaseTextWatcher and fills the cost and remaining-balance labels before the dialog is
 * shown.
 */
package com.ixvoro.cash.ticket.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TicketDetailsBean;
import com.ixvoro.cash.ticket.TicketNumberLayout;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDialog {

    private Dialog dialog;
    Context context;

    private TicketNumberLayout ticketLayout;
    private LinearLayout contentLayout;
    private TextView purchaseButton;
    private TextView needAmountView;
    private TextView surplusView;

    private ImageButton plusButton;
    private ImageButton minusButton;

    EditText countInput;

    /**
     * Coins available, taken from TicketDetailsBean.getBalance.
     */
    int balance;
    /**
     * Cost of one ticket, taken from getAmount; the listeners use it as a divisor.
     */
    int price;
    /**
     * Upper bound on the count, enforced by PurchaseTextWatcher; setData sets it to 20.
     */
    int maxCount;

    /**
     * Replaced by setData. build reads redNumbers.get(0), so the red list needs at least one
     * element.
     */
    List<Integer> whiteNumbers = new ArrayList<>();
    List<Integer> redNumbers = new ArrayList<>();

    OnPurchaseListener purchaseListener;

    public PurchaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this so the call can be chained with build.
     */
    public PurchaseDialog setData(TicketDetailsBean bean, List<Integer> whites, List<Integer> red) {
        maxCount = 20;
        balance = bean.getBalance();
        price = bean.getAmount();
        whiteNumbers = whites;
        redNumbers = red;
        return this;
    }

    public void setOnPurchaseListener(OnPurchaseListener listener) {
        purchaseListener = listener;
    }

    @SuppressWarnings("deprecation")
    public PurchaseDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_dialog, null, false);
        // A minimum width of the full screen width makes the content span the screen.
        view.setMinimumWidth(DensityUtil.getScreenWidth(context));

        contentLayout = (LinearLayout) view.findViewById(R.id.ll_purchase);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each side margin is a seventh of the screen width, so a 1080px screen gets 154px on both
        // sides; the top margin is 7dp.
        params.setMargins(DensityUtil.getScreenWidth(context) / 7, DensityUtil.dip2px(context, 7.0F), DensityUtil.getScreenWidth(context) / 7, 0);
        contentLayout.setLayoutParams(params);
        ticketLayout = (TicketNumberLayout) view.findViewById(R.id.ticketlayout_now);
        ticketLayout.setWhiteData(whiteNumbers);
        ticketLayout.setRedData(redNumbers.get(0));

        purchaseButton = (TextView) view.findViewById(R.id.purchase_btn);
        purchaseButton.setOnClickListener(new PurchaseClickListener(this));
        countInput = (EditText) view.findViewById(R.id.item_shoppingcart_list_item_num);
        needAmountView = (TextView) view.findViewById(R.id.purchase_number);
        surplusView = (TextView) view.findViewById(R.id.purchase_desc);
        // The watcher is added before setText("1") below so that the initial text already fills
        // the amount labels.
        countInput.addTextChangedListener(new PurchaseTextWatcher(this));
        minusButton = (ImageButton) view.findViewById(R.id.item_shoppingcart_list_item_sub);
        plusButton = (ImageButton) view.findViewById(R.id.item_shoppingcart_list_item_plus);
        minusButton.setOnClickListener(new MinusClickListener(this));
        plusButton.setOnClickListener(new PlusClickListener(this));
        // needAmountView and surplusView must be assigned before this line, because it fires
        // PurchaseTextWatcher, which calls updateAmountText.
        countInput.setText("1");
        dialog = new Dialog(context, R.style.PurchaseDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrParams = window.getAttributes();
        // With x and y set to 0, the window sits flush in the bottom-left corner.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        attrParams.x = 0;
        attrParams.y = 0;
        window.setAttributes(attrParams);
        return this;
    }

    /**
     * Cost is count times price, and the remainder is balance minus cost: count 3, price 100 and
     * balance 500 show 300 and 200. Both strings are rendered as HTML.
     */
    final void updateAmountText(Context context, int count) {
        needAmountView.setText(Html.fromHtml(context.getString(R.string.need_amount, count * price)));
        surplusView.setText(Html.fromHtml(context.getString(R.string.surplus_amount, balance - (count * price))));
    }

    public void show() {
        // Needs build to have run first, since dialog is null until then.
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before build, or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnPurchaseListener {
        /**
         * whites are the white numbers, red is the first red number, and count is the number of
         * tickets requested.
         */
        void onPurchase(List<Integer> whites, int red, int count);
    }
}
