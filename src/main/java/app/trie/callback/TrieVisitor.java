/*
 * Declares one callback that receives a Visitable node.
 */
package app.trie.callback;

public interface TrieVisitor {

  void visit(Visitable node);
}
