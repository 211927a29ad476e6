/*
 * Adds the rule's data state; the cache rebuild loads only rules in state 1.
 */
package cn.com.qj.bff.domain.ul;

/**
 * 讲明：等级规则应答
 */
public class UlLevelRuleReDomain extends UlLevelRuleDomain {
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
