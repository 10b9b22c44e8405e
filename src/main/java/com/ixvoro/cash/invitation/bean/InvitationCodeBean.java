package com.ixvoro.cash.invitation.bean;

import com.ixvoro.cash.bean.ProtocolHeader;

/**
 * Answer of funid 14: the user's own referral code, how many friends used it, the coins earned
 * from them and the rule text.
 */
public class InvitationCodeBean {

    private ProtocolHeader result;
    private String invitation_code;
    private int invitation_count;
    private int rewards;
    private String desc;

    public ProtocolHeader getResult() {
        return result;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public int getInvitation_count() {
        return invitation_count;
    }

    public int getRewards() {
        return rewards;
    }

    public String getDesc() {
        return desc;
    }
}
