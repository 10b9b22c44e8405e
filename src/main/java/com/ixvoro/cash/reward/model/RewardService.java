/*
 * Marker interface with no methods, implemented by RewardModel.
 */
package com.ixvoro.cash.reward.model;

public interface RewardService {
}
