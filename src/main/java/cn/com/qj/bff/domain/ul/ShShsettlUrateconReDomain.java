/*
 * Rate entry that a level detail row can carry; UlLevelService pages through these with a query
 * map and keys them by shsettlUrateconId.
 */
package cn.com.qj.bff.domain.ul;

import java.math.BigDecimal;

/**
 * 讲明：结算费率设置关联
 */
public class ShShsettlUrateconReDomain {
    private Integer shsettlUrateconId;
    private String shsettlUrateconType;
    private String shsettlUrateconOpcode;
    private BigDecimal shsettlUrateconRate;
    private String tenantCode;

    public Integer getShsettlUrateconId() {
        return shsettlUrateconId;
    }

    public void setShsettlUrateconId(Integer shsettlUrateconId) {
        this.shsettlUrateconId = shsettlUrateconId;
    }

    public String getShsettlUrateconType() {
        return shsettlUrateconType;
    }

    public void setShsettlUrateconType(String shsettlUrateconType) {
        this.shsettlUrateconType = shsettlUrateconType;
    }

    public String getShsettlUrateconOpcode() {
        return shsettlUrateconOpcode;
    }

    public void setShsettlUrateconOpcode(String shsettlUrateconOpcode) {
        this.shsettlUrateconOpcode = shsettlUrateconOpcode;
    }

    /**
     * BigDecimal keeps the rate exact in decimal, so a value such as 0.05 is not rounded the way a
     * double would round it.
     */
    public BigDecimal getShsettlUrateconRate() {
        return shsettlUrateconRate;
    }

    public void setShsettlUrateconRate(BigDecimal shsettlUrateconRate) {
        this.shsettlUrateconRate = shsettlUrateconRate;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
