/*
 * Inflates LoadMoreFailedItem in the application context, sets it to night and recolours it. The
 * text colour and the first child's background are then compared with colour resources.
 */
package com.briveto.app.ui.home.epoxy_models

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * In night mode the failure text uses color_0DFFFFFF and the first child's background uses
 * color_333333.
 */
@RunWith(RobolectricTestRunner::class)
class LoadMoreFailedItemTest {
    @Test
    fun updateColorsPaintsTheInflatedLayoutFromTheColorResources() {
        val context = RuntimeEnvironment.getApplication()
        val item = LoadMoreFailedItem(context)
        item.night = true
        item.updateColors()

        val text = item.findViewById<TextView>(R.id.tv_load_failed)
        assertEquals(context.getColor(R.color.color_0DFFFFFF), text.currentTextColor)
        assertEquals(context.getColor(R.color.color_333333), (item.getChildAt(0).background as ColorDrawable).color)
    }
}
