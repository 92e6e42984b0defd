/*
 * Read-only cached view of one dictionary entry: its code, name, owning type code and sort order,
 * plus the enable and system flags as plain booleans rather than the entity's enums. Every value
 * is fixed by the constructor, since there are no setters.
 */
package cn.valbetor.aura.frame.def;

/**
 * 字典项缓存信息
 */
public class DictItem {

    private String dictCode;
    private String dictName;
    private String typeCode;
    /**
     * Boxed and copied as given, so it may be null.
     */
    private Integer sortNo;
    private boolean enable;
    private boolean sysDict;

    public DictItem(String dictCode, String dictName, String typeCode, Integer sortNo, boolean enable, boolean sysDict) {
        this.dictCode = dictCode;
        this.dictName = dictName;
        this.typeCode = typeCode;
        this.sortNo = sortNo;
        this.enable = enable;
        this.sysDict = sysDict;
    }

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public String getTypeCode() {
        return typeCode;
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
