/*
 * Wraps a TrieMap as an h1_2 that only answers for m1_2 keys and u2_2 values, returning false,
 * null or the given default for anything else rather than casting it. g is the shared empty
 * instance, and builder and toBuilder both open a k_2 seeded with this map.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.u2_2;

import java.util.Map;

import persistent.MapBuilder;
import triemap.TrieMap;
import triemap.TrieMapBuilder;
import triemap.TrieNode;

public final class l_2 extends TrieMap implements h1_2 {

    /**
     * Empty root and size 0, so it can serve as the starting map.
     */
    public static final l_2 g = new l_2(TrieNode.EMPTY, 0);

    public l_2(TrieNode node, int size) {
        super(node, size);
    }

    @Override
    public MapBuilder builder() {
        k_2 mapBuilder = new k_2(this);
        // Seeding g with this map lets k_2.build return this same instance if no edit changes the
        // root node.
        mapBuilder.g = this;
        return mapBuilder;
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
            // A non-null default must be a u2_2 whenever the key is an m1_2, or the cast throws.
            result = super.getOrDefault((m1_2) key, (u2_2) defaultValue);
        }

        return result;
    }

    @Override
    public TrieMapBuilder toBuilder() {
        k_2 mapBuilder = new k_2(this);
        mapBuilder.g = this;
        return mapBuilder;
    }

}
