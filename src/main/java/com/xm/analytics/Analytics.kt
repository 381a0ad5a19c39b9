package com.xm.analytics

// The screens call the one analytics object under these names as well.
typealias Analytics = SensorsEvents
typealias AnalyticsTracker = SensorsEvents
typealias SensorsTracker = SensorsEvents
typealias SensorsAutoTrackHelper = SensorsEvents
typealias SensorsAnalytics = SensorsEvents
