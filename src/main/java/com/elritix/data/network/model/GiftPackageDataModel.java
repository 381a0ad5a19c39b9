/*
 * Holds one gift package item read from JSON: a task id, texts, an action, a cost, a status and a
 * list of GiftPackageRewardModel rewards, with @Json names mapping the snake_case keys. The main
 * constructor and copy both reject a null string or list, so every instance holds non-null
 * references. The mask constructor puts "", 0 or an empty list in place of chosen parameters, and
 * the no-arg constructor calls it with every bit set. equals, hashCode and toString cover all
 * eight fields in the same order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;


/**
 * Marks the class for Moshi code generation; GiftPackageDataModelJsonAdapter is the adapter for it
 * in this package.
 */
@JsonClass(generateAdapter = true)
public final class GiftPackageDataModel {
    public final String action;
    public final String actionName;
    public final int cost;
    public final String desc;
    /**
     * Filled from the JSON key rewards, not list.
     */
    public final List<GiftPackageRewardModel> list;
    public final int status;
    public final String title;
    public final int taskId;

    public GiftPackageDataModel() {
        // 255 sets all eight mask bits, giving taskId 0, four empty strings, cost 0, status 0 and
        // an empty list; the null arguments are never used.
        this(0, null, null, null, null, 0, 0, null, 255);
    }

    /**
     * Returns a new instance built only from the arguments, since the receiver's fields play no
     * part. Null checks run in parameter order, so if both title and list are null the error names
     * title.
     */
    public final GiftPackageDataModel copy(@Json(name = "task_id") int taskId, @Json(name = "title") String title, @Json(name = "desc") String desc, @Json(name = "action_name") String actionName, @Json(name = "action") String action, @Json(name = "cost") int cost, @Json(name = "status") int status, @Json(name = "rewards") List<GiftPackageRewardModel> list) {
        if (title == null) {
            throw new NullPointerException("Parameter specified as non-null is null: title");
        } else if (desc == null) {
            throw new NullPointerException("Parameter specified as non-null is null: desc");
        } else if (actionName == null) {
            throw new NullPointerException("Parameter specified as non-null is null: actionName");
        } else if (action == null) {
            throw new NullPointerException("Parameter specified as non-null is null: action");
        } else if (list != null) {
            return new GiftPackageDataModel(taskId, title, desc, actionName, action, cost, status, list);
        } else {
            throw new NullPointerException("Parameter specified as non-null is null: list");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackageDataModel) {
                GiftPackageDataModel giftPackageDataModel = (GiftPackageDataModel) obj;
                // Ints compare with ==, while strings and the list go through Intrinsics.areEqual,
                // a null-safe equals, so two lists with equal elements in the same order match.
                if (!(this.taskId == giftPackageDataModel.taskId) || !Intrinsics.areEqual(this.title, giftPackageDataModel.title) || !Intrinsics.areEqual(this.desc, giftPackageDataModel.desc) || !Intrinsics.areEqual(this.actionName, giftPackageDataModel.actionName) || !Intrinsics.areEqual(this.action, giftPackageDataModel.action) || !(this.cost == giftPackageDataModel.cost) || !(this.status == giftPackageDataModel.status) || !Intrinsics.areEqual(this.list, giftPackageDataModel.list)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 and adds the next field, in the same order
        // as equals, and int overflow wraps around. Example: the default instance is 0 through
        // status, and an empty list hashes to 1, so the result is 1.
        int result = this.taskId * 31;
        String title = this.title;
        int listHash = 0;
        int withTitle = (result + (title != null ? title.hashCode() : 0)) * 31;
        String desc = this.desc;
        int withDesc = (withTitle + (desc != null ? desc.hashCode() : 0)) * 31;
        String actionName = this.actionName;
        int withActionName = (withDesc + (actionName != null ? actionName.hashCode() : 0)) * 31;
        String action = this.action;
        int withStatus = (((((withActionName + (action != null ? action.hashCode() : 0)) * 31) + this.cost) * 31) + this.status) * 31;
        List<GiftPackageRewardModel> list = this.list;
        if (list != null) {
            listHash = list.hashCode();
        }
        return withStatus + listHash;
    }

    @Override
    public String toString() {
        // Labels the rewards under list, the field name, rather than the JSON key.
        StringBuilder builder = new StringBuilder("GiftPackageDataModel(taskId=");
        builder.append(this.taskId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(", actionName=");
        builder.append(this.actionName);
        builder.append(", action=");
        builder.append(this.action);
        builder.append(", cost=");
        builder.append(this.cost);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", list=");
        builder.append(this.list);
        builder.append(")");
        return builder.toString();
    }

    public GiftPackageDataModel(@Json(name = "task_id") int taskId, @Json(name = "title") String title, @Json(name = "desc") String desc, @Json(name = "action_name") String actionName, @Json(name = "action") String action, @Json(name = "cost") int cost, @Json(name = "status") int status, @Json(name = "rewards") List<GiftPackageRewardModel> list) {
        // All checks run before any field is assigned, so a failed call leaves no partly built
        // object.
        if (title == null) {
            throw new NullPointerException("Parameter specified as non-null is null: title");
        } else if (desc == null) {
            throw new NullPointerException("Parameter specified as non-null is null: desc");
        } else if (actionName == null) {
            throw new NullPointerException("Parameter specified as non-null is null: actionName");
        } else if (action == null) {
            throw new NullPointerException("Parameter specified as non-null is null: action");
        } else if (list != null) {
            this.taskId = taskId;
            this.title = title;
            this.desc = desc;
            this.actionName = actionName;
            this.action = action;
            this.cost = cost;
            this.status = status;
            this.list = list;
        } else {
            throw new NullPointerException("Parameter specified as non-null is null: list");
        }
    }

    // A set bit in mask picks the default value for that parameter.
    public GiftPackageDataModel(int taskId, String title, String desc, String actionName, String action, int cost, int status, List list, int mask) {
        // The action parameter tests its bit with == 0 and swaps the branches, which makes the
        // same choice as the other bits. Example: mask 2 replaces only title with ""; mask 128
        // replaces only list with EmptyList.INSTANCE.
        this((mask & 1) != 0 ? 0 : taskId, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : desc, (mask & 8) != 0 ? "" : actionName, (mask & 16) == 0 ? action : "", (mask & 32) != 0 ? 0 : cost, (mask & 64) != 0 ? 0 : status, (mask & 128) != 0 ? EmptyList.INSTANCE : list);
    }
}
