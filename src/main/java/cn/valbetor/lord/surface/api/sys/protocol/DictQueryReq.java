/*
 * Criteria for paging dictionary entries. DictSurfaceTest shows that typeCode is required, its
 * absence failing with E_001, and that a dictName fragment such as 关 narrows the match to CLOSED.
 */
package cn.valbetor.lord.surface.api.sys.protocol;

/**
 * 数据字典查询条件
 */
public class DictQueryReq {

    private String typeCode;
    private String dictCode;
    private String dictName;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
