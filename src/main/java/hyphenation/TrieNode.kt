package hyphenation

/** One node of the pattern trie: children by code point, and the break weights of the pattern ending here. */
class TrieNode {
    @JvmField val children = HashMap<Int, TrieNode>()
    @JvmField var points: IntArray? = null
}
