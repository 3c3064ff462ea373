/*
 * Pairs a key with a value; neither can be reassigned, and without equals or hashCode two tuples
 * match only by identity.
 */
package kd.wtc.wtbs.common.util;

/**
 * 二元组
 */
public class Tuple<K, V> {

    private final K key;

    private final V value;

    public Tuple(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
