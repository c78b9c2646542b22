/*
 * Holds fee settings, an interval, a UnionPilot string and a theme version, each read and replaced
 * through a getter and setter pair.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.api_phone.phone_req.FeeObj;

import java.io.Serializable;
import java.util.List;

public class AppSettingInfoRes implements Serializable {

    private List<FeeObj> FeeSetting;

    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit
     * zero.
     */
    private int DisInterval;
    private String UnionPilot;
    /**
     * Boxed Integer, so it stays null when never set, unlike DisInterval.
     */
    private Integer AppThemeVer;

    public String getUnionPilot() {
        return UnionPilot;
    }
    public void setUnionPilot(String unionPilot) {
        UnionPilot = unionPilot;
    }

    public int getDisInterval() {
        return DisInterval;
    }

    public void setDisInterval(int disInterval) {
        DisInterval = disInterval;
    }

    public List<FeeObj> getFeeSetting() {
        return FeeSetting;
    }

    public void setFeeSetting(List<FeeObj> feeSetting) {
        FeeSetting = feeSetting;
    }

    public Integer getAppThemeVer() {
        return this.AppThemeVer;
    }

    public void setAppThemeVer(Integer AppThemeVer) {
        this.AppThemeVer = AppThemeVer;
    }
}
