/*
 * Shows a full-screen pager of images with a row of dot indicators. The start method packs the
 * image strings and a start position into the intent, and onCreate reads them back. The list goes
 * to PreviewPagerAdapter, and a PreviewPageListener built from this activity is attached to the
 * pager. One dot view is then made per image, with the first one selected, and the pager jumps to
 * the requested page. The container and dot drawable fields are lateinit and are set only when the
 * list is non-empty.
 */
package com.briveto.app.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.preview.PreviewPageListener
import app.preview.PreviewPagerAdapter
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class PreviewActivity : BaseActivity() {
    lateinit var previewPager: PhotoViewPager
    lateinit var indicatorContainer: LinearLayoutCompat

    /**
     * All dot views share these two drawables. They are assigned only when at least one image was
     * passed, so reading them after an empty list throws UninitializedPropertyAccessException.
     */
    lateinit var defaultDot: GradientDrawable
    lateinit var selectedDot: GradientDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        // A missing extra becomes an empty array, which gives an empty pager and no dots.
        val mediaList: Array<String> = intent.getStringArrayExtra("thumb") ?: arrayOf()
        // The start method stores a nullable Int, and a null there also makes this read fall back
        // to INITIAL_VALUE, page 0.
        val index = intent.getIntExtra("position", INITIAL_VALUE)

        previewPager = findViewById(R.id.preview_page)
        val previewPagerAdapter = PreviewPagerAdapter(supportFragmentManager, mediaList)
        previewPager.adapter = previewPagerAdapter
        previewPager.addOnPageChangeListener(PreviewPageListener(this))

        val size = mediaList.size
        if (size > 0) {
            indicatorContainer = findViewById(R.id.preview_indicator)

            // This is 8 dp, so at density 2.0 it is 16 px. The same value sets width, height and
            // corner radius, which makes each dot round.
            val dotSize = dpToPixels(8)
            defaultDot = GradientDrawable().apply {
                setSize(dotSize, dotSize)
                setColor(Color.parseColor("#4dffffff"))
                cornerRadius = dotSize.toFloat()
            }
            selectedDot = GradientDrawable().apply {
                setSize(dotSize, dotSize)
                setColor(ContextCompat.getColor(this@PreviewActivity, R.color.white))
                cornerRadius = dotSize.toFloat()
            }

            for (i in 0 until size) {
                val imageView = ImageView(this)
                // Dot 0 starts selected, and every other dot uses the single defaultDot instance.
                val drawable = if (i == 0) selectedDot else defaultDot
                imageView.setImageDrawable(drawable)
                val leftPadding = dpToPixels(2)
                val rightPadding = dpToPixels(2)
                imageView.setPadding(leftPadding, 0, rightPadding, 0)
                // Each dot fills the container height, and 2 dp padding on each side leaves a 4 dp
                // gap between neighbouring dots.
                indicatorContainer.addView(imageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
            }
        }
        // This runs after the adapter is attached, so the pager already has its pages when it
        // moves.
        previewPager.currentItem = index
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow goes through the back dispatcher, so it acts like system back. The
            // super call and tracking still run for every menu item.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    /**
     * The result is truncated toward zero. For example, 2 dp at density 1.5 gives 3 px, and at
     * density 2.625 gives 5.25, so 5 px.
     */
    private fun dpToPixels(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    companion object {
        private const val INITIAL_VALUE = 0

        /** Shows the images [thumb], starting at [position]. */
        fun start(context: Context, thumb: Array<String>, position: Int?) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("thumb", thumb)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
