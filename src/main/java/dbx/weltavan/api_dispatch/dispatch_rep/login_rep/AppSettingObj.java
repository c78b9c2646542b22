/*
 * Groups the per-user app settings that a login result carries: payment and order options, an auth
 * code, a forced password change flag, a theme version, fee rules, signature entries and an auto
 * dispatch object. It is a plain serializable bean whose only logic is the defaults of its two
 * collections, an empty fee list and an empty synchronized map.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.login_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.AutoDispatchObj;
import dbx.weltavan.api_phone.phone_req.FeeObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppSettingObj implements Serializable {

    private Integer PaidType1;
    private Integer PaidType2;
    private String SpecOrder1;
    private String SpecOrder2;

    private String AppLoginAuth; //系統統一認證碼

    private String ForceRePwd; //是否強制修改密碼「Y」為需強制修改

    private Integer AppThemeVer; //該登入的使用者在哪個APP皮膚的版本

    //車資設定
    private List<FeeObj> FeeSetting = new ArrayList<>();

    //安控資訊
    private Map<String, String> Signature = Collections.synchronizedMap(new HashMap<String, String>());

    //自動派車
    private AutoDispatchObj AutoDispatch;

    public Integer getPaidType1() {
        return PaidType1;
    }

    public void setPaidType1(Integer paidType1) {
        PaidType1 = paidType1;
    }

    public Integer getPaidType2() {
        return PaidType2;
    }

    public void setPaidType2(Integer paidType2) {
        PaidType2 = paidType2;
    }

    public String getSpecOrder1() {
        return SpecOrder1;
    }

    public void setSpecOrder1(String specOrder1) {
        SpecOrder1 = specOrder1;
    }

    public String getSpecOrder2() {
        return SpecOrder2;
    }

    public void setSpecOrder2(String specOrder2) {
        SpecOrder2 = specOrder2;
    }

    public String getAppLoginAuth() {
        return AppLoginAuth;
    }

    public void setAppLoginAuth(String appLoginAuth) {
        AppLoginAuth = appLoginAuth;
    }

    public String getForceRePwd() {
        return ForceRePwd;
    }

    public void setForceRePwd(String forceRePwd) {
        ForceRePwd = forceRePwd;
    }

    public Integer getAppThemeVer() {
        return AppThemeVer;
    }

    public void setAppThemeVer(Integer appThemeVer) {
        AppThemeVer = appThemeVer;
    }

    /**
     * Returns the list itself rather than a copy; it is an empty list until setFeeSetting replaces
     * it.
     */
    public List<FeeObj> getFeeSetting() {
        return FeeSetting;
    }

    public void setFeeSetting(List<FeeObj> feeSetting) {
        FeeSetting = feeSetting;
    }

    /**
     * Returns the live map; the default synchronized wrapper makes single calls such as get and
     * put lock the map, but iterating it still needs a block synchronized on the map itself.
     */
    public Map<String, String> getSignature() {
        return Signature;
    }

    /**
     * Stores the given map as it is, so after a replacement the map is synchronized only if the
     * caller passed a synchronized one.
     */
    public void setSignature(Map<String, String> signature) {
        Signature = signature;
    }

    public AutoDispatchObj getAutoDispatch() {
        return AutoDispatch;
    }

    public void setAutoDispatch(AutoDispatchObj autoDispatch) {
        AutoDispatch = autoDispatch;
    }
}
