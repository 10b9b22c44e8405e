package com.ixvoro.cash.bean;

/**
 * The video answer (funid 22): could_play is 1 while the user may still watch a video.
 */
public class Unity3DBean {

    private ProtocolHeader result;
    private int could_play;

    public ProtocolHeader getResult() {
        return result;
    }

    public int getCould_play() {
        return could_play;
    }
}
