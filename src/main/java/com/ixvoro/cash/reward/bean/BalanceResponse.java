/*
 * Holds a status code, balance and error message read from a JSON object string, and
 * parseBalanceResponse is the factory that fills them.
 */
package com.ixvoro.cash.reward.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceResponse {
    private int status;
    private int balance;
    private String errorMsg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }


    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Copies status, balance and error_msg only when each key is present, so absent keys leave 0
     * or null. Example: {"status":1} gives status 1, balance 0 and errorMsg null.
     */
    public static BalanceResponse parseBalanceResponse(String json) {
        BalanceResponse response = new BalanceResponse();

        try {
            JSONObject cardObject = new JSONObject(json);
            if (cardObject.has("status")) {
                response.setStatus(cardObject.getInt("status"));
            }
            if (cardObject.has("balance")) {
                response.setBalance(cardObject.getInt("balance"));
            }

            if (cardObject.has("error_msg")) {
                response.setErrorMsg(cardObject.getString("error_msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
}
