/*
 * Immutable value describing one task: its task_id, title, cost string, integer status and list of
 * ActCenterTaskRewardModel rewards. The main constructor and copy throw NullPointerException for a
 * null taskId, title, cost or rewards, which leaves status as the only field without such a check.
 * The mask constructor supplies the defaults used by the no-argument constructor and by the
 * generated adapter. equals and hashCode delegate to the rewards list, so by the List contract two
 * tasks match only when their rewards hold equal elements in the same order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ActCenterTaskDataModel {
    public final String taskId;

    public final String title;

    public final String cost;

    public final int status;

    public final List<ActCenterTaskRewardModel> rewards;

    public ActCenterTaskDataModel() {
        // Mask 31 sets all five bits, giving empty strings, status 0 and the Kotlin empty list.
        this(null, null, null, 0, null, 31);
    }

    public ActCenterTaskDataModel(@Json(name = "task_id") String taskId, String title, String cost, int status, List<ActCenterTaskRewardModel> rewards) {
        if (taskId == null) {
            throw new NullPointerException("Parameter specified as non-null is null: taskId");
        }
        if (title == null) {
            throw new NullPointerException("Parameter specified as non-null is null: title");
        }
        if (cost == null) {
            throw new NullPointerException("Parameter specified as non-null is null: cost");
        }
        if (rewards == null) {
            throw new NullPointerException("Parameter specified as non-null is null: rewards");
        }
        this.taskId = taskId;
        this.title = title;
        this.cost = cost;
        this.status = status;
        this.rewards = rewards;
    }

    // Set bits in defaultsMask give the matching fields their default values.
    public ActCenterTaskDataModel(String taskId, String title, String cost, int status, List rewards, int defaultsMask) {
        // Bits 1, 2 and 4 select the three strings, bit 8 selects status and bit 0x10 selects the
        // rewards list; when bit 8 is clear, the status that was passed in is kept.
        this((defaultsMask & 1) != 0 ? "" : null, (defaultsMask & 2) != 0 ? "" : null, (defaultsMask & 4) != 0 ? "" : null,
                (defaultsMask & 8) != 0 ? 0 : status, (defaultsMask & 0x10) != 0 ? EmptyList.INSTANCE : null);
    }

    /**
     * Builds a fresh instance from the arguments alone after the same null checks as the main
     * constructor; the rewards list reference is stored exactly as given.
     */
    public final ActCenterTaskDataModel copy(@Json(name = "task_id") String taskId, String title, String cost, int status,
            List<ActCenterTaskRewardModel> rewards) {
        if (taskId == null) {
            throw new NullPointerException("Parameter specified as non-null is null: taskId");
        }
        if (title == null) {
            throw new NullPointerException("Parameter specified as non-null is null: title");
        }
        if (cost == null) {
            throw new NullPointerException("Parameter specified as non-null is null: cost");
        }
        if (rewards == null) {
            throw new NullPointerException("Parameter specified as non-null is null: rewards");
        }
        return new ActCenterTaskDataModel(taskId, title, cost, status, rewards);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActCenterTaskDataModel) {
                ActCenterTaskDataModel model = (ActCenterTaskDataModel) other;
                // Identity returns true first; otherwise every field must match, with the strings
                // and the list compared through the null-safe Intrinsics.areEqual.
                if (Intrinsics.areEqual(taskId, model.taskId) && Intrinsics.areEqual(title, model.title)
                        && Intrinsics.areEqual(cost, model.cost) && status == model.status
                        && Intrinsics.areEqual(rewards, model.rewards)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String taskId = this.taskId;
        int result = (taskId != null ? taskId.hashCode() : 0) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String cost = this.cost;
        // status is added as-is; with empty taskId, title and cost (hash 0 each) and status 2,
        // this line gives ((0 + 0) * 31 + 2) * 31 = 62, and the rewards hash is added to that.
        result = ((result + (cost != null ? cost.hashCode() : 0)) * 31 + status) * 31;
        List<ActCenterTaskRewardModel> rewards = this.rewards;
        return result + (rewards != null ? rewards.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The rewards part comes from the list's own toString, which prints each reward through
        // its own toString.
        return new StringBuilder("ActCenterTaskDataModel(taskId=").append(taskId).append(", title=").append(title)
                .append(", cost=").append(cost).append(", status=").append(status).append(", rewards=").append(rewards).append(")").toString();
    }
}
