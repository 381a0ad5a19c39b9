package app.model

/** Three values a worker hands back as its output text, comma-joined. */
data class OutputRecord(val primary: String, val secondary: String, val tertiary: String)
