/*
 * Parses the uid response JSON into a UserBean and maps its status to the fetcher's stored
 * callback. REQUEST_SUCCESS passes the uid, account id, test infos and two flags.
 * SERVER_IS_EXCEPTION gives -1. Any other status, or a request error, gives 0.
 */
package com.ixvoro.cash.user;

import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.bean.UserBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;

class UidResponseListener extends AdRequester.ResponseCallback<String> {

    final UserIdFetcher fetcher;

    UidResponseListener(UserIdFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onUidSuccess(String response) {

        LogUtil2.log("wss", "uid_response = " + response);

        UserBean userBean = JsonUtil.fromJson(response, UserBean.class);
        if (userBean.getStatus() == JsonStatusType.REQUEST_SUCCESS) {
            // Each flag is true only when its field equals exactly 1.
            this.fetcher.callback.onSuccess(userBean.getUid(),
                    userBean.getAccount_id(),
                    userBean.getTest_infos(),
                    userBean.getIs_fresh_user() == 1,
                    userBean.getNovice_guide() == 1);
        } else if (userBean.getStatus() == JsonStatusType.SERVER_IS_EXCEPTION) {
            this.fetcher.callback.onFailure(-1);
        } else {
            this.fetcher.callback.onFailure(0);
        }
    }

    @Override
    public void onUidError(String error) {
        LogUtil2.log("wss", "uid_error = " + error);
        this.fetcher.callback.onFailure(0);
    }
}
