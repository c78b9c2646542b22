/*
 * Builds and reads the payloads of a key-value data exchange, in which each DataType becomes a
 * DateKeeperDataObj item whose Key is the enum constant's name. Items are wrapped in a
 * DisDateKeeperObj that carries a Get or Set action, the stored account as user id, an access
 * token and a signature. getDateKeeperReq builds a Get request for many types, and
 * setDateKeeperReq builds a one-item Set request. getDataKeeperRep maps the reply's items back
 * into typed fields of one NewDataKeeperDataObj, mostly by Gson-parsing each item's JSON Value.
 * Reply keys are matched with DataType.valueOf, so both sides must use the exact constant names.
 */
package dbx.weltavan.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.TikSysValObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardBannerObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardPromObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.DDCostInfoObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.ECCcOptionObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.ExCarTypeInfoObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.JobCancelReasonObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.NewDataKeeperDataObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.SpecOrderDescInfoObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.TikSiteObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DeviceInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.KeeperDeviceInfo;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj.DataType;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperObj;
import dbx.weltavan.api_dispatch.dispatch_req.DisDateKeeperObj;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoObj;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.v9.WeltaVanApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj.DataType.*;

public class DateKeeperUtil {

    /**
     * Returns null when types is null or empty. Otherwise it adds one item per argument, in
     * argument order, so a type passed twice gives two items with the same Key. Only the
     * DeviceInfo item carries a Value; every other item carries just its Key.
     */
    public static DisDateKeeperObj getDateKeeperReq(Context context, DateKeeperDataObj.DataType... types) {
        if (types == null || types.length <= 0) return null;
        List<DateKeeperDataObj> itemsList = new ArrayList<>();
        // This ends up true as soon as any type other than LoginPhoneAuth is present. For example,
        // (LoginPhoneAuth) alone leaves it false, while (LoginPhoneAuth, TikSite) makes it true.
        boolean isNeedToken = false;
        for (int i = 0; i < types.length; i++) {
            DateKeeperDataObj.DataType type = types[i];
            DateKeeperDataObj item = new DateKeeperDataObj();
            // A type with no case here is still added to the list, with its Key left as the new
            // DateKeeperDataObj set it.
            switch (type) {
                // 選項
                case ECCcOption:
                    item.Key = ECCcOption.name();
                    isNeedToken = true;
                    break;
                case DDContract:
                    item.Key = DDContract.name();
                    isNeedToken = true;
                    break;
                case DDChargeInfo:
                    item.Key = DDChargeInfo.name();
                    isNeedToken = true;
                    break;
                case DDChargeMemo:
                    item.Key = DDChargeMemo.name();
                    isNeedToken = true;
                    break;
                case ServerDateTime:
                    item.Key = ServerDateTime.name();
                    isNeedToken = true;
                    break;
                case LoginPhoneAuth:
                    item.Key = LoginPhoneAuth.name();
                    break;
                case EvaluateRateLabels:
                    item.Key = EvaluateRateLabels.name();
                    isNeedToken = true;
                    break;
                case ConcurInfo:
                    item.Key = ConcurInfo.name();
                    isNeedToken = true;
                    break;
                case ConcurCreditData:
                    item.Key = DateKeeperDataObj.DataType.ConcurCreditData.name();
                    isNeedToken = true;
                    break;
                case DeviceInfo:
                    item.Key = DeviceInfo.name();
                    // The car id comes from string resources and the phone from the stored ACCOUNT
                    // preference. The device id comes from getIMEI, so the placeholder text is
                    // sent when no id can be read.
                    KeeperDeviceInfo keeperDeviceInfo = new KeeperDeviceInfo();
                    keeperDeviceInfo.setCarID(context.getString(R.string.CarID));
                    keeperDeviceInfo.setPhone(PreferencesManager.get(context,
                            PreferencesKey.ACCOUNT,
                            String.class));
                    keeperDeviceInfo.setIMEI(getIMEI(context));
                    item.Value = new Gson().toJson(keeperDeviceInfo);
                    isNeedToken = true;
                    break;
                case TikPriority:
                    item.Key = TikPriority.name();
                    isNeedToken = true;
                    break;
                case JobCancelReason1:
                    item.Key = JobCancelReason1.name();
                    isNeedToken = true;
                    break;
                case JobCancelReason2:
                    item.Key = JobCancelReason2.name();
                    isNeedToken = true;
                    break;
                case JobCancelReason3:
                    item.Key = JobCancelReason3.name();
                    isNeedToken = true;
                    break;

                case AddressRemark:
                    item.Key = AddressRemark.name();
                    isNeedToken = true;
                    break;

                case ExCarTypeInfo:
                    item.Key = ExCarTypeInfo.name();
                    isNeedToken = true;
                    break;

                case SSRemind:
                    item.Key = SSRemind.name();
                    isNeedToken = true;
                    break;

                case TikSite:
                    item.Key = TikSite.name();
                    isNeedToken = true;
                    break;

                case CreditCardProm:
                    item.Key = CreditCardProm.name();
                    isNeedToken = true;
                    break;

                case CreditCardBanner:
                    item.Key = CreditCardBanner.name();
                    isNeedToken = true;
                    break;

                case TikSysVal:
                    item.Key = TikSysVal.name();
                    isNeedToken = true;
                    break;

                case VIPLvSite:
                    item.Key = VIPLvSite.name();
                    isNeedToken = true;
                    break;

                case LBSSite:
                    item.Key = LBSSite.name();
                    isNeedToken = true;
                    break;

                case SpecOrderDescInfo:
                    item.Key = SpecOrderDescInfo.name();
                    isNeedToken = true;
                    break;
            }
            itemsList.add(item);
        }
        DisDateKeeperObj setDateKeeperData = new DisDateKeeperObj();
        setDateKeeperData.setAction(DateKeeperObj.ActionType.Get.name());
        setDateKeeperData.setItems(itemsList);
        setDateKeeperData.setUserId(PreferencesManager.get(context,
                PreferencesKey.ACCOUNT,
                String.class));
        // TokenInfo is a map of signatures keyed by dispatch type name, and the AppApi entry is
        // the one used as this request's signature.
        Map<String, String> map = PreferencesManager.get(context,
                PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());
        // Stored credentials are sent only when some item needs them and the TokenInfo map exists.
        // In every other case, including a needed token with no saved map, the access token and
        // the signature both get the same fixed literal, so neither field is left null.
        if (isNeedToken && map != null) {
            setDateKeeperData.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
            setDateKeeperData.setSignature(map.get(EnumUtil.DispatchType.AppApi.name()));
        } else {
            setDateKeeperData.setAccessToken("WeltaVan");
            setDateKeeperData.setSignature("WeltaVan");
        }
        return setDateKeeperData;
    }

    /**
     * Returns the telephony device id, or the placeholder text when the permission is missing, the
     * id is null or empty, or any exception is thrown while reading it.
     */
    public static String getIMEI(Context mContext) {
        String IMEI = "Android IMEI N/A";
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // From API 23 on, the runtime READ_PHONE_STATE grant is checked first, and without it
            // the placeholder is returned before getDeviceId is ever called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return IMEI;
            }
            String tempIMEI = tm.getDeviceId();
            if (tempIMEI != null && !tempIMEI.equals("")) {
                IMEI = tempIMEI;
            }
        } catch (Exception ex) {
            // keep the placeholder value when the device id is unavailable
        }

        return IMEI;
    }

    /**
     * Always returns a new object. With a null or empty list no field is set, so the caller gets
     * the object as its constructor leaves it. Gson throws on a malformed Value, and since that is
     * not caught here, it stops the whole parse and not just the one item.
     */
    public static NewDataKeeperDataObj getDataKeeperRep(Context context, List<DateKeeperDataObj> items) {
        NewDataKeeperDataObj newDataKeeperDataObj = new NewDataKeeperDataObj();
        if (items != null && items.size() > 0) {
            for (DateKeeperDataObj item : items) {
                // A Key that is not a DataType name is skipped and the parse goes on. Types with
                // no case, such as ConcurInfo, are skipped. A later item with the same Key
                // overwrites an earlier one.
                DataType dataType;
                try {
                    dataType = DataType.valueOf(item.Key);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                switch (dataType) {
                    case ECCcOption:
                        // ECCcOption's Value is a JSON object whose keys Gson turns into Integers.
                        // The entries are split into two lists, and each index refers to the same
                        // entry in both. For example, {"1":"A","3":"B"} gives names [A, B] and ids
                        // [1, 3].
                        Type type = new TypeToken<Map<Integer, String>>() {
                        }.getType();
                        Map<Integer, String> map = new Gson().fromJson(item.Value, type);
                        ArrayList<String> cardTypeGroup = new ArrayList<>();
                        ArrayList<Integer> cardTypeGroupId = new ArrayList<>();
                        for (Map.Entry<Integer, String> entry : map.entrySet()) {
                            cardTypeGroup.add(entry.getValue());
                            cardTypeGroupId.add(entry.getKey());
                        }
                        newDataKeeperDataObj.setECCcOption(new ECCcOptionObj(cardTypeGroup, cardTypeGroupId));
                        break;

                    case DDContract:
                        String str = item.Value;
                        break;

                    // DDChargeInfo, EvaluateRateLabels, DeviceInfo, TikSite and CreditCardBanner
                    // each expect a single JSON object, which is bound directly to its class.
                    case DDChargeInfo:
                        newDataKeeperDataObj.setDDChargeInfo(new Gson().fromJson(item.Value, DDCostInfoObj.class));
                        break;

                    // DDChargeMemo and ServerDateTime are stored as the raw Value string, with no
                    // parsing or format check.
                    case DDChargeMemo:
                        newDataKeeperDataObj.setDDChargeMemo(item.Value);
                        break;

                    case ServerDateTime:
                        newDataKeeperDataObj.setServerDateTime(item.Value);
                        break;

                    case LoginPhoneAuth:
                        // Only the exact string "1" gives true. Values such as "true", "01", an
                        // empty string or null all give false.
                        newDataKeeperDataObj.setLoginPhoneAuth("1".equals(item.Value));
                        break;

                    case EvaluateRateLabels:
                        newDataKeeperDataObj.setEvaluateRateLabels(new Gson().fromJson(item.Value, ERLInfoObj.class));
                        break;

                    case DeviceInfo:
                        newDataKeeperDataObj.setDeviceInfoObj(new Gson().fromJson(item.Value, DeviceInfoObj.class));
                        break;

                    case JobCancelReason1:
                        // The three JobCancelReason kinds share one element type but go to
                        // separate setters. Each expects a JSON array, which Gson binds to a List
                        // through the TypeToken.
                        newDataKeeperDataObj.setJobCancelReason1(new Gson().fromJson(item.Value, new TypeToken<List<JobCancelReasonObj>>() {
                        }.getType()));
                        break;

                    case JobCancelReason2:
                        newDataKeeperDataObj.setJobCancelReason2(new Gson().fromJson(item.Value, new TypeToken<List<JobCancelReasonObj>>() {
                        }.getType()));
                        break;

                    case JobCancelReason3:
                        newDataKeeperDataObj.setJobCancelReason3(new Gson().fromJson(item.Value, new TypeToken<List<JobCancelReasonObj>>() {
                        }.getType()));
                        break;

                    // ExCarTypeInfo, CreditCardProm, TikSysVal and SpecOrderDescInfo are also JSON
                    // arrays that Gson reads into typed lists.
                    case ExCarTypeInfo:
                        newDataKeeperDataObj.setExCarTypeInfoList(new Gson().fromJson(item.Value, new TypeToken<List<ExCarTypeInfoObj>>() {
                        }.getType()));
                        break;

                    case TikSite:
                        newDataKeeperDataObj.setTikSiteObj(new Gson().fromJson(item.Value, TikSiteObj.class));
                        break;

                    case CreditCardProm:
                        newDataKeeperDataObj.setCreditCardPromObjList(new Gson().fromJson(item.Value, new TypeToken<List<CreditCardPromObj>>() {
                        }.getType()));
                        break;

                    case CreditCardBanner:
                        newDataKeeperDataObj.setCreditCardBannerObj(new Gson().fromJson(item.Value, CreditCardBannerObj.class));
                        break;

                    case TikSysVal:
                        newDataKeeperDataObj.setTikSysVal(new Gson().fromJson(item.Value, new TypeToken<List<TikSysValObj>>() {
                        }.getType()));
                        break;

                    // VIPLvSite and LBSSite keep the Value text unparsed.
                    case VIPLvSite:
                        newDataKeeperDataObj.setVIPLvSite(item.Value);
                        break;

                    case LBSSite:
                        newDataKeeperDataObj.setLBSSite(item.Value);
                        break;

                    case SpecOrderDescInfo:
                        newDataKeeperDataObj.setSpecOrderDescInfo(new Gson().fromJson(item.Value, new TypeToken<List<SpecOrderDescInfoObj>>() {
                        }.getType()));

                }
            }

        }
        return newDataKeeperDataObj;
    }

    /**
     * Returns null for a null type. Otherwise it always builds exactly one item. It takes its
     * context from the application singleton instead of a parameter, so it can be called without
     * one. Only ECCcOption, DDContract, ConcurInfo, DeviceInfo and TikPriority get a Key here, and
     * data is read only for DeviceInfo.
     */
    public static DisDateKeeperObj setDateKeeperReq(DataType type, Object data) {
        if (type == null) return null;
        List<DateKeeperDataObj> list = new ArrayList<>();
        DateKeeperDataObj item = new DateKeeperDataObj();
        switch (type) {
            case ECCcOption:
                item.Key = ECCcOption.name();
                break;
            case DDContract:
                item.Key = DDContract.name();
                break;
            case ConcurInfo:
                item.Key = ConcurInfo.name();
                break;
            case DeviceInfo:
                item.Key = DeviceInfo.name();
                KeeperDeviceInfo keeperDeviceInfo = new KeeperDeviceInfo();
                keeperDeviceInfo.setCarID(WeltaVanApplication.Companion.getContext().getString(R.string.CarID));
                keeperDeviceInfo.setPhone(PreferencesManager.get(WeltaVanApplication.Companion.getContext(), PreferencesKey.ACCOUNT, String.class));
                keeperDeviceInfo.setIMEI(getIMEI(WeltaVanApplication.Companion.getContext()));
                // The push token comes from getGcmToken, so the placeholder text is sent when no
                // token is stored.
                keeperDeviceInfo.Token = getGcmToken(WeltaVanApplication.Companion.getContext());
                // The payload depends on the type of data. A String is taken as the ADID and also
                // adds the OS version, the brand/product/model string and the app version name. A
                // Boolean sets only IsEnable. Null or any other type sends just the base fields.
                // For example, setDateKeeperReq(DeviceInfo, false) sends IsEnable false with no
                // Osversion or ADID.
                if (data != null) {
                    if (data instanceof String) {
                        keeperDeviceInfo.Osversion = getOsVersion();
                        keeperDeviceInfo.BrandInfo = getOSType();
                        keeperDeviceInfo.Appversion = PackageManagerHelper.getInstance(WeltaVanApplication.Companion.getContext()).getmVersionName();
                        keeperDeviceInfo.ADID = (String) data;
                    }
                    if (data instanceof Boolean) {
                        keeperDeviceInfo.IsEnable = (Boolean) data;
                    }
                }
                item.Value = new Gson().toJson(keeperDeviceInfo);
                break;

            case TikPriority:
                item.Key = TikPriority.name();
                break;
        }
        list.add(item);
        // Unlike getDateKeeperReq, there is no fixed-literal fallback here, and the access token
        // and the AppApi signature are always read from preferences.
        Map<String, String> map = PreferencesManager.get(WeltaVanApplication.Companion.getContext(),
                PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());
        DisDateKeeperObj setDateKeeperData = new DisDateKeeperObj();
        // The Set action tells the receiver to store these items, where getDateKeeperReq asks it
        // to return values for its keys.
        setDateKeeperData.setAction(DateKeeperObj.ActionType.Set.name());
        setDateKeeperData.setItems(list);
        setDateKeeperData.setUserId(PreferencesManager.get(WeltaVanApplication.Companion.getContext(), PreferencesKey.ACCOUNT, String.class));
        setDateKeeperData.setAccessToken(PreferencesManager.get(WeltaVanApplication.Companion.getContext(), PreferencesKey.AccessToken, String.class));
        setDateKeeperData.setSignature(map.get(EnumUtil.DispatchType.AppApi.name()));
        return setDateKeeperData;
    }

    /**
     * Joins brand, product and model with slashes, for example "brandX/productY/modelZ". The
     * leading empty string makes the expression String concatenation from the start.
     */
    public static String getOSType() {
        return "" + Build.BRAND + "/" + Build.PRODUCT + "/" + Build.MODEL;
    }

    /**
     * Returns the user-visible release string of the OS, not the numeric API level.
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;

    }

    /**
     * Reads GCM_TOKEN through the four-argument PreferencesManager.get with "GCM" as the extra
     * argument. A null or empty result becomes a fixed placeholder, so callers always get a
     * non-empty string.
     */
    public static String getGcmToken(Context mContext) {
        String gcmToken = PreferencesManager.get(mContext,
                "GCM", PreferencesKey.GCM_TOKEN,
                String.class);
        if (gcmToken == null || gcmToken.equals("")) {
            gcmToken = "Android RegistrationID N/A";
        }
        return gcmToken;
    }

}
