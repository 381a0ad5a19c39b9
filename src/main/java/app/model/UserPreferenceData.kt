package app.model

/** The reading preferences (class ids) that reached the server as the user's. */
data class UserPreferenceData(val userId: Int, val prefers: List<Int>)
