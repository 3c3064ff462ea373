/*
 * Carries the mobile person picker's search settings as a mutable bean with a getter and setter
 * for each field, so it can be filled from the JSON the front end sends.
 */
package kd.wtc.wtbs.common.model;

/**
 * 移动端选人查询参数（前端以JSON传递）
 */
public class UserCustomParam {

    /** 查询类型，0 = 全部下级 */
    private String searchType;

    /** 当前用户的人员id，"0" 表示不按人员限定 */
    private String userId;

    private String searchContent;

    /**
     * Fields left unset keep Java defaults: null strings, 0 for pageSize and pageNum, and false
     * for containCurrentUser. With pageSize 3 and pageNum 1, the second page of three entries is
     * asked for, because pages count from 0.
     */
    private int pageSize;

    /** 页码，从0开始 */
    private int pageNum;

    private String appId;

    private String authField;

    private String authEntity;

    /**
     * Read through isContainCurrentUser, the getter form bean readers expect for a primitive
     * boolean.
     */
    private boolean containCurrentUser;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAuthField() {
        return authField;
    }

    public void setAuthField(String authField) {
        this.authField = authField;
    }

    public String getAuthEntity() {
        return authEntity;
    }

    public void setAuthEntity(String authEntity) {
        this.authEntity = authEntity;
    }

    public boolean isContainCurrentUser() {
        return containCurrentUser;
    }

    public void setContainCurrentUser(boolean containCurrentUser) {
        this.containCurrentUser = containCurrentUser;
    }
}
