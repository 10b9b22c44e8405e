/*
 * Hosts a task's product page in a WebView built in code and, for tasks with a nonzero business
 * type, an order ID field and commit button. onCreate reads the task from the intent first, then
 * wires the views, then loads the page, because productUrl and businessType are needed by those
 * later steps. A valid order ID opens OrderIdConfirmDialog; results come back through the
 * AmazonTaskView callbacks, where showErrorCode toasts success and sends the update broadcasts the
 * list and detail screens listen for. Business type 0 instead schedules a delayed message to
 * ProductCountdownHandler, and onDestroy clears that message, any countdown timer and the WebView.
 */
package com.ixvoro.cash.task.widget;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.AmazonTaskBean;
import com.ixvoro.cash.bean.AmazonUserBean;
import com.ixvoro.cash.dialog.OrderIdConfirmDialog;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.presenter.AmazonTaskCallback;
import com.ixvoro.cash.task.presenter.AmazonTaskPresenter;
import com.ixvoro.cash.task.view.AmazonTaskView;
import com.ixvoro.cash.util.LogUtil2;

import java.util.List;

public class AmazonTaskProductDetailActivity extends BaseActivity implements View.OnClickListener, AmazonTaskView{
    AmazonTaskBean task;
    private boolean isHistory;
    private WebView webView;
    WebSettings webSettings;
    private RelativeLayout container;
    private ImageView backButton;
    private TextView howToDoButton;
    private TextView contentText;
    private RelativeLayout howToDoContainer;
    private LinearLayout webLinear;
    private int businessType;
    String productId;
    private String productUrl;
    TextView commitButton;
    EditText orderIdInput;
    CountDownTimer countDownTimer;
    TextView timeText;
    AmazonTaskCallback presenter;
    /**
     * Built with this activity; onDestroy removes all its pending messages.
     */
    private Handler handler = new ProductCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_product_detail);

        loadData();

        webLinear = (LinearLayout) findViewById(R.id.web_linear);

        container = (RelativeLayout) findViewById(R.id.container);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        howToDoButton = (TextView) findViewById(R.id.how_to_do);
        howToDoButton.setOnClickListener(this);
        commitButton = (TextView) findViewById(R.id.commit);
        commitButton.setOnClickListener(this);
        orderIdInput = (EditText) findViewById(R.id.order_id);
        timeText = (TextView) findViewById(R.id.time);

        howToDoContainer = (RelativeLayout) findViewById(R.id.how_to_do_container);
        contentText = (TextView) findViewById(R.id.content);
        // Each '#' in the how-to text becomes a line break before it goes into the how-to panel.
        String text = task.getBusiness_how_to_do();
        String str = text.replace("#", "\n");
        contentText.setText(str);


        //初始化WebView
        initWebView();

        // History mode skips this block, leaving the container and the order ID views at their
        // layout visibility. Otherwise type 0 gets a single empty message (what = 0) after 6000
        // ms, and any other type shows the order ID entry at once.
        if (!isHistory) {
            container.setVisibility(View.VISIBLE);
            if (businessType == 0) {
                handler.sendEmptyMessageDelayed(0, 6000);
            } else {
                commitButton.setVisibility(View.VISIBLE);
                orderIdInput.setVisibility(View.VISIBLE);
            }
        }
        // Commit starts disabled in every mode; enabling it is left to OrderIdWatcher, which is
        // attached to the input field and receives this activity.
        commitButton.setEnabled(false);
        orderIdInput.addTextChangedListener(new OrderIdWatcher(this));


    }
    private void loadData(){
        // The presenter gets this activity as its AmazonTaskView.
        presenter = new AmazonTaskPresenter(this);

        task = (AmazonTaskBean) getIntent().getSerializableExtra("amazonTask");
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        productUrl = task.getProduct_url();
        businessType = task.getBusiness_type();
        // Takes the path segment right after "product/", e.g. ".../product/ABC123/ref" yields
        // "ABC123". A URL without "product/" splits into one piece, so index 1 throws and onCreate
        // fails.
        productId = task.getProduct_url().split("product/")[1].split("/")[0];
    }

    @Override
    public void onBackPressed() {
        // Hardware back only closes the how-to panel or finishes; unlike the on-screen back button
        // it does not step through WebView history.
        if(howToDoContainer.getVisibility() == View.VISIBLE){
            howToDoContainer.setVisibility(View.GONE);
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer may never have been created, hence the null check.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        if(handler != null){
            // Passing null removes every pending message and callback, so the delayed type-0
            // message cannot arrive after destruction.
            handler.removeCallbacksAndMessages(null);
        }

        // Child views are removed before destroy, and the field is nulled so nothing later touches
        // the destroyed WebView.
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    private void initWebView() {
        // Created with the application context and added to web_linear in code rather than
        // declared in the layout; onDestroy destroys it explicitly.
        webView = new WebView(getApplicationContext());
        webLinear.addView(webView);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setHorizontalScrollBarEnabled(false); //水平不显示
        webSettings = webView.getSettings();
        // Serves any cached copy, even a stale one, and goes to the network only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Support Zoom 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//去除控制栏
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultFontSize(12);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The database and the app cache share this one folder under the app cache directory.
        String cacheDirPath = getCacheDir().getAbsolutePath() + "/luckymoney/webViewCache";
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheMaxSize(123289600L);
        // Images load automatically only on API 19 and above.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);//允许加载图片
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        //设置webViewClient
        webView.setWebViewClient(new OrderPageClient(this));

        webView.loadUrl(productUrl);
    }

    /**
     * Writes in-memory cookies to persistent storage: CookieSyncManager.sync before Lollipop,
     * CookieManager.flush from Lollipop on.
     */
    final void syncCookies() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            CookieSyncManager.getInstance().sync();
        else
            CookieManager.getInstance().flush();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                GiftBoxReporter.reportEvent1804(this);
                // Order of checks: an open how-to panel closes first, then the WebView steps back
                // in its history, and only with no history left does super.onBackPressed run,
                // which bypasses this class's own onBackPressed.
                if (howToDoContainer.getVisibility() == View.VISIBLE) {
                    howToDoContainer.setVisibility(View.GONE);
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        super.onBackPressed();
                    }
                }
                break;
            case R.id.how_to_do:
                GiftBoxReporter.reportEvent1805(this);
                GiftBoxReporter.reportEvent1711(this);
                // Toggles the panel; both events are reported on every tap.
                if (howToDoContainer.getVisibility() == View.VISIBLE) {
                    howToDoContainer.setVisibility(View.GONE);
                } else {
                    howToDoContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.commit:
                GiftBoxReporter.reportEvent1806(this);
                // Order id must look like 123-1234567-1234567
                if (orderIdInput != null && !orderIdInput.getText().toString().trim().equals("") && orderIdInput.getText().toString().trim().matches("[0-9]{3}-[0-9]{7}-[0-9]{7}")) {
                    OrderIdConfirmDialog orderDialog = new OrderIdConfirmDialog(this);
                    orderDialog.setOrderId(orderIdInput.getText().toString().trim());
                    orderDialog.setTask(task);
                    orderDialog.showConfirm();
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showTaskList(int errorCode, AmazonUserBean user, List<AmazonTaskBean> taskList, String configVersion) {

    }

    @Override
    public void showUser(AmazonUserBean user) {

    }

    @Override
    public void showErrorCode(int errorCode) {

        // errorCode is not inspected: any call shows the browse success toast and sends three
        // broadcasts, and "update_task_product" is the action AmazonTaskDetailActivity and
        // AmazonTasksActivity register for.
        LogUtil2.showToast(this, getString(R.string.browse_success));
        sendBroadcast(new Intent("com.ixvoro.cash.update.currency"));
        sendBroadcast(new Intent("update_task_product"));
        sendBroadcast(new Intent("update_task_product_history"));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        LogUtil2.showToast(this, message);
    }
}
