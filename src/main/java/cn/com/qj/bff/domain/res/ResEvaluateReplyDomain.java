/*
 * Holds one reply to a goods evaluation as it passes through ResEvaluateReplyService. The service
 * keys the table by evaluateReplyId, looks replies up by evaluateGoodsCode and sets
 * evaluateReplyDel through updateReplyDel.
 */
package cn.com.qj.bff.domain.res;

/**
 * 讲明：评价回复
 */
public class ResEvaluateReplyDomain {
    /**
     * Key column given to the reply table; get, update, delete and state changes all locate the
     * reply by this value.
     */
    private Integer evaluateReplyId;
    /**
     * saveEvaluateReply sets this to a random UUID with its four dashes removed, 32 hex
     * characters.
     */
    private String evaluateReplyCode;
    /** 商品评价code */
    private String evaluateGoodsCode;
    /** 回复内容 */
    private String evaluateReplyContent;
    /** 是否删除 */
    private Boolean evaluateReplyDel;
    private String userCode;
    private String memberCode;
    private String memberName;
    private String memberCcode;
    private String memberCname;
    private String tenantCode;

    public Integer getEvaluateReplyId() {
        return evaluateReplyId;
    }

    public void setEvaluateReplyId(Integer evaluateReplyId) {
        this.evaluateReplyId = evaluateReplyId;
    }

    public String getEvaluateReplyCode() {
        return evaluateReplyCode;
    }

    public void setEvaluateReplyCode(String evaluateReplyCode) {
        this.evaluateReplyCode = evaluateReplyCode;
    }

    /**
     * getReplyByEGcode matches on this value and returns only the first reply found.
     */
    public String getEvaluateGoodsCode() {
        return evaluateGoodsCode;
    }

    public void setEvaluateGoodsCode(String evaluateGoodsCode) {
        this.evaluateGoodsCode = evaluateGoodsCode;
    }

    public String getEvaluateReplyContent() {
        return evaluateReplyContent;
    }

    public void setEvaluateReplyContent(String evaluateReplyContent) {
        this.evaluateReplyContent = evaluateReplyContent;
    }

    /**
     * Boolean rather than boolean, so null is possible besides true and false; updateReplyDel
     * passes the caller's value straight in.
     */
    public Boolean getEvaluateReplyDel() {
        return evaluateReplyDel;
    }

    public void setEvaluateReplyDel(Boolean evaluateReplyDel) {
        this.evaluateReplyDel = evaluateReplyDel;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
