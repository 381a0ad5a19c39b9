/*
 * Builds a lookup trie from a language's Liang patterns once, and keeps one instance per language
 * for callers to share.
 */
package hyphenation

/** The pattern trie of one [Language]; AppUtils.segmentThaiWords walks it. */
class Hyphenator private constructor(language: Language) {
    val root = TrieNode()
    val leftMin = language.leftMin
    val rightMin = language.rightMin

    init {
        for (pattern in language.patterns) {
            val letters = StringBuilder()
            val weights = ArrayList<Int>()
            weights.add(0)
            for (c in pattern) {
                // Digits set the weight before the next letter: "a1b" gives letters "ab" and
                // weights [0, 1, 0], one more weight than letters.
                if (c.isDigit()) weights[weights.size - 1] = c - '0' else { letters.append(c); weights.add(0) }
            }
            var node = root
            for (cp in letters.codePoints()) node = node.children.getOrPut(cp) { TrieNode() }
            node.points = weights.toIntArray()
        }
    }

    companion object {
        private val instances = HashMap<Language, Hyphenator>()

        /**
         * Locked so concurrent callers get the same instance.
         */
        @JvmStatic
        fun getInstance(language: Language): Hyphenator = synchronized(instances) { instances.getOrPut(language) { Hyphenator(language) } }
    }
}
