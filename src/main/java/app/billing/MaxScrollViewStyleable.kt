package app.billing

import com.obvevel.app.R

/** The reader widgets' styleables: SegmentSeekBar's (values/readerui.xml). */
object MaxScrollViewStyleable {
    @JvmField
    val SegmentSeekBar: IntArray = R.styleable.SegmentSeekBar
}
