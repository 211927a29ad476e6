/*
 * A level with its detail rows nested in a list. UlLevelService keys levels by ulLevelId, pages
 * them with a query map and changes dataState through updateUlLevelState.
 */
package cn.com.qj.bff.domain.ul;

import java.util.List;

/**
 * 讲明：等级设置
 */
public class UlLevelReDomain {
    private Integer ulLevelId;
    private String levelCode;
    private String levelName;
    private String memberCode;
    private String levelType;
    private String levelSort;
    /** buy 买家，dis 分销商 */
    private String levelUserqua;
    private String channelCode;
    private String tenantCode;
    private Integer dataState;
    private List<UlLevelListReDomain> ulLevelListReDomainList;

    public Integer getUlLevelId() {
        return ulLevelId;
    }

    public void setUlLevelId(Integer ulLevelId) {
        this.ulLevelId = ulLevelId;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    /**
     * levelSort is a String, so ordering by it compares text: "10" comes before "9".
     */
    public String getLevelSort() {
        return levelSort;
    }

    public void setLevelSort(String levelSort) {
        this.levelSort = levelSort;
    }

    public String getLevelUserqua() {
        return levelUserqua;
    }

    public void setLevelUserqua(String levelUserqua) {
        this.levelUserqua = levelUserqua;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * UlLevelService changes this through updateUlLevelState, which answers an error naming the
     * old state when the table reports the change not done.
     */
    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    /**
     * Starts null until the setter is called, so a level read back without detail rows may carry
     * null here rather than an empty list.
     */
    public List<UlLevelListReDomain> getUlLevelListReDomainList() {
        return ulLevelListReDomainList;
    }

    public void setUlLevelListReDomainList(List<UlLevelListReDomain> ulLevelListReDomainList) {
        this.ulLevelListReDomainList = ulLevelListReDomainList;
    }
}
