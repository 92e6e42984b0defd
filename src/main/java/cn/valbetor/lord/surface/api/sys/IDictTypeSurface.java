/*
 * Service contract for dictionary types: lookup by code, paging, saving, single and batch deletes
 * by code, and full listings.
 */
package cn.valbetor.lord.surface.api.sys;

import cn.valbetor.aura.infrastructure.shared.model.SysDictType;
import cn.valbetor.dbs.PageInfo;
import cn.valbetor.lord.surface.api.sys.protocol.DictTypeQueryReq;

import java.util.List;
import java.util.Map;

/**
 * 数据字典类型服务
 */
public interface IDictTypeSurface {

    SysDictType findDictType(String typeCode);

    PageInfo<SysDictType> findDictTypePaging(DictTypeQueryReq queryParam, PageInfo<SysDictType> pageInfo);

    void save(SysDictType dictType);

    void delByIds(List<String> typeCodes);

    /**
     * DictTypeController calls this and then refreshes DictCache for the same code.
     */
    void delById(String typeCode);

    Map<String, String> loadAllDictTypeMap();

    List<SysDictType> loadDictTypeList();

}
