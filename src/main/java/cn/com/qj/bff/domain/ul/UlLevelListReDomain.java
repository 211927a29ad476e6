/*
 * Detail row of a level, holding one rate entry and a list of config rows. UlLevelService pages
 * these with a query map and keys them by ulLevelListId. UlLevelReDomain nests these rows in a
 * list, and each row carries the levelCode of its level.
 */
package cn.com.qj.bff.domain.ul;

import java.util.List;

/**
 * 讲明：等级设置明细
 */
public class UlLevelListReDomain {
    private Integer ulLevelListId;
    private String levelListCode;
    private String levelListName;
    private String levelCode;
    private String memberCode;
    private String tenantCode;
    private ShShsettlUrateconReDomain shShsettlUrateconReDomain;
    private List<UlLevelListconfReDomain> ulLevelListconfReDomainList;

    public Integer getUlLevelListId() {
        return ulLevelListId;
    }

    public void setUlLevelListId(Integer ulLevelListId) {
        this.ulLevelListId = ulLevelListId;
    }

    /**
     * The config rows carry a field of the same name, levelListCode.
     */
    public String getLevelListCode() {
        return levelListCode;
    }

    public void setLevelListCode(String levelListCode) {
        this.levelListCode = levelListCode;
    }

    public String getLevelListName() {
        return levelListName;
    }

    public void setLevelListName(String levelListName) {
        this.levelListName = levelListName;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * A single rate entry per detail row, unlike the config rows, which come as a list.
     */
    public ShShsettlUrateconReDomain getShShsettlUrateconReDomain() {
        return shShsettlUrateconReDomain;
    }

    public void setShShsettlUrateconReDomain(ShShsettlUrateconReDomain shShsettlUrateconReDomain) {
        this.shShsettlUrateconReDomain = shShsettlUrateconReDomain;
    }

    /**
     * Starts null until the setter is called, so callers check for null before iterating.
     */
    public List<UlLevelListconfReDomain> getUlLevelListconfReDomainList() {
        return ulLevelListconfReDomainList;
    }

    public void setUlLevelListconfReDomainList(List<UlLevelListconfReDomain> ulLevelListconfReDomainList) {
        this.ulLevelListconfReDomainList = ulLevelListconfReDomainList;
    }
}
