/*
 * Shows the details of one gift card taken from Intent extras, prefilling the email saved last
 * time, and lets the user pick a country. Tapping order checks the card id and the email, then
 * opens a confirmation dialog. Confirming fetches the coin balance through ObtainCoinCallback,
 * which calls requestOrder when there are enough coins. ConvertResultHandler then reports the
 * outcome. The helper classes share orderButton, cardId and coin, and they toggle the loading dots
 * through showLoading and hideLoading.
 */
package com.ixvoro.cash.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.common.Constants;
import com.ixvoro.cash.dialog.EmailVerifyDialog;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.reward.db.CountryManage;
import com.ixvoro.cash.reward.exchange.BalanceInsufficientDialog;
import com.ixvoro.cash.reward.exchange.OrderCoinDialog;
import com.ixvoro.cash.reward.exchange.RewardConvertManager;
import com.ixvoro.cash.reward.exchange.RewardDetailPrefs;
import com.ixvoro.cash.reward.popview.RewardPopCity;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.util.LogUtil2;

public class RewardDetailActivity extends BaseActivity implements View.OnClickListener,
        BalanceInsufficientDialog.OnDialogActionListener,RewardPopCity.CountrySelectListener{

    private RelativeLayout toolbarLayout;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private EditText emailInput;
    private TextView countryView;
    private CountryManage countryManage;
    private ImageView bannerView;
    private TextView titleView;
    private TextView useRuleView;
    private LinearLayout orderLayout;
    /**
     * Package-private so the helper callbacks can disable it while a request runs and enable it
     * again afterwards.
     */
    TextView orderButton;
    private DotsTextView loadingDots;
    /**
     * Opened when the balance is too low; its cancel and confirm actions come back through
     * onCancel and onConfirm.
     */
    private BalanceInsufficientDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_detail_layout);
        // Views must be found before initData, because handleIntent binds the intent data straight
        // into them.
        initViews();
        initData();
    }

    private void initViews() {
        emailInput = (EditText) findViewById(R.id.email_address);
        emailInput.setOnFocusChangeListener(new EmailFocusListener());
        emailInput.setOnTouchListener(touchListener);
        countryView = (TextView) findViewById(R.id.email_country);
        countryView.setOnTouchListener(touchListener);
        toolbarLayout = (RelativeLayout)findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar)toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView)toolbarLayout.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar !=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText(getString(R.string.gift_card_title));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        orderButton = (TextView) findViewById(R.id.reward_detail_order);
        orderButton.setOnClickListener(this);
        bannerView = (ImageView) findViewById(R.id.banner);
        titleView = (TextView) findViewById(R.id.title);
        orderLayout = (LinearLayout) findViewById(R.id.order_layout);
        loadingDots = (DotsTextView) findViewById(R.id.order_check);
        useRuleView = (TextView)findViewById(R.id.use_rule);
    }

    private void initData() {

        handleIntent(this.getIntent());

        String addressEmail = RewardDetailPrefs.getDetailEmail(this);
        if (addressEmail != null && !addressEmail.equals("")) {
            emailInput.setText(addressEmail);
            // Places the cursor after the prefilled text.
            emailInput.setSelection(emailInput.getText().toString().length());
        }
        countryManage = new CountryManage(this);
        progressDialog = new BalanceInsufficientDialog(this, this);
    }



    private String title;
    private String description;
    private String bannerUrl;
    private String price;
    private String countryCode;
    /**
     * Both become -1 when the extra is absent.
     */
    int cardId;
    int coin;

    @Override
    public void onClick(View v) {
        if (v.equals(orderButton)) {
            // Nothing happens on an invalid card id beyond the report below, which is sent on
            // every tap of the button.
            if (RewardConvertManager.getInstance().isValidAmount(cardId)) {
                String email = emailInput.getText().toString();
                // Validation uses the trimmed text, but the untrimmed text is what gets saved and
                // sent with the order.
                if (email == null || email.equals("") || !AppUtil.isEmail(email.trim())) {
                    EmailVerifyDialog verifyDialog = new EmailVerifyDialog(this);
                    verifyDialog.showVerifyPrompt();
                } else {
                    OrderCoinDialog dialog = new OrderCoinDialog(this);
                    dialog.showConvertDialog(title, price,coin, new OrderConfirmListener(this, email));
                }
            }
            GiftBoxReporter.reportEventWithCode(this, "1539");
        }
    }



    ///////////////////////////////////////Inner Class///////////////////////////////////////////////////
    class EmailFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                emailInput.setHint("");
            } else {
                emailInput.setHint(getString(R.string.email_tap));
            }
        }
    }

    private EmailTouchListener touchListener = new EmailTouchListener();
    private class EmailTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns true for every event, so the default touch handling is consumed. The
            // keyboard and the country picker open only from this ACTION_DOWN handling.
            if(v.equals(emailInput) && event.getAction()==MotionEvent.ACTION_DOWN){
                showEmailKeyboard();
            }else if(v.equals(countryView) && event.getAction()== MotionEvent.ACTION_DOWN){
                showCountryPicker();
            }
            return true;
        }
    }

    /**
     * The code is kept for the order request; only the display name is saved to preferences.
     */
    @Override
    public void onCountrySelected(String country, String code) {
        countryCode = code;
        countryView.setText(country);
        RewardDetailPrefs.setDetailCountry(this,country);
    }

    @Override
    public void onCancel() {
        loadingDots.stop();
        loadingDots.setVisibility(View.GONE);
    }

    @Override
    public void onConfirm() {
        // Hands Constants.RESULT_CODE back to the calling screen and closes this one.
        setResult(Constants.RESULT_CODE);
        finish();
    }

    private void showEmailKeyboard(){
        // Focus is requested by hand because the touch listener consumes the tap that would
        // normally give focus.
        emailInput.setFocusableInTouchMode(true);
        emailInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(emailInput, 0);
    }

    private void showCountryPicker(){
        // A fresh popup is built on each touch, with this activity as the selection listener.
        RewardPopCity popCity = new RewardPopCity(this,countryManage).builder();
        popCity.setSelectCoutryListener(this);
        if(!popCity.isPopVisible()){
            popCity.show();
        }
    }

    private void handleIntent(Intent dataIntent){
        if(dataIntent!=null) {
            title = dataIntent.getStringExtra("reward_title");
            // The value read here is discarded; description comes from the
            // "reward_card_detail_desc" extra instead.
            dataIntent.getStringExtra("reward_description");
            bannerUrl = dataIntent.getStringExtra("reward_banner");
            price = dataIntent.getStringExtra("reward_price");
            // The key is spelled "rewrad_card_id" and must match exactly what the sender puts in
            // the Intent.
            cardId = dataIntent.getIntExtra("rewrad_card_id",-1);
            coin = dataIntent.getIntExtra("reward_coin",-1);
            description = dataIntent.getStringExtra("reward_card_detail_desc");
            bindData();
        }else{
            LogUtil2.showToast(this, "no data!");
        }
    }

    private void bindData(){
        titleView.setText(title);
        // Each '#' in the description becomes a line break; description must not be null here.
        String rewardDetail = description.replace("#","\n");
        useRuleView.setText(rewardDetail);
        ImageLoader.load(this,bannerView,bannerUrl,R.drawable.reward_card_default_bg, R.drawable.reward_card_default_bg);
    }

    void requestOrder(int cardId){
        // Sends whatever the email field holds now, together with countryCode, which stays null
        // until a country is picked.
        RewardConvertManager.getInstance().convert(RewardDetailActivity.this, cardId,
                emailInput.getText().toString(), countryCode, new ConvertResultHandler(this));
    }

    void obtainCoin(final int cardId,final int coin){
        // Loads the task details, and the callback compares the returned total against coin.
        RewardDataManager.getInstance(this).loadTaskDetail(new ObtainCoinCallback(this,coin,cardId));
    }

    final void showProgress(){
        progressDialog.show();
    }

    final void showLoading(){
        // Acts only when the order layout is hidden, so repeated calls don't restart the
        // animation.
        if (orderLayout != null && orderLayout.getVisibility() == View.GONE) {
            orderLayout.setVisibility(View.VISIBLE);
            if(!loadingDots.isPlaying()){
                loadingDots.start();
            }

        }
    }

    final void hideLoading(){
        // Mirrors showLoading: acts only when the layout is visible, so extra calls from several
        // callbacks do nothing.
        if (orderLayout != null && orderLayout.getVisibility() == View.VISIBLE) {
            orderLayout.setVisibility(View.GONE);
            if(loadingDots.isPlaying()){
                loadingDots.stop();
            }

        }
    }

}
