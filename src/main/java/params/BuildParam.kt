package params

/** What the app's start hands to SensorsEvents.initSensors: the signed-in user's id (0 for none). */
class BuildParam(val userId: Int)
