/*
 * Lazily caches dictionary types and per-type dictionary item maps in two concurrent maps keyed by
 * type code, filling them from an ICacheEventHandler. A lookup checks the cache first. On a miss
 * it asks the handler and stores only non-null results, so an unknown code goes back to the
 * handler on every call. refresh drops one code from both maps, while refreshAll clears both and
 * reloads everything. init installs DefaultCacheEventHandler when no handler bean is injected, so
 * cacheHandler is set once construction finishes.
 */
package cn.valbetor.aura.frame.cache;

import cn.valbetor.aura.frame.cache.abs.CacheRefreshable;
import cn.valbetor.aura.frame.def.DictItem;
import cn.valbetor.aura.frame.def.DictTypeItem;
import cn.valbetor.aura.frame.event.DefaultCacheEventHandler;
import cn.valbetor.aura.frame.event.abs.ICacheEventHandler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字典构建器
 *
 */
@Service
public class DictCache implements CacheRefreshable {
    /**
     * Optional injection; when no bean is found, init() supplies the fallback handler.
     */
    @Autowired(required = false)
    private ICacheEventHandler cacheHandler;

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * key:字典类型code
     */
    private Map<String, DictTypeItem> typeItemCache = new ConcurrentHashMap<>();

    /**
     * Keyed by type code, each value is that type's item map keyed by dict code. Callers receive
     * the cached instance itself, so changes they make show up in later lookups.
     */
    private Map<String, LinkedHashMap<String, DictItem>> dictMapCache = new ConcurrentHashMap<>();

    /**
     * 获取字典类型信息
     *
     * @param typeCode 字典类型代码
     * @return 字典类型信息
     */

    public DictTypeItem getDictType(String typeCode) {
        // ConcurrentHashMap.get throws NullPointerException for a null key, so typeCode must not
        // be null.
        DictTypeItem dictTypeItem = typeItemCache.get(typeCode);
        if (dictTypeItem != null) {
            return dictTypeItem;
        }
        logger.debug("未命中dictTypeCache，key:字典类型code【{}】", typeCode);

        return this.cacheDictType(typeCode, cacheHandler.DictTypeItemByTypeCode(typeCode));
    }

    /**
     * 获取字典列表
     *
     * @param typeCode 字典类型代码
     * @return 字典列表
     */

    public LinkedHashMap<String, DictItem> getDictMap(String typeCode) {
        LinkedHashMap<String, DictItem> dictMap = dictMapCache.get(typeCode);
        if (dictMap != null) {
            return dictMap;
        }
        logger.debug("未命中dictMapCache，key:字典类型code【{}】", typeCode);

        // An empty map from the handler is not null, so it is cached, and that type reads as empty
        // until it is refreshed.
        return this.cacheDictWithType(typeCode, cacheHandler.dictCacheByTypeCode(typeCode));
    }

    /**
     * 加载所有的字典类型
     *
     * @return 字典类型集合
     */

    public LinkedHashMap<String, DictTypeItem> lordAllDictType() {
        logger.debug("加载所有字典类型");

        LinkedHashMap<String, DictTypeItem> dictTypeCache = cacheHandler.dictTypeCache();
        // Every type loaded is stored. The handler must not return null, or the loop throws a
        // NullPointerException.
        for (Map.Entry<String, DictTypeItem> entry : dictTypeCache.entrySet()) {
            this.cacheDictType(entry.getKey(), entry.getValue());
        }
        // Returns the handler's map itself; the cache holds the same item objects under the same
        // keys.
        return dictTypeCache;
    }

    /**
     * 加载所有的字典项
     *
     * @return 字典项集合
     */

    public Map<String, LinkedHashMap<String, DictItem>> lordAllDict() {
        logger.debug("加载所有字典");

        Map<String, LinkedHashMap<String, DictItem>> dictCache = cacheHandler.dictCache();
        for (Map.Entry<String, LinkedHashMap<String, DictItem>> entry : dictCache.entrySet()) {
            // Inner maps that are null are skipped by cacheDictWithType; the rest are cached as
            // the very instances returned here.
            this.cacheDictWithType(entry.getKey(), entry.getValue());
        }
        return dictCache;
    }

    /**
     * Stores the item under its type code and returns it; a null item (unknown type) is not stored.
     */
    private DictTypeItem cacheDictType(String dictTypeCode, DictTypeItem dictTypeItem) {
        // The guard also matters because ConcurrentHashMap.put throws on a null value.
        if (dictTypeItem != null) {
            typeItemCache.put(dictTypeCode, dictTypeItem);
        }
        return dictTypeItem;
    }

    /**
     * Same rule as cacheDictType: store a non-null map and return the argument either way.
     */
    private LinkedHashMap<String, DictItem> cacheDictWithType(String dictTypeCode, LinkedHashMap<String, DictItem> dictMap) {
        if (dictMap != null) {
            dictMapCache.put(dictTypeCode, dictMap);
        }
        return dictMap;
    }

    /**
     * Drops the type code, so the next lookup asks the handler again.
     */
    @Override
    public void refresh(String key) {
        logger.info("刷新字典缓存， key为【{}】", key);
        // The key must not be null, because ConcurrentHashMap.remove throws NullPointerException
        // for a null key.
        typeItemCache.remove(key);
        dictMapCache.remove(key);
    }

    @Override
    public void refreshAll() {
        logger.info("刷新所有字典缓存");
        // Clearing first removes codes the handler no longer returns. Until both reloads finish,
        // concurrent lookups miss and fall through to the handler one code at a time.
        typeItemCache.clear();
        dictMapCache.clear();
        lordAllDictType();
        lordAllDict();
    }

    /**
     * Runs after injection, so the null check sees whether a handler bean was actually wired in.
     */
    @PostConstruct
    private void init() {
        if (cacheHandler == null) {
            logger.warn("---未找到cacheHandler使用空实现");
            cacheHandler = new DefaultCacheEventHandler();
        }
    }
}
