/*
 * Loads dictionary data through the dictionary surfaces and turns it into DictItem and
 * DictTypeItem maps keyed by code. It serves as the ICacheEventHandler implementation whose
 * methods DictCache calls on misses and full reloads. Each conversion maps an enable status of E
 * to true and any other status to false, and passes isSysDict through getValue(). Linked maps keep
 * rows in the order the surfaces return them. A null or empty result gives an empty map, while an
 * unknown single type gives null.
 */
package cn.valbetor.aura.frame.cache;

import cn.valbetor.aura.def.enums.EnableStatus;
import cn.valbetor.aura.frame.def.DictItem;
import cn.valbetor.aura.frame.def.DictTypeItem;
import cn.valbetor.aura.frame.event.abs.ICacheEventHandler;
import cn.valbetor.aura.infrastructure.shared.model.QSysDict;
import cn.valbetor.aura.infrastructure.shared.model.QSysDictType;
import cn.valbetor.aura.infrastructure.shared.model.SysDict;
import cn.valbetor.aura.infrastructure.shared.model.SysDictType;
import cn.valbetor.lord.surface.api.sys.IDictSurface;
import cn.valbetor.lord.surface.api.sys.IDictTypeSurface;

import com.google.common.collect.Maps;
import com.querydsl.core.Tuple;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CachedEventHandler implements ICacheEventHandler{

    @Autowired
    private IDictSurface dictSurface;

    @Autowired
    private IDictTypeSurface dictTypeSurface;

    @Override
    public Map<String, LinkedHashMap<String, DictItem>> dictCache() {
        // Each tuple carries a dictionary row together with its type row.
        List<Tuple> list = dictSurface.loadSortedDictList();

        Map<String, LinkedHashMap<String, DictItem>> map = Maps.newLinkedHashMap();
        if (null == list || list.isEmpty())
            return map;
        for (Tuple tuple : list) {

            SysDict dict = tuple.get(QSysDict.sysDict);
            SysDictType dictType = tuple.get(QSysDictType.sysDictType);

            // Groups the rows by type code, creating the inner map the first time a code appears.
            // For example, rows (T1,a), (T1,b), (T2,c) become {T1:{a,b}, T2:{c}}.
            LinkedHashMap<String, DictItem> dictMap = map.get(dictType.getTypeCode());
            if (null == dictMap) {
                dictMap = Maps.newLinkedHashMap();
                // A duplicate dict code within one type replaces the earlier item's value but
                // keeps its original position in the LinkedHashMap.
                map.put(dictType.getTypeCode(), dictMap);
            }
            // key:字典code
            dictMap.put(dict.getDictCode(), new DictItem(dict.getDictCode(), dict.getDictName(), dictType.getTypeCode(), dict.getSortNo(), dict.getEnableStatus() == EnableStatus.E, dict.getIsSysDict().getValue()));
        }

        return map;
    }

    @Override
    public LinkedHashMap<String, DictTypeItem> dictTypeCache() {
        List<SysDictType> list = dictTypeSurface.loadDictTypeList();
        LinkedHashMap<String, DictTypeItem> map = Maps.newLinkedHashMap();
        if (null == list || list.isEmpty()) {
            return map;
        }

        // key:字典类型code
        for (SysDictType dictType : list) {
            // A repeated type code overwrites the earlier item, and the key keeps its first
            // position.
            map.put(dictType.getTypeCode(), new DictTypeItem(dictType.getTypeCode(), dictType.getTypeName(), dictType.getSortNo(), dictType.getEnableStatus() == EnableStatus.E, dictType.getIsSysDict().getValue()));
        }
        return map;
    }

    @Override
    public DictTypeItem DictTypeItemByTypeCode(String typecode) {
        SysDictType dictType = dictTypeSurface.findDictType(typecode);
        // An unknown type code gives null.
        if (null == dictType) {
            return null;
        }
        // Builds the same DictTypeItem shape as dictTypeCache, so single and bulk loads agree.
        return new DictTypeItem(dictType.getTypeCode(), dictType.getTypeName(), dictType.getSortNo(), dictType.getEnableStatus() == EnableStatus.E, dictType.getIsSysDict().getValue());
    }

    @Override
    public LinkedHashMap<String, DictItem> dictCacheByTypeCode(String typeCode) {

        List<SysDict> list = dictSurface.loadDictListByType(typeCode);
        LinkedHashMap<String, DictItem> map = Maps.newLinkedHashMap();
        if (null == list || list.isEmpty())
            return map;

        for (SysDict dict : list) {
            // The type code stored in each item comes from the dict row itself, not from the
            // typeCode argument.
            map.put(dict.getDictCode(), new DictItem(dict.getDictCode(), dict.getDictName(), dict.getTypeCode(), dict.getSortNo(), dict.getEnableStatus() == EnableStatus.E, dict.getIsSysDict().getValue()));
        }

        return map;
    }
        
}
