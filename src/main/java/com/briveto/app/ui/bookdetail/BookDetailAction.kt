/*
 * Handles two callback kinds for the book detail fragment. Id 0 takes a list position and a
 * Comment, and passes a CommentActionLambda to launchLoginThrottled with code 665. Any other id
 * sends a visibility flag and sensor data to the exposure view model.
 */
package com.briveto.app.ui.bookdetail

import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.ItemSensorData
import app.comment.Comment

class BookDetailAction(val fragment: BookDetailFragment, val callbackId: Int) : (Any?, Any?) -> Unit {

    override fun invoke(value: Any?, value2: Any?) {
        when (callbackId) {
            0 -> {
                val position = value as Int
                val comment = value2 as Comment
                fragment.launchLoginThrottled(665, "details", CommentActionLambda(fragment, comment, position))
            }
            else -> {
                val visible = value as Boolean
                val sensorData = value2 as ItemSensorData
                (fragment.stateFlowHelper as HomeExposureViewModel).updateSensorExposure(visible, "details", sensorData)
            }
        }
    }
}
