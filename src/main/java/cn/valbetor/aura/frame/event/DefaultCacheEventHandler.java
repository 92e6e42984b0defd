/*
 * Supplies a fallback dictionary cache handler whose lookups only write an info log line and
 * return no data. The map methods return fresh empty insertion-ordered maps, and the single type
 * lookup returns null.
 */
package cn.valbetor.aura.frame.event;

import cn.valbetor.aura.frame.def.DictItem;
import cn.valbetor.aura.frame.def.DictTypeItem;
import cn.valbetor.aura.frame.event.abs.ICacheEventHandler;

import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultCacheEventHandler implements ICacheEventHandler {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public Map<String, LinkedHashMap<String, DictItem>> dictCache() {
        logger.info("调用字典缓存：默认空实现");
        // Guava builds a new map on each call, so entries a caller adds never reach later calls.
        return Maps.newLinkedHashMap();
    }

    @Override
    public LinkedHashMap<String, DictTypeItem> dictTypeCache() {
        logger.info("调用字典类型缓存：默认空实现");
        return Maps.newLinkedHashMap();
    }
    @Override
    public LinkedHashMap<String, DictItem> dictCacheByTypeCode(String typeCode) {
        logger.info("调用字典缓存：默认空实现");
        return Maps.newLinkedHashMap();
    }

    @Override
    public DictTypeItem DictTypeItemByTypeCode(String typeCode) {
        logger.info("调用字典缓存：默认空实现");
        // Returns null rather than an empty item, so callers must check before dereferencing.
        return null;
    }
}
