/*
 * Adds a data state to the reply, which saveEvaluateReply sets to 0 on the record returned by
 * insert.
 */
package cn.com.qj.bff.domain.res;

/**
 * 讲明：评价回复应答
 */
public class ResEvaluateReplyReDomain extends ResEvaluateReplyDomain {
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
