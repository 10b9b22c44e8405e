/*
 * Captures List of RewardBean as a runtime Type so that buildRewards can ask Gson for a typed
 * list.
 */
package com.ixvoro.cash.reward.bean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class RewardBeanListType extends TypeToken<List<RewardBean>> {
}
