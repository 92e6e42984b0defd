/*
 * Read-only cached view of one dictionary type, filled once through the constructor; DictCacheTest
 * reads its name and system flag after looking it up by type code.
 */
package cn.valbetor.aura.frame.def;

/**
 * 字典类型缓存信息
 */
public class DictTypeItem {

    /**
     * Holds the same code as SysDictType.typeCode.
     */
    private String dictTypeCode;
    private String dictTypeName;
    private Integer sortNo;
    private boolean enable;
    private boolean sysDict;

    public DictTypeItem(String dictTypeCode, String dictTypeName, Integer sortNo, boolean enable, boolean sysDict) {
        this.dictTypeCode = dictTypeCode;
        this.dictTypeName = dictTypeName;
        this.sortNo = sortNo;
        this.enable = enable;
        this.sysDict = sysDict;
    }

    public String getDictTypeCode() {
        return dictTypeCode;
    }

    public String getDictTypeName() {
        return dictTypeName;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSysDict() {
        return sysDict;
    }
}
