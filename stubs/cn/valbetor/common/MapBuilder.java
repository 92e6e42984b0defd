/*
 * Stand-in for the maker's common library, which no registry serves: written from its callers.
 */
package cn.valbetor.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 链式构建Map，保持放入顺序
 */
public class MapBuilder<K, V> {

    private final Map<K, V> map = new LinkedHashMap<K, V>();

    public MapBuilder<K, V> add(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        return map;
    }
}
