package com.ixvoro.cash.bean;

/**
 * The lottery wheel's state and prizes, as the server sends them.
 */
public class PrizeListBean {
}
