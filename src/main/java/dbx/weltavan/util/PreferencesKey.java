package dbx.weltavan.util;

/**
 * Values are stored under the constant's name(), so renaming a constant orphans values already
 * saved under the old name. Reordering is harmless because the ordinal is not used as a key.
 */
public enum PreferencesKey {
    COUNTRY_CODE,
    PWDLENMIN, // 密碼長度 最小值
    PWDLENMAX, // 密碼長度 最大值
    REMIND_ON_ADDR_TOO_FAR_DISTANCE,
    BABY_SERVICE_URL,
    WOMEN_DRIVER_SERVICE_EXPLAIN_URL,
    ELECTRICAL_CONN_SERVICE_EXPLAIN_URL,
    MOVE_HOUSE_SERVICE_EXPLAIN_URL,
    HAPPY_GO_DISCOUNT_EXPLAIN_URL,
    JOB_SVC_EXPLAIN_INFO_OBJ,
    PRIVACY_POLICY_URL,
    QUOTATION_URL,
    LOTTERY_EVENT_DESCRIPTION_URL,
    SINOPAC_CARD_IMAGE_URL,
    KEY_TOKEN,
    RefreshToken,
    AccessToken,
    TokenInfo,
    TokenInfo_EXPIRED,
    THIRD_PARTY_APP_TOKEN_INFO,
    DIS_INTER_VAL, // 派送等待倒數時間
    DIS_CALL_CAR_QUERY_VAL, // 派報間隔
    DIS_COMP_TIMEOUT_VAL, // 派報一直沒有結果的timeout
    GAP_TIME, // 叫車report 之間間隔時間
    BOOKING_JOB_ETA_TITLE,
    ELDERLY_CARD_ON,
    NOTICE_APPROACH_DISTANCE_A, // 通知車距離
    UUID,
    AUTO_LOGIN, // 自動登入
    SECURE_SENSITIVE_DATA_AGREEMENT,
    IS_PHONE_TO_CAR,
    VEHICLE_CAR_NO_JOB_ID, // 行程ID (CMSID)
    I_CAR_SRV_AREA,
    LAST_QUICK_ACTION,
    ORDER_EX_INFO_LIST, // 上一次預約資訊
    VEHICLE_CAR_NO_ON_TRIP,
    FINAL_PRICE_JOB_ID,
    AUTO_DISPATCH_TYPE,
    IS_SHOW_CONFIRM_AUTODISPATCH_TAXI,
    IS_SHOW_CONFIRM_AUTODISPATCH_EX,
    /**
     * PreferencesManager.get reads this key through decryption rather than as plain text. The
     * value is written with putEncrypted.
     */
    ACCOUNT, // 會員帳號
    TMP_PASS_WORD, // 不記憶最後一次登入暫存密碼
    CUST_INFO, // 會員個人資訊
    NAME, // 使用者姓名
    SEX,
    EMAIL, // 使用者E-mail
    BIRTHDAY,
    PUSH_LIST, // Push notification
    NOTIFICATION_COUNT, // 存取記錄 push訊息是否為更新
    INSIDER_LIST, // 個人內部公告
    CID,
    USER_LAST_PAY_TYPE, // 上次所選取付款方式
    USER_LAST_SPEC_ORDER, // 上次所選取特殊需求
    AVATAR_BASE_64, // 存取大頭貼
    AVATAR_VERSION,
    FAVORITE_LIST, // 我的最愛 JSON字串
    FAVORITE_LIST_MAX,
    FCM_TOKEN,
    CREDIT_BANNED, // 目前是否封鎖訂車功能
    CREDIT_SETTING_BIND_HINT, // 綁定信用卡提示
    SIGNING_ACCOUNT_DATA, // 賞帳卡帳號資料(JSON字串)
    SIGNING_CHECK_ACCOUNT_STATUS, // 賞帳卡狀態
    SIGNING_CHK_MULTI_COMPANY,
    SIGNING_DEFAULT_COMPANY_MAP,
    SIGNING_TAX_ID, // 賞帳卡統編
    SIGNING_EMPLOYEE_ID,
    REMEMBER_TAX_EMPLOYEE, // 記住統編及員工編號
    SIGNING_TRANSACTION, // 賞帳Transaction ID
    SIGNING_FACTOR, // 賞帳卡識別碼
    IS_SIGNING_VOICE_OFF, // 賞帳卡是否取消語音提醒
    CREDIT_PAY_RECEIPT_8_1, // 信用卡發票設定
    CREDIT_PAY_RECEIPT_UPDTIME_8_1, // 更新時間
    RECORD_SHOW_UNFINISHED_DAYS, // 顯示未完成行程天數
    RECORD_SHOW_MONTHS, // 顯示已完成行程最近幾個月
    RECORD_SHOW_COUNT, // 顯示已完成行程最近幾筆
    /**
     * Three related keys share this record: the record itself, its update time, and the V9 array
     * form.
     */
    ORDER_CAR_RECORD_8_9_2, // _8_9_2 動力叫車紀錄
    ORDER_CAR_RECORD_UPDTIME_8_9_2, // dat[JsonObjDB.KEY.UPDATE_TIME] _8_9_2
    ORDER_CAR_RECORD_8_9_2_V9, // dat JsonObjArr
    APP_VERSION,
    GCM_TOKEN,
    PHONE_CHECK_HAVE_CALL,
    RATING_CHOOSE_LIST, // 存放評分項目
    JOB_CANCEL_REASON1,
    JOB_CANCEL_REASON2,
    JOB_CANCEL_REASON3,
    COUPON_VOICE,
    DO_NOT_SHOW_ADD_CARD_HINT2,
    PHONE_API_DOMAIN,
    DISGW_DOMAIN,
    IS_AGREE_AGENT,
    ALLOW_SHOW_PHONE,
    IS_ENABLE_BACKGROUND_GPS,
    CARDS_A_LIST, // 會員中心VIP(首頁下方卡片,列表後從右排到左),json
    CARDS_B_LIST,
    SRV_CLASS_LIST, // 搭車清單項目,json
    SRV_BTN_LIST,
    CUSTOM_BTN_LIST,
    NOTI_CARD_LIST,
    BOOKING_COUNT, // push 預約訂車 變動提醒
    OLD_BOOKING_COUNT,
    REFER_DESC, // 好友邀約文字說明
    SHARE_INFO,
    REFER_CODE,
    PERMISSION_SHOW_CAMERA, // Android 6.0 apk動態權限
    PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE,
    IS_VOICE_OFF,
    ASIA_MILES_DATA, // 是否需要activity創建後,立刻開網頁列表, activity參數serialize
    ASIA_MILES_URL,
    SHOW_PRE_QUOTATION_HINT_ONCE,
    /**
     * The AES key and IV are stored under ordinary keys in the same "local" file as other
     * settings.
     */
    ENCRYPT_KEY_AES,
    ENCRYPT_IV,
    /**
     * This holds a list, so it is saved as a JSON string through the Gson branch of put.
     */
    SCHEDULE_TRIP_STARTED_LIST, // 開始倒數計時行程 ID List
    WELCOME_PAGE_V9, // V9 welcome 頁
    PAYMENT_INFO_V9_0_4,
    IS_ACTIVATE_CARD_REMIND,
    REVIEW_TASK_LIST,
    TOOLTIP_SHOW_SETTING, // 設定按鈕提示
    TOOLTIP_SHOW_TASK_LIST, // 行程列表按鈕提示
    SWITCH_LANGUAGE,
    SWITCH_CALL_CAR_PROMPT_SOUND, // 叫車特殊服務 提示音
    SWITCH_ON_CAR_LOC_PROMPT_SOUND, // 車輛靠近特殊服務 提示音
    MOVER_INFO_PAGE_NOT_SHOW,
    SHOW_DESIGNATE_GUILD_VIEW,
    // keys that the mid screens read and write and the list lacked
    ANNOUNCEMENT_ID,
    GUIDE_MAP_7,
    HCM_TOKEN,
    IS_CODE_ON_OFF,
    LOADING_PAGE_MSG,
    MORE_INFO_URL,
    RECORD_SUPPORT_URL,
    SYSTEM_MESSAGE_ON_MY_PAGE,
    VIP_LV_SITE,
}
