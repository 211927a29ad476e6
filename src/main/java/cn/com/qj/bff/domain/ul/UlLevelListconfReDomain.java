/*
 * Name and value config row under a level detail row, matched by levelListCode; UlLevelService
 * pages these with a query map and keys them by ulLevelListconfId.
 */
package cn.com.qj.bff.domain.ul;

/**
 * 讲明：等级明细配置
 */
public class UlLevelListconfReDomain {
    private Integer ulLevelListconfId;
    private String levelListCode;
    private String levelListconfName;
    private String levelListconfValue;
    private String tenantCode;

    public Integer getUlLevelListconfId() {
        return ulLevelListconfId;
    }

    public void setUlLevelListconfId(Integer ulLevelListconfId) {
        this.ulLevelListconfId = ulLevelListconfId;
    }

    public String getLevelListCode() {
        return levelListCode;
    }

    public void setLevelListCode(String levelListCode) {
        this.levelListCode = levelListCode;
    }

    public String getLevelListconfName() {
        return levelListconfName;
    }

    public void setLevelListconfName(String levelListconfName) {
        this.levelListconfName = levelListconfName;
    }

    /**
     * Held as text whatever it stands for, so callers parse numbers themselves.
     */
    public String getLevelListconfValue() {
        return levelListconfValue;
    }

    public void setLevelListconfValue(String levelListconfValue) {
        this.levelListconfValue = levelListconfValue;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
