/*
 * Serializable data holder for one reconnect task: a campaign id, a package name, display texts, a
 * countdown, an extra reward amount and a list of ReconnectSignBean entries. ReconnectTaskManager
 * looks tasks up by package name to get a campaign id. It also passes a whole bean to
 * ReconnectDetailActivity as the "reconnect_detail" intent extra, which is why the class
 * implements Serializable.
 */
package com.ixvoro.cash.wall.bean;

import java.io.Serializable;
import java.util.List;

public class ReconnectBean implements Serializable {

    /**
     * Returned by ReconnectTaskManager.getCampIdByPkg for the first task whose package matches;
     * that method returns -1 when nothing matches.
     */
    private int camp_id;
    /**
     * ReconnectTaskManager's lookups call equals on this for every non-null task, so it must not
     * be null in a loaded list.
     */
    private String pkg_name;
    private String name;
    private String currency;
    private String task_desc;
    private String icon;
    private long countdown;
    private String guide_desc;
    private String details_desc;
    private int extra_reward;
    /**
     * Serialized with the bean when it is put in an intent extra, so the list and every
     * ReconnectSignBean in it must be serializable as well.
     */
    private List<ReconnectSignBean> detail;

    public ReconnectBean() {
    }

    /**
     * Takes detail between icon and countdown, unlike the field order. The neighbouring String
     * parameters (name, currency, task_desc, icon, guide_desc, details_desc) are told apart only
     * by position.
     */
    public ReconnectBean(int camp_id, String pkg_name, String name, String currency, String task_desc, String icon,
                         List<ReconnectSignBean> detail, long countdown, String guide_desc, String details_desc, int extra_reward) {
        this.camp_id = camp_id;
        this.pkg_name = pkg_name;
        this.name = name;
        this.currency = currency;
        this.task_desc = task_desc;
        this.icon = icon;
        this.detail = detail;
        this.countdown = countdown;
        this.guide_desc = guide_desc;
        this.details_desc = details_desc;
        this.extra_reward = extra_reward;
    }

    public int getCamp_id() {
        return camp_id;
    }

    public void setCamp_id(int camp_id) {
        this.camp_id = camp_id;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<ReconnectSignBean> getDetail() {
        return detail;
    }

    public void setDetail(List<ReconnectSignBean> detail) {
        this.detail = detail;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getGuide_desc() {
        return guide_desc;
    }

    public void setGuide_desc(String guide_desc) {
        this.guide_desc = guide_desc;
    }

    public String getDetails_desc() {
        return details_desc;
    }

    public void setDetails_desc(String details_desc) {
        this.details_desc = details_desc;
    }

    public int getExtra_reward() {
        return extra_reward;
    }

    public void setExtra_reward(int extra_reward) {
        this.extra_reward = extra_reward;
    }

    @Override
    public String toString() {
        // Prints detail through the list's own toString. String fields are wrapped in single
        // quotes, so a null field shows as 'null'.
        return "ReconnectBean{" +
                "camp_id=" + camp_id +
                ", pkg_name='" + pkg_name + '\'' +
                ", name='" + name + '\'' +
                ", currency='" + currency + '\'' +
                ", task_desc='" + task_desc + '\'' +
                ", icon='" + icon + '\'' +
                ", detail=" + detail +
                ", countdown=" + countdown +
                ", guide_desc='" + guide_desc + '\'' +
                ", details_desc='" + details_desc + '\'' +
                ", extra_reward=" + extra_reward +
                '}';
    }
}
