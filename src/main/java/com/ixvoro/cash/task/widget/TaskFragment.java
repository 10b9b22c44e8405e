/*
 * Shows the reward task screen: a header view for the primary tasks and a pull list for the extra
 * tasks. Tasks come from the TaskDataManager cache when it holds any; otherwise they are requested
 * from the presenter. showTasks takes them in, caches them, feeds the header and adapter, opens
 * the daily offer prompt once and restarts the countdown. Item clicks and the ids handled in
 * onClick lead to handleTaskClick, which dispatches on the task type id. It stores taskId,
 * taskAmount and pendingTaskId, which the Facebook callbacks and onActivityResult read later. The
 * static remainTime is shared with RefreshCountdownRunnable.
 */
package com.ixvoro.cash.task.widget;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.DailyAttendanceBean;
import com.ixvoro.cash.bean.FixedTimeReceiveGoldBean;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.bean.TaskResponseType;
import com.ixvoro.cash.invitation.widget.InvitationActivity;
import com.ixvoro.cash.lottery.widget.LotteryActivity;
import com.ixvoro.cash.main.holder.ActivityHolder;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.common.widget.PullListView;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.reward.view.TaskHeadView;
import com.ixvoro.cash.share.presenter.ShareContract;
import com.ixvoro.cash.share.presenter.SharePresenter;
import com.ixvoro.cash.share.view.ShareView;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.FacebookLoginOrInstallDialog;
import com.ixvoro.cash.task.TaskListAdapter;
import com.ixvoro.cash.task.receiver.FacebookInstallMonitor;
import com.ixvoro.cash.task.presenter.TaskLoadActions;
import com.ixvoro.cash.task.presenter.TaskPresenter;
import com.ixvoro.cash.task.promo.DailySignLauncher;
import com.ixvoro.cash.task.promo.OfferManager;
import com.ixvoro.cash.task.promo.OfferwallManager;
import com.ixvoro.cash.task.promo.TaskDataManager;
import com.ixvoro.cash.task.view.TaskView;
import com.ixvoro.cash.ticket.TicketDetailsActivity;
import com.ixvoro.cash.util.AppInstallChecker;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.CoinManager;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.util.ToastUtils;
import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.ixvoro.cash.wall.cache.WallTaskManager;
import com.ixvoro.cash.wall.widget.LoadingView;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

public class TaskFragment extends Fragment implements View.OnClickListener,
		ShareView, NetStateListener, FacebookLoginOrInstallDialog.OnConfirmListener,
		TaskListAdapter.OnTaskItemClickListener,
		TaskListAdapter.TaskDataListener, TaskView {

	/**
	 * Retry button inside refreshLayout; a click reloads the tasks through the presenter.
	 */
	private ImageView refreshButton;

	/**
	 * Holds the extra tasks; RefreshCountdownRunnable redraws it on every countdown tick.
	 */
	TaskListAdapter adapter;

	/**
	 * Retry layout. It is made visible only after a server error while the adapter is empty, and
	 * showTasks hides it again.
	 */
	private RelativeLayout		refreshLayout;
	private PullListView		listView;
	private TaskHeadView headView;

	/**
	 * Handler() binds to the looper of the thread that creates the fragment. countdownTask is the
	 * one runnable removed and reposted on it, so only one countdown chain runs at a time.
	 */
	Handler					handler		  = new Handler();
	Runnable				countdownTask = new RefreshCountdownRunnable(this);

	/**
	 * Created in bindViews before the header view, which receives it.
	 */
	TaskLoadActions 		taskPresenter;
	private ShareDialog					shareDialog;
	/**
	 * Assigned last in bindViews. The share click, ShareCallback and onActivityResult use it.
	 */
	ShareContract 			taskRewardActions;

	/**
	 * Overwritten by every handleTaskClick before dispatch. LoginCallback, the install monitor and
	 * onActivityResult read whatever value it holds at that moment.
	 */
	int taskId;

	/**
	 * Set only by task types 6, 25 and 26; other clicks leave the previous value in place.
	 */
	int taskAmount;

	private CallbackManager callbackManager;

	private FacebookLoginOrInstallDialog loginDialog;

	/**
	 * Set by task types 5 and 6; ShareCallback reads it.
	 */
	int pendingTaskId;

	private DotsTextView loadingDots;

	/**
	 * Limits showDailyOfferPrompt to the first showTasks call on this instance.
	 */
	private boolean				loaded;

	/**
	 * The host activity when it implements BalanceChangeListener, otherwise null.
	 */
	private BalanceChangeListener callback;

	private Dialog loadingDialog;

	/**
	 * Primary tasks. onClick and the prompts read fixed positions: 0 for the daily offer, 1 for
	 * the lucky wheel and 2 for the friend entry.
	 */
	List<TaskBaseBean> tasks;
	/**
	 * The same list object as the last non-empty extra list passed to showTasks, after
	 * removeHiddenTasks has filtered it.
	 */
	List<TaskBaseBean>			   secondaryTasks;

	private BroadcastReceiver	   refreshReceiver;
	private LoadingView				 loadingView;

	/**
	 * Set from getContext() at the start of onCreateView, before bindViews needs it.
	 */
	Context							context;

	/**
	 * Milliseconds left on the countdown of the type 23 task. It is static, so every instance and
	 * RefreshCountdownRunnable share one value. Task type 23 opens its reward dialog only when
	 * this is 0.
	 */
	public static long remainTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_task, container, false);

		context = getContext();

		// Must run after context is set, because it may call loadTasks(context). It also builds
		// taskPresenter and taskRewardActions, which the callbacks registered next use.
		bindViews(rootView);

		registerRefreshReceiver();

		// callbackManager is created here, after bindViews. onActivityResult needs it for every
		// request code other than 2304.
		initShareAndLogin();

		initLoadingDialog();

		OfferManager.getInstance(getActivity()).init();

		return rootView;
	}

	/**
	 * Unregisters a receiver left by an earlier onCreateView so a recreated view does not leave
	 * two registered. It then listens for "refresh_task_locker_switch" and "refresh_tasks";
	 * onDestroy unregisters it.
	 */
	private void registerRefreshReceiver() {
		if (refreshReceiver != null) {
			getActivity().unregisterReceiver(refreshReceiver);
		}
		refreshReceiver = new FragmentRefreshReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh_task_locker_switch");
		filter.addAction("refresh_tasks");
		getActivity().registerReceiver(refreshReceiver, filter);
	}

	/**
	 * Creates the fragment with a bundle that holds "task" under the key "task".
	 */
	public static TaskFragment newInstance() {
		Bundle bundle = new Bundle();
		bundle.putString("task", "task");

		TaskFragment instance = new TaskFragment();
		instance.setArguments(bundle);

		return instance;
	}

	/**
	 * One CallbackManager serves both the share dialog and the login manager, and onActivityResult
	 * forwards results to it. The share dialog is built on the MainActivity kept by ActivityHolder
	 * and uses request code 2306.
	 */
	private void initShareAndLogin() {
		callbackManager = CallbackManager.Factory.create();

		ActivityHolder.getInstance();
		MainActivity activity = ActivityHolder.getActivity();

		shareDialog = new ShareDialog(activity);
		shareDialog.registerCallback(
				callbackManager,
				new ShareCallback(this),
				2306);

		LoginManager.getInstance().registerCallback(
				callbackManager,
				new LoginCallback(this));
	}

	/**
	 * Built once; later calls keep the existing dialog and LoadingView.
	 */
	private void initLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new Dialog(getActivity(), R.style.LoadingDialog);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingView = new LoadingView(getActivity());
		}
	}

	/**
	 * The content view is set after show, as a 50 dp square converted to pixels by
	 * DensityUtil.dip2px. initLoadingDialog must have run first, or the fields are null.
	 */
	private void showLoadingDialog() {
		loadingDialog.show();
		loadingView.startLoading();
		loadingDialog.setContentView(
				loadingView,
				new ViewGroup.LayoutParams(
						DensityUtil.dip2px(context, 50.0F),
						DensityUtil.dip2px(context, 50.0F)));
	}

	private void hideLoadingDialog() {
		loadingDialog.hide();
		loadingView.stopLoading();
	}

	/**
	 * Refreshes the coin display with 0 before closing the dialog.
	 */
	@Override
	public void hideLoading() {
		CoinManager.getInstance().refresh(context, 0);
		hideLoadingDialog();
	}

	/**
	 * Refreshes coins with the balance from the bean. The dialog is closed here only while the
	 * guide is showing.
	 */
	@Override
	public void showAttendance(Context context, DailyAttendanceBean bean, int status) {
		CoinManager.getInstance().refresh(context, bean.getBalance());
		if (AccountUtil.isGuideShowing(getActivity())) {
			hideLoadingDialog();
		}
	}

	/**
	 * Only two codes act. A business exception shows the list and toasts state. A server exception
	 * with an empty adapter swaps the list for the retry layout. Any other code, or a server error
	 * while tasks are listed, changes nothing.
	 */
	@Override
	public void showTaskError(int e, String state) {
		if (e == TaskResponseType.BUSINESS_IS_EXCEPTION) {
			listView.setVisibility(View.VISIBLE);
			LogUtil2.showToast(context, state);
		} else if (e == TaskResponseType.SERVER_IS_EXCEPTION && adapter != null && adapter.getCount() == 0) {
			listView.setVisibility(View.GONE);
			if (refreshLayout.getVisibility() == View.GONE) {
				refreshLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * While the guide is showing, the error closes the dialog and reports a balance of -1 to the
	 * host. Otherwise it goes to showTaskError.
	 */
	@Override
	public void showErrorCode(int e, String state) {
		if (AccountUtil.isGuideShowing(getActivity())) {
			hideLoadingDialog();
			if (callback != null) {
				callback.onBalanceChanged(-1);
			}
		} else {
			showTaskError(e, state);
		}
	}

	@Override
	public void showFixedTimeGold(FixedTimeReceiveGoldBean bean) {

	}

	@Override
	public void showMessage(String message) {

	}

	/**
	 * Refreshes the coin display with amount and toasts the fb_login_success string.
	 */
	@Override
	public void showTaskError(int amount) {
		Context context = getContext();

		CoinManager.getInstance().refresh(context, amount);

		ToastUtils.showToast(context, getString(R.string.fb_login_success));
	}

	@Override
	public void showErrorCode(int amount) {
		CoinManager.getInstance().refresh(getContext(), amount);
	}

	/**
	 * Wires the list with its header and adapter. It then shows the cached tasks if either cached
	 * list is non-empty; otherwise it starts the loading dots and asks the presenter. Since &&
	 * binds tighter than ||, the condition reads (list non-empty) or (list2 non-empty).
	 */
	private void bindViews(View view) {
		loadingDots = (DotsTextView) view.findViewById(R.id.loading);

		refreshLayout = (RelativeLayout) view.findViewById(R.id.refresh_layout);

		refreshButton = (ImageView) view.findViewById(R.id.refresh_click);
		refreshButton.setOnClickListener(this);

		listView = (PullListView) view.findViewById(R.id.listview);
		// The presenter has to exist before TaskHeadView, which takes it.
		taskPresenter = new TaskPresenter(this);
		adapter = new TaskListAdapter(getActivity());
		adapter.setClickListener(this);
		adapter.setDataListener(this);
		headView = new TaskHeadView(getActivity(), taskPresenter);
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);
		listView.setFocusable(false);
		onViewsReady();

		NetStateObserver.getInstance(getActivity()).addListener(this);
		List<TaskBaseBean> list = TaskDataManager.getInstance(
				getActivity()).getTasks();

		List<TaskBaseBean> list2 = TaskDataManager.getInstance(
				getActivity()).getExtraTasks();

		if (list != null && list.size() > 0 || list2 != null && list2.size() > 0) {

			showTasks(TaskDataManager.getInstance(getActivity()).getTasks(),
					TaskDataManager.getInstance(getActivity()).getExtraTasks());

		} else {

			showVideoLoading();
			taskPresenter.loadTasks(context);
		}

		taskRewardActions = new SharePresenter(this);
	}

	/**
	 * 当视图准备完成时调用
	 **/
	final void onViewsReady() {
	}

	/**
	 * Starts the dots and disables the list until hideVideoLoading runs.
	 */
	@Override
	public void showVideoLoading() {
		loadingDots.setVisibility(View.VISIBLE);
		loadingDots.start();
		listView.setEnabled(false);
	}

	public void onTasksLoaded(
			List<TaskBaseBean> tasks,
			List<TaskBaseBean> extra) {

		showTasks(tasks, extra);
	}

	/**
	 * A null tasks list keeps the previous primary list, and a null or empty extra list leaves the
	 * adapter as it was. Both lists are written to TaskDataManager, so the next bindViews can show
	 * them without loading.
	 */
	@Override
	public void showTasks(
			List<TaskBaseBean> tasks,
			List<TaskBaseBean> extra) {

		hideVideoLoading();
		if (refreshLayout.getVisibility() == View.VISIBLE) {
			refreshLayout.setVisibility(View.GONE);
		}
		listView.setVisibility(View.VISIBLE);
		if (tasks != null) {

			TaskDataManager.getInstance(getActivity()).setTasks(tasks);
			this.tasks = tasks;
			headView.setTasks(this.tasks);
		}

		if (extra != null && extra.size() > 0) {

			TaskDataManager.getInstance(getActivity()).setExtraTasks(extra);
			this.secondaryTasks = extra;
			// Filters the extra list itself, because secondaryTasks is the same object. The
			// adapter and the loop below therefore see the filtered list.
			removeHiddenTasks(secondaryTasks);
			// If several type 23 items exist, the last one's remaining time wins.
			for (TaskBaseBean item : extra) {
				if (item.getTask_type_id() == 23) {
					remainTime = item.getRemain_time();
				}
			}
			adapter.setTaskList(extra);
		}

		if (!loaded) {

			showDailyOfferPrompt();
			loaded = true;
		}

		// Removing before posting keeps a single countdown chain; when remainTime is 0, no chain
		// starts.
		if (remainTime > 0) {

			handler.removeCallbacks(countdownTask);
			handler.post(countdownTask);
		}
	}

	/**
	 * Needs at least one primary task and AccountUtil's approval. DailyPopupListener moves on to
	 * the friend prompt when the popup is skipped or closed.
	 */
	private void showDailyOfferPrompt() {

		if (tasks != null && !tasks.isEmpty()
				&& AccountUtil.shouldShowDailyOffer(getActivity())) {

			AccountUtil.showTaskPopup(
					tasks.get(0),
					new DailyPopupListener(this));
		}
	}

	/**
	 * Waits 500 ms on a Handler of the calling thread before FriendPromptRunnable shows the popup
	 * for tasks.get(2).
	 */
	final void showFriendPrompt() {

		if (AccountUtil.shouldShowFriendPrompt(getActivity())) {

			new Handler().postDelayed(
					new FriendPromptRunnable(this),
					500);
		}
	}

	/**
	 * Uses the same 500 ms delay for the lucky wheel prompt, and only when AccountUtil allows it.
	 */
	final void showLuckyWheelPrompt() {

		if (AccountUtil.shouldShowLuckyWheel(getActivity())) {

			new Handler().postDelayed(
					new LuckyWheelPromptRunnable(this),
					500);
		}
	}

	/**
	 * Stops the dots only if they are showing, but re-enables the list either way.
	 */
	@Override
	public void hideVideoLoading() {
		if (loadingDots.getVisibility() == View.VISIBLE) {
			loadingDots.stop();
			loadingDots.setVisibility(View.GONE);
		}
		listView.setEnabled(true);
	}

	/**
	 * taskId is stored before the switch for every type, including ids with no case; those do
	 * nothing else.
	 */
	private void handleTaskClick(TaskBaseBean task) {

		int taskType = task.getTask_type_id();
		this.taskId = task.getTask_id();

		switch (taskType) {

			//Earn More
			case 1: {

				Intent intent =
						new Intent(context, EarnMoreActivity.class);

				context.startActivity(intent);
				break;
			}

			case 2:

				taskPresenter.loadVideo(context);

				GiftBoxReporter.reportEventWithCode(
						getActivity(), "1915");
				break;

			case 3:

				DailySignLauncher.getInstance(
						context).launchDailySign(taskId);
				break;

			case 4:

				taskPresenter.dailyAttendance(
						context,
						taskId,
						task.getTask_amount());
				break;

			//Share App
			case 5:

				// Lets ShareCallback credit this task once the share succeeds.
				pendingTaskId = taskId;

				taskRewardActions.shareAppLink();

				GiftBoxReporter.reportEvent5000(getActivity());

				GiftBoxReporter.reportEventWithCode(
						getActivity(), "1925");
				break;

			//Like FB Page
			case 6:

				pendingTaskId = taskId;
				taskAmount = task.getTask_amount();

				// getPageIntent receives an app link and a web link for the page. The NEW_TASK
				// flag is set on whatever intent it returns.
				Intent likeFacebookIntent = AppUtil.getPageIntent(
						getActivity(),
						"fb://page/1000000000000000",
						"https://www.facebook.com/exampleteam/");
				likeFacebookIntent.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK);
				// onActivityResult matches request code 2304 and then requests the attendance
				// credit with taskId and taskAmount.
				startActivityForResult(likeFacebookIntent,
						2304);

				GiftBoxReporter.reportEventWithCode(
						getActivity(), "1924");

				GiftBoxReporter.reportEvent6000(getActivity());
				break;

			case 9:

				taskPresenter.openAppWall(context);
				break;

			case 11:

				taskPresenter.showOfferwall(context);
				break;

			case 12:

				taskPresenter.showAdmixOfferWall(context);
				break;

			//邀请好友
			case 16:

				getActivity().startActivity(new Intent(getActivity(), InvitationActivity.class));
				GiftBoxReporter.reportEvent9006(getActivity());
				break;

			//亚马逊任务
			case 17:

				getActivity().startActivity(new Intent(getActivity(), AmazonTasksActivity.class));
				GiftBoxReporter.reportEvent9007(getActivity());
				break;


			//幸运大抽奖
			case 18:

				getActivity().startActivity(new Intent(getActivity(), LotteryActivity.class));
				GiftBoxReporter.reportEvent8000(getActivity());
				break;

			case 19:

				// Opens the wall detail only when AppInstallChecker reports no restriction and the
				// task is a WallTaskBean; otherwise the click does nothing.
				if (!AppInstallChecker.getInstance(getActivity()).isRestricted(getActivity())) {

					if (task instanceof WallTaskBean) {

						WallTaskBean wallTaskBean = (WallTaskBean) task;
						WallTaskManager.getInstance(getActivity())
								.openWallDetail(wallTaskBean);

						GiftBoxReporter.reportEventWithCode(
								getActivity(), "1910");
					}
				}
				break;

			case 23:

				// Zero means the countdown has run out. The dialog activity then gets the coin
				// amount and taskId. The event below is reported whether or not the dialog opens.
				if (remainTime == 0) {

					Intent intent =
							new Intent(
									getActivity(),
									FixReceiveGoldDialogActivity.class);
					intent.putExtra(
							"coins",
							task.getTask_amount());
					intent.putExtra(
							"taskId",
							taskId);
					startActivity(intent);
				} else {
					ToastUtils.showToast(
							getActivity(),
							context.getString(R.string.please_wait));
				}

				GiftBoxReporter.reportEventWithCode(
						context, "1938");
				break;

			//抽奖券
			case 24:

				context.startActivity(new Intent(context, TicketDetailsActivity.class));
				GiftBoxReporter.reportEventWithCode(context, "1926");
				break;

			case 25:

				// Builds one dialog lazily and reuses it. This fragment is set as its login
				// listener before content mode 0 is shown.
				taskAmount = task.getTask_amount();

				if (loginDialog == null) {
					loginDialog = new FacebookLoginOrInstallDialog(
							getActivity());
				}

				loginDialog.setOnLoginClickListener(this);
				loginDialog.updateContent(
						0,
						task.getTask_amount());
				loginDialog.show();

				GiftBoxReporter.reportEventWithCode(getActivity(),
						"1946");
				break;

			case 26:

				taskAmount = task.getTask_amount();

				AccessToken accessToken =
						AccessToken.getCurrentAccessToken();
				Profile profile =
						Profile.getCurrentProfile();

				// Having both a token and a profile counts as already logged in, and then only a
				// toast is shown.
				if (accessToken != null && profile != null) {

					ToastUtils.showToast(
							getActivity(),
							getString(R.string.facebook_has_logined));
				} else {

					//Login without amount
					if (taskAmount == 0) {
						// With no reward, the dialog is skipped and login starts directly. The
						// return also skips the event report.
						onLoginClick(1);
						return;
					}

					if (loginDialog == null) {
						loginDialog = new FacebookLoginOrInstallDialog(
								getActivity());
					}

					loginDialog.setOnLoginClickListener(this);
					loginDialog.updateContent(
							1,
							task.getTask_amount());
					loginDialog.show();

					GiftBoxReporter.reportEventWithCode(
							getActivity(), "1948");
				}
				break;

		}
	}

	/**
	 * Keeps the host as the balance listener only when it implements the interface.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof BalanceChangeListener) {
			callback = (BalanceChangeListener) context;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clears the adapter, releases the offerwall, tears down the network observer, unregisters
		// the receiver from onCreateView and stops OfferManager.
		super.onDestroy();

		if (adapter != null)
			adapter.clear();

		OfferwallManager.getInstance(context).release();
		NetStateObserver.getInstance(getActivity());

		NetStateObserver.destroy();
		if (refreshReceiver != null) {
			getActivity().unregisterReceiver(refreshReceiver);
		}

		OfferManager.getInstance(getActivity()).stop();
	}

	/**
	 * Network state changes are ignored.
	 */
	@Override
	public void onNetStateChanged(boolean visible) {

	}

	@Override
	public void onClick(View v) {

		// The header ids read fixed primary positions 0, 1 and 2, so tasks must already be loaded
		// with enough entries when these are clicked.
		switch (v.getId()) {
			case R.id.refresh_click:

				taskPresenter.loadTasks(context);
				break;

			case R.id.daily_offer:
				handleTaskClick(tasks.get(0));
				break;
			case R.id.lucky_wheel:
				handleTaskClick(tasks.get(1));
				break;
			case R.id.friend:
				handleTaskClick(tasks.get(2));
				break;
		}
	}

	@Override
	public void showLoading() {
		showLoadingDialog();
	}

	/**
	 * Acts only when AppUtil reports extra tasks disabled, and then removes types 10 and 11 in
	 * place. The i-- revisits the same index after the shift. Example: [11, 10, 5] loses 11, then
	 * 10 at index 0, leaving [5].
	 */
	private void removeHiddenTasks(List<TaskBaseBean> tasks) {

		if (!AppUtil.isExtraTaskEnabled(context)) {
			for (int i = 0; i < tasks.size(); i++) {
				if (tasks.get(i).getTask_type_id() == 11
						|| tasks.get(i).getTask_type_id() == 10) {
					tasks.remove(tasks.get(i));
					i--;
				}
			}
		}
	}

	@Override
	public void showShare(ShareLinkContent link) {
		// Shows nothing if the dialog cannot display link content.
		if (ShareDialog.canShow(ShareLinkContent.class))
			shareDialog.show(link);
	}

	@Override
	public void showAttendanceDone() {

		// Refreshes coins with 0, then broadcasts "update_task_product_history".
		CoinManager.getInstance().refresh(getActivity(), 0);

		getActivity().sendBroadcast(
				new Intent("update_task_product_history"));
	}

	@Override
	public void onItemClick(TaskBaseBean task) {
		//Reward task item clicked
		GiftBoxReporter.reportEventWithCode(getActivity(), "1912");

		// Reports the item click first, then dispatches it like any other task click.
		handleTaskClick(task);
	}

	@Override
	public void onLoginClick(int type) {
		//Task for install
		if (type == 0) {

			// Install path: writes the current time (under the package name + "_time") and a flag
			// (under the package name). It then registers the install monitor with the current
			// taskId and taskAmount before opening the store page.
			PrefsHelper.putLong(
					context,
					"com.facebook.katana_time",
					System.currentTimeMillis());

			PrefsHelper.putBoolean(
					context,
					"com.facebook.katana",
					true);
			FacebookInstallMonitor monitor =
					FacebookInstallMonitor.getInstance(getActivity());
			monitor.setCallback(
					taskPresenter,
					taskId,
					taskAmount);

			AppUtil.openUrl(
					getActivity(),
					"https://play.google.com/store/apps/details?id=com.facebook.katana",
					true);

		}
		//Task for login
		else if (type == 1) {

			// Requests only public_profile. The result returns through onActivityResult and
			// callbackManager to LoginCallback. Any type other than 0 or 1 does nothing.
			LoginManager.getInstance()
					.logInWithReadPermissions(this, Arrays.asList("public_profile"));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 2304 comes from the like-page click and triggers the credit and reload whatever
		// resultCode is. Every other code goes to callbackManager for the share and login
		// callbacks.
		if (requestCode == 2304) {
			taskRewardActions.requestDailyAttendance(
					context,
					taskId,
					taskAmount);
			taskPresenter.loadTasks(getActivity());
		} else {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Implemented by the host activity; showErrorCode passes -1 while the guide is showing.
	 */
	public interface BalanceChangeListener {
		void onBalanceChanged(int balance);
	}
}
