/*
 * Defines how dictionary data is supplied: maps of items and of item types, either in full or for
 * one type code.
 */
package cn.valbetor.aura.frame.event.abs;

import cn.valbetor.aura.frame.def.DictItem;
import cn.valbetor.aura.frame.def.DictTypeItem;

import java.util.LinkedHashMap;
import java.util.Map;

public interface ICacheEventHandler {

    Map<String, LinkedHashMap<String, DictItem>> dictCache();

    LinkedHashMap<String, DictItem> dictCacheByTypeCode(String typeCode);
    
    LinkedHashMap<String, DictTypeItem> dictTypeCache();
    
    DictTypeItem DictTypeItemByTypeCode(String typeCode);

}
