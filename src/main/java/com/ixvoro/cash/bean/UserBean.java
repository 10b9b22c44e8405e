/*
 * Serializable user record with a protocol header, a status, two ids, a list of test info beans
 * and two int flags, exposed through getters and setters.
 */
package com.ixvoro.cash.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization also needs ProtocolHeader, ABTestBean and the list's implementation to be
 * serializable when an instance is written.
 */
public class UserBean implements Serializable{

    private ProtocolHeader result;
    private int user_status;
    private String uid;
    private String account_id;
    /**
     * Stays null until set, so callers should check it before iterating.
     */
    private List<ABTestBean> test_infos;
    private int is_fresh_user;
    private int novice_guide;

    public ProtocolHeader getResult() {
        return result;
    }

    public void setResult(ProtocolHeader result) {
        this.result = result;
    }

    /**
     * Alias of getUser_status that reads the same user_status field.
     */
    public int getStatus() {
        return user_status;
    }

    /**
     * Also writes user_status, so setStatus and setUser_status overwrite each other.
     */
    public void setStatus(int status) {
        this.user_status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public List<ABTestBean> getTest_infos() {
        return test_infos;
    }

    public void setTest_infos(List<ABTestBean> test_infos) {
        this.test_infos = test_infos;
    }

    public int getIs_fresh_user() {
        return is_fresh_user;
    }

    public void setIs_fresh_user(int is_fresh_user) {
        this.is_fresh_user = is_fresh_user;
    }

    /**
     * Includes novice_guide, so every field appears in the output.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "result=" + result +
                ", user_status=" + user_status +
                ", uid='" + uid + '\'' +
                ", account_id='" + account_id + '\'' +
                ", test_infos=" + test_infos +
                ", is_fresh_user=" + is_fresh_user +
                ", novice_guide=" + novice_guide +
                '}';
    }

    public int getNovice_guide() {
        return novice_guide;
    }

    public void setNovice_guide(int novice_guide) {
        this.novice_guide = novice_guide;
    }
}
