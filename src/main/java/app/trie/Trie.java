/*
 * Builds a character tree from string keys: insert walks from the root, reusing the child for each
 * character or creating one a level deeper, then flags the last node as a word end holding the
 * value.
 */
package app.trie;

@SuppressWarnings("all")
public final class Trie {

  public final TrieNode root;

  //<editor-fold defaultstate="collapsed" desc="컬렉션 / Collection">
  //<editor-fold defaultstate="collapsed" desc="구성 / Constructor">
  public Trie() {
  	root = new TrieNode(' ');
  }
  //</editor-fold>

  /**
   * 트라이에 원소를 추가합니다. / Adds element to the trie.
   */
  public final void insert(String key, String val) {

    if (key == null) {
      return;
    }
    final int keyLen = key.length();
    if (keyLen <= 0) {
      return;
    }

    final char[] chars = key.toCharArray();
    TrieNode cur = root;
    for (int i = 0; i < keyLen; i++) {

      char Cur = chars[i];
      TrieNode node = cur.children.get(Cur);
      if (node == null) {
        char key_ = chars[i];
        TrieNode tn = new TrieNode(key_);
        tn.depth = cur.depth + 1;
        cur.children.put(key_, tn);
        cur = tn;
      } else {
        cur = node;
      }
    }

    // Inserting a key that is already present keeps its path and overwrites the stored value.
    cur.endOfWord = true;
    cur.value = val;
  }
  //</editor-fold>
}
