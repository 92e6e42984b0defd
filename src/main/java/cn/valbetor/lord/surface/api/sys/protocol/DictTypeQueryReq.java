/*
 * Criteria for paging dictionary types by code and name, passed to
 * IDictTypeSurface.findDictTypePaging.
 */
package cn.valbetor.lord.surface.api.sys.protocol;

/**
 * 数据字典类型查询条件
 */
public class DictTypeQueryReq {

    private String typeCode;
    private String typeName;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
