/*
 * Gson TypeToken subclass that captures the generic type List<WallTaskBean>, which erasure would
 * otherwise lose, so that a JSON array can be parsed into that list.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WallTaskListType extends TypeToken<List<WallTaskBean>> {
    final TaskModelImpl owner;

    WallTaskListType(TaskModelImpl taskModel) {
        super();
        owner = taskModel;
    }
}
