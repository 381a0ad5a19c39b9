package hyphenation

/**
 * A language's hyphenation patterns (Liang: letters with break weights between them, "1" in
 * "a1b") and how many chars stay whole at a word's start and end. Stand-in data: the tree holds
 * no Thai pattern file, so THAI has no patterns and Thai words split only where the line breaker
 * (group.deny.reader.Unibreak) finds word boundaries.
 */
enum class Language(val leftMin: Int, val rightMin: Int, val patterns: List<String>) {
    THAI(1, 1, emptyList()),
}
