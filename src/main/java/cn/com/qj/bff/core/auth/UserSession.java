/*
 * Holds the logged-in user's codes and company name; SpringmvcController reads it from the HTTP
 * session under this class's fully qualified name.
 */
package cn.com.qj.bff.core.auth;

/**
 * 讲明：登录用户，存于HTTP会话
 */
public class UserSession {
    private String userCode;
    /** 会员code */
    private String userPcode;
    /** 会员公司名称 */
    private String merberCompname;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * SpringmvcController.getMerchantCode returns this value for the current request.
     */
    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }

    public String getMerberCompname() {
        return merberCompname;
    }

    public void setMerberCompname(String merberCompname) {
        this.merberCompname = merberCompname;
    }
}
