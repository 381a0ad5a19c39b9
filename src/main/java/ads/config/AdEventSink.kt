package ads.config

/** The outside receiver of ad events; while none is set, AdEventTracker reports nothing. */
interface AdEventSink
