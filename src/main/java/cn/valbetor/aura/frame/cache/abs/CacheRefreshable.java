/*
 * Contract for a cache that reloads either one entry by key or every entry.
 */
package cn.valbetor.aura.frame.cache.abs;

/**
 * 可刷新的缓存
 */
public interface CacheRefreshable {

    void refresh(String key);

    void refreshAll();

}
