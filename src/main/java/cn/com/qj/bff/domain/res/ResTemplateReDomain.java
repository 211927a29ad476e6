/*
 * Adds the template's data state; saveTemplate sets 0 and queryUseTemplate asks for 1.
 */
package cn.com.qj.bff.domain.res;

/**
 * 讲明：评价模板应答
 */
public class ResTemplateReDomain extends ResTemplateDomain {
    /** 1 启用，0 停用 */
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
