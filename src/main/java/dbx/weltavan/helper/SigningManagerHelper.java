/*
 * Caches the company list from the stored account-status reply and tracks a default company, kept
 * in preferences as a map from the stored tax id to a company id. Every getInstance call with an
 * activity rebuilds the three lookup maps through initSigning, setDefaultCompanyId persists a new
 * default, and the getters read the cached maps keyed by defaultCompanyId.
 */
package dbx.weltavan.helper;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.v9.base.model.api_object.AccountList;
import dbx.weltavan.api_signing.signing_rep.CheckAccountStatusRep;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理SigningHelper中的公司列表資訊
 */
public class SigningManagerHelper {
    private static SigningManagerHelper sInstance;
    private Activity mActivity;
    private String defaultCompanyId;

    /**
     * All three maps are filled by initSigning from the same stored list.
     */
    private Map<String, String> companyId2Name = new HashMap<>();
    private Map<String, String> name2CompanyId = new HashMap<>();
    private Map<String, AccountList> companyId2Data = new HashMap<>();

    private SigningManagerHelper() {
    }

    public static SigningManagerHelper getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new SigningManagerHelper();
        }

        // mActivity is set before initSigning because initSigning can call setDefaultCompanyId,
        // which reads and writes preferences through mActivity.
        if (activity != null) {
            sInstance.mActivity = activity;
            initSigning(activity);
        }

        return sInstance;
    }

    private static void initSigning(Activity activity) {
        CheckAccountStatusRep obj = PreferencesManager.get(activity
                ,PreferencesKey.SIGNING_CHECK_ACCOUNT_STATUS, CheckAccountStatusRep.class);

        // The maps are cleared even when no data is stored, so entries from an earlier call
        // vanish; defaultCompanyId keeps its earlier value in that case and for an empty list.
        sInstance.companyId2Name.clear();
        sInstance.companyId2Data.clear();
        sInstance.name2CompanyId.clear();
        if (obj == null || obj.getAl() == null) {
            return;
        } else {
            Map<String, String> defaultCompanyMap = (Map<String, String>) PreferencesManager
                    .get(activity, PreferencesKey.SIGNING_DEFAULT_COMPANY_MAP
                            , new TypeToken<Map<String, String>>() {}.getType());
            if (defaultCompanyMap == null) {
                defaultCompanyMap = new HashMap<>();
            }
            String masterId = PreferencesManager.get(activity, PreferencesKey.SIGNING_TAX_ID, String.class);
            if (!obj.getAl().isEmpty()) {
                // The stored default for the current tax id is used even when that company is not
                // in the list, and getDefaultData then returns null. When the tax id has no entry,
                // the first item with a non-empty company id becomes the default and is written
                // back to preferences.
                sInstance.defaultCompanyId = defaultCompanyMap.get(masterId);
                boolean hasDefault = defaultCompanyMap.containsKey(masterId);
                for (AccountList item : obj.getAl()) {
                    // A company name seen twice maps to the later item's id.
                    sInstance.name2CompanyId.put(item.getCompanyName(), item.getCompanyId());
                    sInstance.companyId2Name.put(item.getCompanyId(), item.getCompanyName());
                    sInstance.companyId2Data.put(item.getCompanyId(), item);
                    if (!hasDefault && !StringUtil.isStrNullOrEmpty(item.getCompanyId())) {
                        sInstance.setDefaultCompanyId(item.getCompanyId());
                        hasDefault = true;
                    }
                }
            }
        }
    }

    /**
     * Null or empty ids are ignored. Defaults stored for other tax ids are kept; only the entry
     * for the current tax id is replaced.
     */
    public void setDefaultCompanyId(String companyId) {
        if (!StringUtil.isStrNullOrEmpty(companyId)) {
            Map<String, String> defaultCompanyMap = (Map<String, String>) PreferencesManager
                    .get(mActivity, PreferencesKey.SIGNING_DEFAULT_COMPANY_MAP
                            , new TypeToken<Map<String, String>>() {}.getType());
            if (defaultCompanyMap == null) {
                defaultCompanyMap = new HashMap<>();
            }
            defaultCompanyMap.put(
                    PreferencesManager.get(mActivity, PreferencesKey.SIGNING_TAX_ID, String.class), companyId);

            PreferencesManager.put(mActivity, PreferencesKey.SIGNING_DEFAULT_COMPANY_MAP, defaultCompanyMap);
            defaultCompanyId = companyId;
        }
    }

    /**
     * Names not in the current list are ignored.
     */
    public void changeDefaultCompany(String companyName) {
        if(name2CompanyId.containsKey(companyName)) {
            setDefaultCompanyId(name2CompanyId.get(companyName));
        }
    }

    public String getCompanyId(String company) {
        return name2CompanyId.get(company);
    }

    public AccountList getDefaultData() {
        return companyId2Data.get(defaultCompanyId);
    }

    public String getDefaultCompanyId() {
        return defaultCompanyId;
    }

    public String getDefaultCompanyName() {
        return companyId2Name.get(defaultCompanyId);
    }

    /**
     * This and getCompanyHashMap both return the live name-to-id map, so a caller's change alters
     * the cache until the next initSigning clears it.
     */
    public Map<String, String> getCompanyNameList() {
        return name2CompanyId;
    }

    public Map<String, String> getCompanyHashMap() {
        return name2CompanyId;
    }
}
