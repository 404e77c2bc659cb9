/*
 * Serializable bean that holds one product category record: its identity, display data, place in
 * the category tree through a parent id and path, owning store, audit and deletion status, plus
 * sort settings, a MapCondition and a summary of its children. It has no logic, and each accessor
 * reads or writes one private field directly with no validation or copying. Reference fields stay
 * null and the two int fields stay 0 until set. Arrays of it are carried by StoreCategroyResponse.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

public class CategroyModel implements Serializable {

    /**
     * The creation time is kept as a String, so its format is whatever the producer supplies;
     * nothing here parses or checks it.
     */
    private String createTime;
    private String uuid;            //产品类型id
    private String categoryName;    //产品类型名称
    /**
     * state, isOpen, auditState and delFlag are all plain Strings, so their allowed values are not
     * enforced by this class.
     */
    private String state;
    /**
     * position is a primitive int, so an unset position reads as 0 and callers cannot tell it
     * apart from an explicit 0.
     */
    private int position;           //排序
    private String categoryIcon;    //分类图标
    private String categoryIconPath;    //分类图标路径
    private String categoryNo;      //编号
    private String categoryNote;    //备注
    private String isOpen;          //是否对外展示
    private String parentUuid;      //父类id
    private String fullpath;        //父类路径
    private String tagValue;
    private String storeUuid;       //店铺ID
    private String auditState;      //审核状态
    private String auditMan;        //审核人
    private String auditReason;     //审核原因
    /**
     * sortName, sortType and mapCondition are not category attributes but sit in the same bean;
     * they are stored as given and nothing here interprets them.
     */
    private String sortName;
    private String sortType;
    private String delFlag;          //是否删除
    private String oper;             //操作人
    private String opeTime;          //操作时间
    /**
     * The setter keeps the caller's MapCondition reference, so later changes to that object show
     * through getMapCondition.
     */
    private MapCondition mapCondition;

    /**
     * subCategoryCount and subList are set separately and nothing here keeps them in step; a count
     * of 0 can sit beside a non-null subList.
     */
    private int subCategoryCount;
    /**
     * subList is one String rather than a collection, so any child data arrives as a single text
     * value that this class neither builds nor parses.
     */
    private String subList;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getUuid() {
        return uuid;
    }

    /**
     * No null check is made, so passing null clears the stored condition.
     */
    public void setMapCondition(MapCondition mapCondition){
        this.mapCondition = mapCondition;
    }
    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setCategoryNote(String categoryNote) {
        this.categoryNote = categoryNote;
    }

    public String getCategoryNote() {
        return categoryNote;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditMan(String auditMan) {
        this.auditMan = auditMan;
    }

    public String getAuditMan() {
        return auditMan;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIconPath(String categoryIconPath) {
        this.categoryIconPath = categoryIconPath;
    }

    public String getCategoryIconPath() {
        return categoryIconPath;
    }

    public void setSubCategoryCount(int subCategoryCount) {
        this.subCategoryCount = subCategoryCount;
    }

    public int getSubCategoryCount() {
        return subCategoryCount;
    }

    public void setSubList(String subList) {
        this.subList = subList;
    }

    public String getSubList() {
        return subList;
    }
}
