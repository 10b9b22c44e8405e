package com.ixvoro.cash.bean;

import java.io.Serializable;

/**
 * The delivery address of a redeemed product, as the server sends it.
 */
public class AddressBean implements Serializable {
}
