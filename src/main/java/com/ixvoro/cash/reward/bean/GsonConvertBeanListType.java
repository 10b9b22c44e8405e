/*
 * Captures the generic type List of RewardBean.GsonConvertBean so that Gson can deserialize a JSON
 * array into it.
 */
package com.ixvoro.cash.reward.bean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class GsonConvertBeanListType extends TypeToken<List<RewardBean.GsonConvertBean>> {
}
