/*
 * JPA entity for one sys_dict_type row, keyed by its type code. It holds the name, sort order,
 * enable status, system flag, creation time, and the creating and updating users. SysDict rows
 * refer to a type through the same code.
 */
package cn.valbetor.aura.infrastructure.shared.model;

import cn.valbetor.aura.def.enums.EnableStatus;
import cn.valbetor.common.enums.Indicator;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 数据字典类型
 */
@Entity
@Table(name = "sys_dict_type")
public class SysDictType {

    /**
     * There is no generator, so the caller must set the code before saving. Saving an existing
     * code targets that same row, as DictCacheTest does when it renames PAY_TYPE.
     */
    @Id
    @Column(name = "type_code")
    private String typeCode;

    @Column(name = "type_name")
    private String typeName;

    @Column(name = "sort_no")
    private Integer sortNo;

    /**
     * Stored by constant name; TaglibTest shows the type select listing enabled types only,
     * leaving out OLD_TYPE.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "enable_status")
    private EnableStatus enableStatus;

    /**
     * Stored by constant name; DictCacheTest reads SYS_FLAG back as a system type.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "is_sys_dict")
    private Indicator isSysDict;

    /**
     * Set when the object is built, so a new type gets its construction time; JPA overwrites it
     * with the stored value when loading.
     */
    @Column(name = "create_time")
    private Date createTime = new Date();

    @Column(name = "create_user")
    private String createUser;

    @Column(name = "update_user")
    private String updateUser;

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

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public EnableStatus getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(EnableStatus enableStatus) {
        this.enableStatus = enableStatus;
    }

    public Indicator getIsSysDict() {
        return isSysDict;
    }

    public void setIsSysDict(Indicator isSysDict) {
        this.isSysDict = isSysDict;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
}
