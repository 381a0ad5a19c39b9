/*
 * Builds edits on top of a TrieMap and turns them back into an l_2. The read and remove overrides
 * answer false, null or the default for keys that are not m1_2 or values that are not u2_2,
 * instead of casting them. build reuses the cached snapshot g when the root node is unchanged.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.u2_2;

import ownership.MutationOwner;
import triemap.TrieMap;
import triemap.TrieMapBuilder;

public final class k_2 extends TrieMapBuilder {

    /**
     * g must be set before build is called, as l_2.builder and toBuilder do; a k_2 made only
     * through its constructor leaves it null.
     */
    public l_2 g;

    public k_2(TrieMap persistentMap) {
        super(persistentMap);
    }

    @Override
    public boolean containsKey(Object key) {
        boolean result;
        if (!(key instanceof m1_2)) {
            result = false;
        } else {
            result = super.containsKey((m1_2) key);
        }

        return result;
    }

    @Override
    public boolean containsValue(Object value) {
        boolean result;
        if (!(value instanceof u2_2)) {
            result = false;
        } else {
            result = super.containsValue((u2_2) value);
        }
        return result;
    }

    @Override
    public Object get(Object key) {
        Object result;
        if (!(key instanceof m1_2)) {
            result = null;
        } else {
            result = super.get((m1_2) key);
        }

        return result;
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        Object result;
        if (!(key instanceof m1_2)) {
            result = defaultValue;
        } else {
            // defaultValue is cast to u2_2 here, so it must be null or a u2_2 when the key is an
            // m1_2.
            result = super.getOrDefault((m1_2) key, (u2_2) defaultValue);
        }

        return result;
    }

    @Override
    public l_2 build() {
        // Comparing node identity means repeated build calls with no edits in between return the
        // same l_2; after an edit, a fresh MutationOwner and a new snapshot with the current size
        // are made.
        if (this.node != this.g.node) {
            this.ownership = new MutationOwner();
            this.g = new l_2(this.node, this.getSize());
        }
        return this.g;
    }

    @Override
    public Object remove(Object key) {
        Object result;
        if (!(key instanceof m1_2)) {
            result = null;
        } else {
            result = super.remove((m1_2) key);
        }

        return result;
    }
}
