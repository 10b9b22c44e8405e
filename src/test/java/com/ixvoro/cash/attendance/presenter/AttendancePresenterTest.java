package com.ixvoro.cash.attendance.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.attendance.view.AttendanceListener;
import com.ixvoro.cash.bean.NotificationInformationsBean;
import com.ixvoro.cash.user.UserIdFetcher;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttendancePresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final List<Object> results = new ArrayList<>();

    private final AttendanceListener listener = new AttendanceListener() {
        @Override
        public void onSuccess(NotificationInformationsBean bean) {
            results.add(bean);
        }

        @Override
        public void onFailure(String error) {
            results.add(error);
        }
    };

    private Object load(String date) throws InterruptedException {
        results.clear();
        new AttendancePresenter(listener).loadAttendance(app, date);
        TestBackend.await(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void noticesComeOncePerDayAndSetTheNextWait() throws Exception {
        TestBackend.start();
        AppExecutors.init();
        assertEquals("please sign in", load("2026-12-17"));

        final String[] uid = new String[2];
        new UserIdFetcher().requestUid(app, new UserIdFetcher.UidCallback() {
            @Override
            public void onFailure(int status) {
            }

            @Override
            public void onSuccess(String Uid, String accountId, List<com.ixvoro.cash.bean.ABTestBean> testInfos,
                                  boolean isFreshUser, boolean showNoviceGuide) {
                uid[0] = Uid;
                uid[1] = accountId;
            }
        });
        TestBackend.await(() -> uid[0] != null);
        PrefsHelper.putString(app, "giftbox_uid", uid[0]);
        PrefsHelper.putString(app, "giftbox_account", uid[1]);

        NotificationInformationsBean first = (NotificationInformationsBean) load("2026-12-17");
        assertEquals(2, first.getData().size());
        assertEquals("Your daily bonus is waiting", first.getData().get(0).getTitle());
        assertEquals(1026, first.getData().get(0).getRedirect_id());
        assertEquals(30, PrefsHelper.getInt(app, "next_time"));
        assertEquals(0, ((NotificationInformationsBean) load("2026-12-17")).getData().size());
        assertEquals(2, ((NotificationInformationsBean) load("2026-12-18")).getData().size());
    }
}
