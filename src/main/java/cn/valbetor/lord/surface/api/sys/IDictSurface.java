/*
 * Service contract for dictionary entries: lookup by id or by type and code, paging, saving,
 * single and batch deletes, and whole-table views grouped by type.
 */
package cn.valbetor.lord.surface.api.sys;

import cn.valbetor.aura.infrastructure.shared.model.SysDict;
import cn.valbetor.dbs.PageInfo;
import cn.valbetor.lord.surface.api.sys.protocol.DictQueryReq;

import com.querydsl.core.Tuple;

import java.util.List;
import java.util.Map;

/**
 * 数据字典服务
 */
public interface IDictSurface {

    SysDict getDict(Long dictId);

    /**
     * Only the enabled entries of the type, as code to name, for example {PAID=已付, NEW=新建} for
     * ORDER_STATUS.
     */
    Map<String, String> loadDictMapByType(String codeType);

    PageInfo<SysDict> findDictPaging(DictQueryReq queryParam, PageInfo<SysDict> pageInfo);

    void save(SysDict dict);

    void delById(Long dictId);

    void delByIds(List<Long> ids);

    SysDict findDict(String typeCode, String dictCode);

    /**
     * Every entry, disabled ones included, as type code mapped to a code-to-name map.
     */
    Map<String, Map<String, String>> lordDictMappingMap();

    /**
     * 每个Tuple含字典类型与其下的字典
     */
    List<Tuple> loadSortedDictList();

    List<SysDict> loadDictListByType(String typeCode);

}
