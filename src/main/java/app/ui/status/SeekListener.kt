package app.ui.status

/** What a SegmentSeekBar tells of its moves; ReaderSettingHolder holds the settings panel that hears them. */
abstract class SeekListener
