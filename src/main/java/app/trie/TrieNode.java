/*
 * Holds one tree node: its character, its children keyed by the next character, a word-end flag, a
 * depth that Trie sets, and an optional value.
 */
package app.trie;

import java.util.HashMap;

@SuppressWarnings("all")
public final class TrieNode {
  
	public Object value;
	
	public final char character;
	public final HashMap<Character, TrieNode> children; // Children
	
	public boolean endOfWord;
	public int depth = 0;
  
	//<editor-fold defaultstate="collapsed" desc="컬렉션 / Collection">
	public TrieNode(char character) {
		
		this.character = character;
		this.children = new HashMap<>();
	}
	
	@Override
	public final String toString() {
		
		StringBuilder sb = new StringBuilder()
			.append(character);
      
			// A node without a value prints as "a"; with value 5 it prints "a:5".
			if (value != null) sb.append(':').append(value);
      return sb.toString();
    }
    //</editor-fold>
}
