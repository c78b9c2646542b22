/*
 * Collects the relative paths of the dispatch gateway and app back-end endpoints, plus the helpers
 * that call them. A caller passes one of these paths and a request object. The helper prefixes the
 * gateway domain stored under PreferencesKey.DISGW_DOMAIN and posts the object as JSON through
 * TaxiOkHttpHelper. It logs and reads the body on a new thread, then moves to the Android main
 * thread. Only CONFIG is a full URL, picked between two hosts by Constants.isRelease. Paths appear
 * both with and without a leading slash, and the helpers join domain and path with nothing between
 * them.
 */
package dbx.weltavan.api_dispatch;

import android.content.Context;

import com.google.gson.Gson;

import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.network.TaxiOkHttpHelper;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.io.IOException;

import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so the helpers hold no state between calls apart from what
 * PreferencesManager returns on each call.
 */
public class DispatchApi {

    /**
     * Prefix with no leading slash, so constants built as APP_API plus "/Captcha/Get" come out as
     * "AppApi/Captcha/Get" and rely on the stored domain to supply the separator, because
     * dispatchAPIObject adds none.
     */
    private static final String APP_API = "AppApi";

    /**
     * 網域
     */
    public static final String CONFIG = Constants.isRelease
            ? "https://appproxyprod.example/proxy/config.aspx" : "https://appbkendstage.example/Proxy/config_test.aspx";

    //-------------------- [ 1. System Config ]----------------------------
    /**
     * 乘客是否已上車
     */
    public static final String IS_CUST_GET_IN = "/IsCustGetIn";


    //-------------------- [ 2. Dispatch Order ] ---------------------------
    /**
     * 派遣單位(DispatchAuth)
     */
    private static final String DISPATCH_AUTH = "/DispatchAuth";

    /**
     * 派遣單位(DispatchAuth) - 新會員登入交換TOKEN(Ex)
     */
    public static final String GET_TOKEN_BY_LOGIN = DISPATCH_AUTH + "/GetTokenByLogin";

    /**
     * 派遣單位(DispatchAuth) - 新會員註冊檢查會員是否已存在(Ex)
     */
    public static final String CHECK_MEM_EXISTS = DISPATCH_AUTH + "/CheckMemExists";

    /**
     * 派遣單位(DispatchAuth) - 派遣單位TOKEN
     */
    public static final String DISPATCH_LOGIN = DISPATCH_AUTH + "/AppLogin";

    /**
     * 派遣單位(DispatchAuth) - 派遣單位Refresh TOKEN
     */
    public static final String DISPATCH_REFRESH_TOKEN = DISPATCH_AUTH + "/RefreshToken";

    /**
     * 派遣單位(DispatchOrder)
     */
    private static final String DISPATCH_ORDER = "/DispatchOrder";

    /**
     * 派遣單位(DispatchOrder) - 取消叫車
     */
    public static final String DISPATCH_CANCEL = "/DispatchCancel";

    /**
     * 派遣單位(DispatchOrder) - 取得上次訂單資訊
     */
    public static final String DISPATCH_ORDER_LAST_ORDER_INFO = DISPATCH_ORDER + "/LastOrderInfo";

    /**
     * 叫車服務類型列表
     */
    public static final String DISPATCH_ORDER_SRV_TYPE_LIST = DISPATCH_ORDER + "/SrvTypeList";

    /**
     * 下單判斷Rule - 呼叫後才能正常取得列表
     */
    public static final String DISPATCH_ORDER_CONFIRM_RULE = DISPATCH_ORDER + "/ConfirmRule";

    /**
     * 下單判斷Rule - 訂單類型配車中心規則
     */
    public static final String DISPATCH_ORDER_DIS_TYPE_RULES = DISPATCH_ORDER + "/DisTypeRules";

    /**
     * 下單判斷Rule - 默認派遣單位
     */
    public static final String DISPATCH_ORDER_DEFAULT_RULES = DISPATCH_ORDER + "/DefaultRules";

    /**
     * 當下付款結案(Status 1) - 取得付款結案完成的參數
     */
    public static final String DISPATCH_ORDER_COMP = DISPATCH_ORDER + "/COMP";

    /**
     * Google Geocode api
     */
    public static final String DISPATCH_ORDER_GOOGLE_GECOCODEING = DISPATCH_ORDER + "/GoogleGeocoding";

    /**
     * Google Direction api
     */
    public static final String DISPATCH_ORDER_GOOGLE_DIRECT = DISPATCH_ORDER + "/GoogleDirection";

    /**
     * GIS Geocode
     */
    public static final String GIS_GEO_CODING = DISPATCH_ORDER + "/GISGeocoding";

    /**
     * GIS Geocode Reverse
     */
    public static final String GIS_GEO_CODING_REVERSE = DISPATCH_ORDER + "/GISGeocodingReverse";

    //-------------------- [ 3. Quotation ] ------------------------------

    /**
     * 預先建立流程 -確認估算流程
     */
    public static final String QUOTATION_CONFIRM = "/Quotation/Confirm";

    /**
     * 預先建立流程 -報價
     */
    public static final String QUOTATION_MAKE = "/Quotation/Make";

    /**
     * 預先建立流程 -編輯目的地
     */
    public static final String QUOTATION_EDIT_DESTINATION = "/Quotation/EditDestination";

    /**
     * 預先建立流程 -新增目的地
     */
    public static final String QUOTATION_INSERT_DESTINATION = "/Quotation/InsertDestination";

    /**
     * 預先建立流程 -車上行程新增站點
     */
    public static final String QUOTATION_INSERT_STOP = "/Quotation/InsertStop";

    /**
     * 預先建立流程 -車上行程編輯站點
     */
    public static final String QUOTATION_EDIT_STOP = "/Quotation/EditStop";



    //-------------------- [ 4. Dispatch Query ] -------------------------

    public static final String DISPATCH_QUERY = "/DispatchQuery";

    /**
     * 派遣單位(DispatchQuery) - 取得最近的IVE
     */
    public static final String NEARBYIVE = DISPATCH_QUERY + "/NearbyIVE";

    /**
     * 派遣單位(DispatchQuery) - 設定IVE行駛路線
     */
    public static final String JOBTRACE = DISPATCH_QUERY + "/JobTrace";

    /**
     * 派遣單位(DispatchQuery) - 訂單詳細資料
     */
    public static final String JOB_ID_CONTENT = DISPATCH_QUERY + "/JobIdContent";

    /**
     * 派遣單位(DispatchQuery) - 訂單結束FinalPrice
     */
    public static final String FINALPRICE = DISPATCH_QUERY + "/FinalPrice";

    /**
     * 派遣單位(DispatchQuery) - 陪嬰通車提供資訊
     */
    public static final String IS_PROVIDE_BABY_TEAM = DISPATCH_QUERY + "/IsProvideBabyTeam";

    /**
     * LINE Pay 付款
     */
    public static final String LINE_PAY_RESERVE = "Payment/LinePayReserve";

    /**
     * Counterpart of LINE_PAY_RESERVE under the same "Payment/" root, which has no leading slash
     * and no AppApi prefix.
     */
    public static final String LINE_PAY_CONFIRM = "Payment/LinePayConfirm";

    /**
     * LINE Pay 付款(NCPM)
     */
    public static final String NCPM_LINE_PAY_RESERVE = "AppApi/NCPM/LinePayReserve";

    /**
     * Spelled out as a literal with the "AppApi/NCPM" prefix rather than built from the NCPM
     * constant, so it must be edited by hand if that prefix changes.
     */
    public static final String NCPM_LINE_PAY_CONFIRM = "AppApi/NCPM/LinePayConfirm";

    /**
     * EasyCard paths sit under the same literal NCPM prefix as the LINE Pay pair above and are
     * written out in full the same way.
     */
    public static final String NCPM_EASYCARD_PAY_GET_LINK_URL = "AppApi/NCPM/EasyCardPayGetLinkUrl";

    public static final String NCPM_EASYCARD_PAY_CONFIRM = "AppApi/NCPM/EasyCardPayConfirm";

    /**
     * User 產生驗證碼
     */
    public static final String CAPTCHA_GET = APP_API + "/Captcha/Get";

    /**
     * Suggestion get msg list
     */
    public static final String SUGGESTION_MSGTYPELIST = APP_API + "/Suggestion/MsgTypeList";

    /**
     * User
     */
    public static final String UPDATE_USER = APP_API + "/UpdateUser";

    /**
     * Spelled out in full, yet it equals APP_API plus "/DataKeeper", so both forms give the same
     * path.
     */
    public static final String DATA_KEEPRER = "AppApi/DataKeeper";

    /**
     * Uses a separate "MessageToAPP" root with no AppApi prefix and no leading slash.
     */
    public static final String CLICK_REPORT = "MessageToAPP/ClickReport";

    //-------------------- [ 6. Order Features ] ---------------------------

    /**
     * EstimatedFare - 計程車費用試算
     */
    public static final String ESTIMATED_FARE_TAXI = "/EstimatedFare/Taxi";

    /**
     * EstimatedFare - 機場專車(VIP)費用試算
     */
    public static final String ESTIMATED_FARE_AIRPORT = "/EstimatedFare/Airport";

    /**
     * EstimatedFare - 代叫公務車(商務)費用試算
     */
    public static final String ESTIMATED_FARE_AGENT = "/EstimatedFare/Agent";

    /**
     * EstimatedFare - EX類型試算
     */
    public static final String ESTIMATED_FARE_EX = "/EstimatedFare/Ex";

    /**
     * 預估低電詢問
     */
    public static final String ESTIMATED_FARE_POWER = "/EstimatedFare/Power";

    //-------------------- [ 7. App API ] ---------------------------

    /**
     * AppApi - CALL TRACE LOG
     */
    public static final String CALL_TAXI_DATA_GET = APP_API + "/CallTaxiData/Get";

    /**
     * AppApi - DEL TRACE LOG
     */
    public static final String CALL_TAXI_DATA_DEL = APP_API + "/CallTaxiData/Delete";

    /**
     * App Api - 呼叫歷史
     */
    public static final String TRACE_LOG = APP_API + "/CallTaxiData/TraceLog";

    // ============[ 付款 ]===========
    /**
     * 支付資料 - 取得信用卡卡片
     */
    public static final String CREDIT_GET = "AppApi/Credit/Get";

    /**
     * 支付資料 - 綁定信用卡卡片
     */
    public static final String CREDIT_BIND = "AppApi/Credit/Bind";

    /**
     * 支付資料 - 刪除信用卡卡片
     */
    public static final String CREDIT_DELETE = "AppApi/Credit/Delete";

    /**
     * 支付資料 - 更改信用卡卡片名稱
     */
    public static final String CREDIT_EDIT = "AppApi/Credit/Edit";

    /**
     * 支付資料 - QrCodePayLaunch
     */
    public static final String QR_CODE_PAY_LAUNCH = "AppApi/Credit/QRCodePayLaunch";

    /**
     * 支付資料 - QrCodePayLaunchResult
     */
    public static final String QR_CODE_PAY_LAUNCH_RESULT = "AppApi/Credit/QRCodePayLaunchResult";

    /**
     * 支付資料 - ReceiptList
     */
    public static final String CREDIT_RECEIPTLIST = "AppApi/Credit/ReceiptList";

    /**
     * 支付資料 - ReceiptDelete
     */
    public static final String CREDIT_RECEIPTDELETE = "AppApi/Credit/ReceiptDelete";

    /**
     * Holds the same prefix that every NCPM_* path repeats as a literal; none of them is built
     * from it, so changing this value alone changes none of those paths.
     */
    private static final String NCPM = "AppApi/NCPM";

    /**
     * 支付資料 - 取得信用卡卡片 (NCPM)
     */
    public static final String NCPM_GET = "AppApi/NCPM/Get";

    /**
     * 支付資料 - 綁定信用卡卡片 (NCPM)
     */
    public static final String NCPM_EDIT = "AppApi/NCPM/Edit";

    /**
     * 支付資料 - 刪除信用卡卡片 (NCPM)
     */
    public static final String NCPM_DELETE = "AppApi/NCPM/Delete";

    /**
     * 支付資料 - 信用卡推廣 (NCPM)
     */
    public static final String NCPM_CREDIT_PROM = "AppApi/NCPM/CreditCardProm";

    /**
     * 支付資料 - 信用卡推廣banner (NCPM)
     */
    public static final String NCPM_CREDIT_BANNER = "AppApi/NCPM/CreditCardBanner";


    /**
     * 支付資料 - ITask 直接綁定信用卡Token
     */
    public static final String INQUIRE_CTBC_CARD_BIND = "AppApi/InquireCreditCard/InquireCTBCCardBind";

    /**
     * 支付資料 - 交易內容 (NCPM)
     */
    public static final String NCPM_TRANNO_CONTENT = "AppApi/NCPM/TranNoContent";

    // ============[ 會員 ]===========

    /**
     * 訂單異常捷運站點是否可點選
     */
    public static final String LANDMARK_SC_CLICK = "AppApi/Landmarks/SCClick";

    /**
     * 第三方綁定
     */
    public static final String HAPPY_GO_BIND = "AppApi/HappyGo/Bind";

    /**
     * Second step of the HappyGo group, sharing the "AppApi/HappyGo" prefix with HAPPY_GO_BIND and
     * HAPPY_GO_DELETE.
     */
    public static final String HAPPY_GO_OTPConfirm = "AppApi/HappyGo/OTPConfirm";

    /**
     * 第三方刪除
     */
    public static final String HAPPY_GO_DELETE = "AppApi/HappyGo/Delete";

    /**
     * 開通有錢花
     */
    public static final String TIKREFER_CHECK = "AppApi/TikRefer/Check";

    /**
     * 有錢花推薦碼
     */
    public static final String TIKREFER_REG = "AppApi/TikRefer/Reg";

    /**
     * 個人化行動支付查詢
     */
    public static final String TIKLIST = "Payment/TikList";

    /**
     * 支付資料 - 綁定優遊卡卡片
     */
    public static final String UUPON_BIND = "AppApi/UUPON/Bind";

    /**
     * 支付資料 - 刪除優遊卡卡片
     */
    public static final String UUPON_DELETE = "AppApi/UUPON/Delete";

    /**
     * 亞洲萬里通
     */
    public static final String ASIA_MAILES_BIND = "AsiaMiles/Bind";
    /**
     * Like ASIA_MAILES_BIND, these paths sit directly under "AsiaMiles" with no AppApi prefix and
     * no leading slash.
     */
    public static final String ASIA_MAILES_GET = "AsiaMiles/Get";
    public static final String ASIA_MAILES_DELETE = "AsiaMiles/Delete";

    /**
     * 更新客戶資料
     */
    public static final String CUSTINFO_SET = "AppApi/CustInfo/Set";

    /**
     * 回饋
     */
    public static final String SUGGEST = "AppApi/CustInfo/Suggest";

    /**
     * 獎勵紀錄
     */
    public static final String CUSTINFO_REWARD_RECORDS = "AppApi/CustInfo/RewardRecords";

    /**
     * 會員資料
     */
    public static final String CUSTINFO_INQUIRY = "AppApi/CustInfo/Inquiry";
    /**
     * Sibling of CUSTINFO_INQUIRY on the same CustInfo prefix, differing only in the final
     * segment.
     */
    public static final String CUSTINFO_INQUIRY_LITE = "AppApi/CustInfo/InquiryLite";

    /**
     * 會員官網VIP資料
     */
    public static final String CUSTINFO_VIP_INFO = "AppApi/CustInfo/VIPInfo";

    /**
     * 會員註冊
     */
    public static final String CUSTINFO_REGISTER = "AppApi/CustInfo/Register";
    /**
     * Both paths share the "AppApi/CustInfo" prefix with the register and inquiry paths above and
     * are written as full literals.
     */
    public static final String CUSTINFO_REGISTER_OTP = "AppApi/CustInfo/RegisterOTP";
    public static final String RESET_PASSWORD_BY_TOKEN = "AppApi/CustInfo/RePwdByToken";

    /**
     * 角色：取得指定聯絡人
     */
    public static final String CUST_FRIEND_GET = "AppApi/CustFriend/Get";

    /**
     * 角色：修改或新增一個聯絡人
     */
    public static final String CUST_FRIEND_EDIT = "AppApi/CustFriend/Edit";

    /**
     * 角色：刪除一個聯絡人資料
     */
    public static final String CUST_FRIEND_DELETE = "AppApi/CustFriend/Delete";

    /**
     * 聯絡人：分享位置
     */
    public static final String SHARE_LOC = "AppApi/CustFriend/ShareLoc";
    /**
     * Both belong to the same CustFriend share-location group as SHARE_LOC and differ only in the
     * last segment.
     */
    public static final String SHARE_LOC_INFO = "AppApi/CustFriend/ShareLocInfo";
    public static final String STOP_SHARE_LOC = "AppApi/CustFriend/StopShareLoc";

    /**
     * 角色：取得頭像版本
     */
    public static final String CUST_PORTRAIT_VERSION = "AppApi/CustPortrait/Version";

    /**
     * 角色：取得頭像
     */
    public static final String CUST_PORTRAIT_GET = "AppApi/CustPortrait/Get";

    /**
     * 角色：修改或新增頭像
     */
    public static final String CUST_PORTRAIT_EDIT = "AppApi/CustPortrait/Edit";

    /**
     * 角色：刪除頭像
     */
    public static final String CUST_PORTRAIT_DELETE = "AppApi/CustPortrait/Delete";

    /**
     * 忘記密碼
     */
    public static final String FORGE_PASSWORD = APP_API + "/CustInfo/ForgetPw";

    // ============[ 快速選單 ]===========

    /**
     * 角色：取得指定我的最愛
     */
    public static final String MYFAVORITE_GET = APP_API + "/MyFavoriteAddr/Get";

    /**
     * 角色：修改或新增一個我的最愛
     */
    public static final String MYFAVORITE_EDIT = APP_API + "/MyFavoriteAddr/Edit";

    /**
     * 角色：刪除一個我的最愛
     */
    public static final String MYFAVORITE_DELETE = APP_API + "/MyFavoriteAddr/Delete";

    /**
     * 角色：通知追蹤
     */
    public static final String NOTI_TRACK = APP_API + "/Interface/NotiTrack";

    /**
     * 取得介面資料
     */
    public static final String GET = APP_API + "/Interface/Get";

    /**
     * 角色：刪除卡片
     */
    public static final String CARD_DELETE = APP_API + "/Interface/CardDelete";

    /**
     * 自訂服務按鈕設定
     */
    public static final String CUSTOM_SRV_BTN_SET = APP_API + "/Interface/CustomSrvBtnSet";

    // ============[ 特殊地址 ]===========
    /**
     * 角色：取得特殊地址
     */
    public static final String SPECIAL_ADDRESS_QUERY = APP_API + "/SpecialAddress/Query";

    /**
     * 角色：取得最愛地點，模糊查詢地址，關鍵字
     */
    public static final String FAVORITE_GET = APP_API + "/FavoriteAddr/Get";

    /**
     * 角色：修改或新增一個地址
     */
    public static final String FAVORITE_EDIT = APP_API + "/FavoriteAddr/Edit";

    /**
     * 角色：刪除一個地址
     */
    public static final String FAVORITE_DELETE = APP_API + "/FavoriteAddr/Delete";

    // ============[ 司機 ]===========

    /**
     * 角色：修改或新增一位最愛司機
     */
    public static final String FAVORITE_DRIVER_EDIT = APP_API + "/FavoriteDriver/Edit";

    /**
     * 角色：拒載司機清單及編輯
     */
    public static final String REFUSE_DRIVER_LIST = APP_API + "/RefuseDriverList";
    /**
     * Built on APP_API like REFUSE_DRIVER_LIST, giving "AppApi/EditRefuseDriver" with no further
     * group segment.
     */
    public static final String EDIT_REFUSE_DRIVER = APP_API + "/EditRefuseDriver";

    // ============[ 讀取參數 ]===========

    /**
     * 角色：取得參數檔
     */
    public static final String APP_SETTING = "/api/AppSetting";

    /**
     * 參數檔：配車中心相關，含:是否可車外等候通知、訂單狀態訊息客制化、是否顯示依稀車號、不提供服務時間提醒訊息
     */
    public static final String DISPATCH_SETTING_COMMON = "/Settings/Common";

    /**
     * 參數檔：配車中心相關，含:所有服務類型清單
     */
    public static final String ORDER_SRV_LIST = "/Settings/OrderSrvList";

    /**
     * 參數檔：配車中心相關，含:下單情況彙整後之訂單資訊畫面顯示類型
     */
    public static final String SETTINGS_ORDER_INFO_PAGE = "/Settings/OrderInfoPage";

    /**
     * 參數檔：代叫車車型
     */
    public static final String AGENT_CAR_MODELS = "/Settings/AgentCarModels";

    /**
     * 角色：取得 APP默認 畫面
     */
    public static final String LOADING_GET_DEFAULT = "Loading/GetDefault";

    /**
     * 角色：取得指定 廣告圖
     */
    public static final String LOADING_PIC_INFO = "Loading/PICInfo";

    /**
     * 角色：取得指定 找尋車輛 廣告圖
     */
    public static final String LOADING_SEARCH_CAR_PIC_INFO = "Loading/SearchCarPicInfo";

    /**
     * 角色：取得指定 APP版本檢查
     */
    public static final String LOADING_CHECK_APP_VERSION = "Loading/CheckAppVersion";

    /**
     * 角色：取得司機資訊
     */
    public static final String DRIVER_INFO = "/DriverInfo";

    // ============[ Map ]===========
    /**
     * 角色：地圖標記查詢
     */
    public static final String MAP_MARK_QUERY = "GIS/MapMarkQuery";

    // ============[ 地標 ]===========

    /**
     * (PoI 備註) 角色：取得指定捷運站資料
     */
    public static final String LANDMARK_GET = APP_API + "/Landmarks/Get";
    /**
     * (PoI 選單) 角色：取得指定捷運站資料
     */
    public static final String LANDMARK_QUERY = APP_API + "/Landmarks/Query";
    /**
     * (GIS PoI) 機場及捷運站點
     */
    public static final String LANDMARK_GISQUERY = APP_API + "/Landmarks/GISQuery";

    /**
     * 捷運站點購票-客戶接送
     */
    public static final String LANDMARK_SC_STORE = APP_API + "/Landmarks/SCStore";

    // ============[ 評估 ]===========

    /**
     * 跟車評估選項
     */
    public static final String EVALUATE_REASONS = "/Settings/EvaluateReasons";

    /**
     * 評價
     */
    public static final String EVALUATE_IS_JOB_EVALUATE = APP_API + "/Evaluate/IsJobEvaluate";
    /**
     * These sit under the same "AppApi/Evaluate" prefix as EVALUATE_IS_JOB_EVALUATE and differ
     * only in the last segment.
     */
    public static final String EVALUATE_EDIT = APP_API + "/Evaluate/Edit";
    public static final String EVALUATE_SKIP = APP_API + "/Evaluate/Skip";
    public static final String EVALUATE_EDIT_LITE = APP_API + "/Evaluate/EditLite";

    /** WEB 開啓 API */
    public static final String TAIWANTAXIWEB = "/WeltaVanWeb";
    /** 折扣 頁面 */
    public static final String WELTAVAN_WEB_DISCOUNT_PAGE = "AppApi/WeltaVanWeb/DiscoveryPage";

    /**
     * Used as the map step in both helpers, turning a raw OkHttp Response into its body text; it
     * is the only place the body is read.
     */
    public static String handleResponse(Response response) {
        try {
            // The URL is taken from the request stored on the response, so the log shows the full
            // address actually called, domain included.
            String url = response.request().url().toString();
            // ResponseBody.string reads and closes the body, so the body text cannot be read again
            // from this response after this line.
            String responseBody = response.body().string();
            // Puts each part in double quotes on its own line: a URL of D/AppApi/X and a body of
            // {"a":1} log as "D/AppApi/X", a newline, then "{"a":1}".
            String msg = String.format("\"%s\"\n\"%s\"", url, responseBody);
            LogTool.d("API Response: " + msg);
            return responseBody;
        } catch (IOException e) {
            // A read failure is only printed; the method then returns an empty string, which the
            // later conversion step receives instead of an exception.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Public entry point with no timeout, which passes null and leaves the timeout choice to
     * TaxiOkHttpHelper.postJsonString.
     */
    public static <T> Observable<T> dispatchAPIObject(Context context, String url, Object reqObj, Class<T> clazz) {
        return dispatchAPIObject(context, url, reqObj, clazz, null);
    }

    /**
     * Builds the request pipeline: resolve the full URL, serialize the request to JSON, post it,
     * and then convert the body into clazz on the main thread.
     */
    private static <T> Observable<T> dispatchAPIObject(Context context, String url, Object reqObj, Class<T> clazz, Integer timeout) {

        // The domain is read from preferences on every call, so a changed DISGW_DOMAIN applies to
        // the next request without rebuilding anything.
        String dispatchAddress = PreferencesManager.get(context, PreferencesKey.DISGW_DOMAIN, String.class);
        // Joins with no separator: a domain D and "/DispatchOrder/COMP" give D/DispatchOrder/COMP,
        // while "AppApi/Credit/Get" is appended straight after D, so the path form must suit how
        // the stored domain ends.
        url = dispatchAddress + url;
        // A new Gson with default settings is created on each call, so the JSON uses the request
        // object's field names as they are.
        Gson gson = new Gson();
        // subscribeOn puts the post and handleResponse on a new thread; observeOn then moves the
        // toResponse conversion and the subscriber onto the Android main thread, so the JSON parse
        // runs there too.
        return TaxiOkHttpHelper.postJsonString(context, url, gson.toJson(reqObj), reqObj, timeout).subscribeOn(Schedulers.newThread())
                .map(DispatchApi::handleResponse)
                .observeOn(AndroidSchedulers.mainThread()).map(response -> TaxiOkHttpHelper.toResponse(response, clazz));
    }

    /**
     * Same URL and threading path as dispatchAPIObject, but it takes no timeout and hands the
     * subscriber the raw body string, which is empty if reading the body failed.
     */
    public static Observable<String> dispatchGetTraceLog(Context context, String url, Object reqObj) {
        String dispatchAddress = PreferencesManager.get(context, PreferencesKey.DISGW_DOMAIN, String.class);
        url = dispatchAddress + url;
        Gson gson = new Gson();
        // Uses the four-argument postJsonString with no timeout, and only handleResponse runs
        // before the switch to the main thread.
        return TaxiOkHttpHelper.postJsonString(context, url, gson.toJson(reqObj), reqObj).subscribeOn(Schedulers.newThread())
                .map(DispatchApi::handleResponse).observeOn(AndroidSchedulers.mainThread());
    }

}
