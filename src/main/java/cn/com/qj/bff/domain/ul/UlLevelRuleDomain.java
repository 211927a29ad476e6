/*
 * Growth-value rule bound to an event-point API and a level. UlLevelRuleService stores it keyed by
 * ulLevelRuleId, fills a blank rule code, finds rules by tenant and code, and groups enabled rules
 * in its cache by tenant and API.
 */
package cn.com.qj.bff.domain.ul;

/**
 * 讲明：等级规则
 */
public class UlLevelRuleDomain {
    private Integer ulLevelRuleId;
    private String ulLevelRuleCode;
    private String ulLevelRuleName;
    /** 事件点API */
    private String levelRuleApi;
    private String levelCode;
    /** 成长值 */
    private Integer levelRuleValue;
    private String channelCode;
    private String channelName;
    private String tenantCode;

    public Integer getUlLevelRuleId() {
        return ulLevelRuleId;
    }

    public void setUlLevelRuleId(Integer ulLevelRuleId) {
        this.ulLevelRuleId = ulLevelRuleId;
    }

    /**
     * A caller-supplied code is kept; saveUlLevelRule fills in a 32-character dashless UUID only
     * when isBlank reports it blank.
     */
    public String getUlLevelRuleCode() {
        return ulLevelRuleCode;
    }

    public void setUlLevelRuleCode(String ulLevelRuleCode) {
        this.ulLevelRuleCode = ulLevelRuleCode;
    }

    public String getUlLevelRuleName() {
        return ulLevelRuleName;
    }

    public void setUlLevelRuleName(String ulLevelRuleName) {
        this.ulLevelRuleName = ulLevelRuleName;
    }

    /**
     * Second half of the cache key: tenant T1 with API order.pay gives the key "T1-order.pay".
     */
    public String getLevelRuleApi() {
        return levelRuleApi;
    }

    public void setLevelRuleApi(String levelRuleApi) {
        this.levelRuleApi = levelRuleApi;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * Integer, so null is possible here.
     */
    public Integer getLevelRuleValue() {
        return levelRuleValue;
    }

    public void setLevelRuleValue(Integer levelRuleValue) {
        this.levelRuleValue = levelRuleValue;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * First half of the cache key; a null tenant becomes the text "null" in the key.
     */
    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
