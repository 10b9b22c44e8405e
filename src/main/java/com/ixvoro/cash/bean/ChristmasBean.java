package com.ixvoro.cash.bean;

/**
 * The Christmas gift box, as the server sends it: the main screen reads the time left to
 * Christmas and whether to show the box; the box screen reads the wait until the next box, the
 * opening status (1 = opened and won) and the message to show.
 */
public class ChristmasBean {

    private ProtocolHeader result;
    private int status;
    private String prompt_msg;
    private long next_reward_time;
    private long christmas_remain_time;
    private int show_box;
    private int christmas_day;

    public ProtocolHeader getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getPrompt_msg() {
        return prompt_msg;
    }

    public long getNext_reward_time() {
        return next_reward_time;
    }

    public long getChristmas_remain_time() {
        return christmas_remain_time;
    }

    public int getShow_box() {
        return show_box;
    }

    public int getChristmas_day() {
        return christmas_day;
    }
}
