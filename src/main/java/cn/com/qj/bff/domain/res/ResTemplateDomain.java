/*
 * Describes an evaluation template as ResTemplateService stores it, keyed by templateId.
 * saveTemplate generates templateCode only when it is blank, and score entries carry the same
 * templateCode to belong to a template.
 */
package cn.com.qj.bff.domain.res;

/**
 * 讲明：评价模板
 */
public class ResTemplateDomain {
    /**
     * Key column given to the template table; get, update, delete and state changes find the
     * template by it.
     */
    private Integer templateId;
    private String templateCode;
    private String templateName;
    /** 适用对象，如 goods */
    private String templateApplyTarget;
    private String channelCode;
    private String tenantCode;

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    /**
     * A caller-supplied code is kept; saveTemplate fills in a 32-character dashless UUID only when
     * isBlank reports it blank.
     */
    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateApplyTarget() {
        return templateApplyTarget;
    }

    public void setTemplateApplyTarget(String templateApplyTarget) {
        this.templateApplyTarget = templateApplyTarget;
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
