/*
 * Describes one popup action: its texts, timing, weight, looping, tap areas and recommended books.
 * The generated equals compares the FloatArray fields by reference, so two details with the same
 * contents can compare unequal.
 */
package useraction.model

import app.model.Book

data class UserActionPopActionDetail(
    val id: Int,
    val title: String,
    val desc: String,
    val action: String,
    val actionName: String,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Long,
    val image: String,
    val popupWeight: Int,
    val isLoop: Int,
    val loopTime: Int,
    val showType: Int,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val books : ArrayList<Book>,
    val popPosition : String,
    val actionCondition : String,
    val actionConditionNum : String,
    val eventId : String,
    val groupId : String
)
