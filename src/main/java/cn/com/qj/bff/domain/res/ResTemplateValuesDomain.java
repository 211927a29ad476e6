/*
 * One score entry of a template, tied to it by templateCode. saveBatchTemplateValues overwrites
 * templateCode and tenantCode on each entry, and channelCode only when one is given.
 */
package cn.com.qj.bff.domain.res;

/**
 * 讲明：评价分值
 */
public class ResTemplateValuesDomain {
    /**
     * Key column of the values table; saveTemplateValues answers with this value taken from the
     * inserted record.
     */
    private Integer templateValuesId;
    private String templateCode;
    private String templateValuesName;
    private Integer templateValuesScore;
    private String channelCode;
    private String tenantCode;

    public Integer getTemplateValuesId() {
        return templateValuesId;
    }

    public void setTemplateValuesId(Integer templateValuesId) {
        this.templateValuesId = templateValuesId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateValuesName() {
        return templateValuesName;
    }

    public void setTemplateValuesName(String templateValuesName) {
        this.templateValuesName = templateValuesName;
    }

    /**
     * Integer, so null is possible here.
     */
    public Integer getTemplateValuesScore() {
        return templateValuesScore;
    }

    public void setTemplateValuesScore(Integer templateValuesScore) {
        this.templateValuesScore = templateValuesScore;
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
}
