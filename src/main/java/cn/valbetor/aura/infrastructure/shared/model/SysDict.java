/*
 * JPA entity for one sys_dict row: a dictionary entry with a database-generated id, linked to its
 * type by typeCode, and carrying a display name, sort order, enable status, system flag,
 * organisation, remark, and the creating and updating users.
 */
package cn.valbetor.aura.infrastructure.shared.model;

import cn.valbetor.aura.def.enums.EnableStatus;
import cn.valbetor.common.enums.Indicator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 数据字典
 */
@Entity
@Table(name = "sys_dict")
public class SysDict {

    /**
     * IDENTITY generation leaves the id null until the insert, so DictSurfaceTest reads ids back
     * through findDict instead of setting them.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "dict_id")
    private Long dictId;

    @Column(name = "dict_code")
    private String dictCode;

    @Column(name = "dict_name")
    private String dictName;

    /**
     * A plain string rather than a JPA association to SysDictType, so JPA itself neither checks
     * nor cascades this link.
     */
    @Column(name = "type_code")
    private String typeCode;

    /**
     * DictSurfaceTest shows save storing 0 when this is left null.
     */
    @Column(name = "sort_no")
    private Integer sortNo;

    /**
     * Stored by constant name, for example E. loadDictMapByType leaves out entries that are not
     * enabled, such as CLOSED in the test data.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "enable_status")
    private EnableStatus enableStatus;

    /**
     * Stored by constant name, Y or N; DictSurfaceTest shows deletes refused for system entries
     * such as PAY_TYPE/CARD.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "is_sys_dict")
    private Indicator isSysDict;

    private String org;

    private String remark;

    @Column(name = "create_user")
    private String createUser;

    /**
     * DictSurfaceTest shows save overwriting this with the current thread's user id as text, while
     * createUser keeps what the caller set.
     */
    @Column(name = "update_user")
    private String updateUser;

    public Long getDictId() {
        return dictId;
    }

    public void setDictId(Long dictId) {
        this.dictId = dictId;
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

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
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

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
