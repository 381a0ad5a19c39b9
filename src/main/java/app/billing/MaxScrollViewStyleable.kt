package app.billing

import com.obvevel.app.R

/** The reader widgets' styleables: SegmentSeekBar's (values/reader_views.xml). */
object MaxScrollViewStyleable {
    @JvmField
    val SegmentSeekBar: IntArray = R.styleable.SegmentSeekBar
}
