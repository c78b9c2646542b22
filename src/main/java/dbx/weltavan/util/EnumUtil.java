/*
 * Collects enums that translate between integer codes and typed constants used by the app. Most
 * carry an int set in the constructor and read back with getValue, and most offer a static
 * valueOf(int) that maps a code back through a switch; this overloads, and does not replace, the
 * name-based valueOf(String) every Java enum gets. The fallback for an unknown code differs by
 * enum: some return null, others return a default constant such as CASH, NONE, BASIC, Taipei, TAXI
 * or USER_GOOGLE_MAP. Callers must check which behaviour the enum they use has. CityID also maps a
 * city name to its position in a string-array resource.
 */
package dbx.weltavan.util;

import android.content.Context;

import dbx.weltavan.R;

/**
 * Holds only nested enum types and no state, so nothing here needs an instance.
 */
public class EnumUtil {
    /**
     * 調度 TYPE 作法
     */
    public enum DispatchType {
        /**
         * Unlike the other enums here, these constants carry no integer code, so neither getValue
         * nor valueOf(int) exists for them.
         */
        None,
        /**
         * 司機 Oder 派駁
         */
        Order,
        /**
         * 司機狀態查詢
         */
        Query,
        /**
         * 司機取消
         */
        Cancel,
        GetIn,
        /**
         * 車資 e 付通
         */
        EFare,
        MsgIVE,
        Paymnt,
        Settings,
        /**
         * 司機資訊
         */
        DriInfo,
        AppApi,

        /**
         * 車資預估
         */
        Quotation,

        /**
         * 發送行動派遣訊息
         */
        MsgAPP

    }

    /**
     * Order service codes; the two JP_ values sit far above the TW_ range, so the groups are
     * separated by code band.
     */
    public enum OrderSrvType {
        TW_TAXI(0x01),
        TW_EX(0x02),
        TW_AIR_PORT(0x03),
        TW_AGENT(0x04),
        TW_TAXI_HELP(0x65),
        JP_BOOKING(0x2329), // 預約單
        JP_NOW(0x232A); // 即時單

        /**
         * Set once in the constructor and read by getValue; no setter exists.
         */
        private int value;

        OrderSrvType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only the seven declared codes resolve; any other int, including 0, returns null, so
         * callers must null-check before switching on the result.
         */
        public static OrderSrvType valueOf(int type) {
            switch (type) {
                case 0x01:
                    return TW_TAXI;

                case 0x02:
                    return TW_EX;

                case 0x03:
                    return TW_AIR_PORT;

                case 0x04:
                    return TW_AGENT;

                case 0x65:
                    return TW_TAXI_HELP;

                case 0x2329:
                    return JP_BOOKING;

                case 0x232A:
                    return JP_NOW;

                default:
                    return null;
            }
        }
    }

    /**
     * 優惠劵 信用卡類型
     */
    public enum TicketType {
        /**
         * Declaration order differs from code order (HAPPY_GO at 0x63 comes before CTBC_BP at
         * 0x06), and codes 0x05 and 0x07 are unused, so ordinal() cannot stand in for getValue().
         */
        NONE(0x00, "無"),
        TICKET(0x01, "搭車金"),
        HAPPY_GO_LIMITED(0x02, "HAPPY GO 折80點"),
        UUPON(0x03, "UUPON"),
        HAPPY_GO_UNLIMITED(0x04, "HAPPY GO 無限折抵"),
        HAPPY_GO(0x63, "HAPPY GO"),
        CTBC_BP(0x06, "中信紅利"),
        SINOPAC_T_POINTS(0x08, "T Points");

        private int value;
        private String typeName;

        /**
         * 優惠劵 Constructor
         *
         * @param value
         * @param typeName
         */
        TicketType(int value, String typeName) {
            this.value = value;
            this.typeName = typeName;
        }

        /**
         * 取值
         *
         * @return
         */
        public int getValue() {
            return value;
        }

        /**
         * 取的 名字資訊
         *
         * @return
         */
        public String getTypeName() {
            return typeName;
        }

        /**
         * Unknown codes map to NONE rather than null, so valueOf(0x05) and valueOf(0x00) give the
         * same result and an unknown type cannot be told apart from NONE.
         */
        public static TicketType valueOf(int type) {
            switch (type) {
                case 0x00:
                    return NONE;

                case 0x01:
                    return TICKET;

                case 0x02:
                    return HAPPY_GO_LIMITED;

                case 0x03:
                    return UUPON;

                case 0x04:
                    return HAPPY_GO_UNLIMITED;

                case 0x63:
                    return HAPPY_GO;

                case 0x06:
                    return CTBC_BP;

                case 0x08:
                    return SINOPAC_T_POINTS;

                default:
                    return NONE;
            }
        }
    }

    public enum PayType {
        CASH(0),
        CREDIT_CARD(0x01),
        TAXI_TICKET(0x02),
        EASY_CARD(0x03),
        /**
         * GAMANIA_PAY shares code 0x00 with CASH, and valueOf(0) returns CASH, so valueOf never
         * returns GAMANIA_PAY; both give 0 from getValue.
         */
        GAMANIA_PAY(0x00),
        LINE_PAY(0x07),
        BOUND(0x20),
        PHYSICAL_CREDIT_CARD(0x21),
        // 敬老儲值卡
        SENIOR_EASY_CARD_TC(0x29),
        SENIOR_EASY_CARD_TP(0x2A),
        SENIOR_EASY_CARD_TY(0x2B);
        private int value;

        PayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Cases are written in decimal while the constants use hex: 32, 33, 41, 42 and 43 are
         * 0x20, 0x21, 0x29, 0x2A and 0x2B. Any unmapped code, such as 4, falls back to CASH.
         */
        public static PayType valueOf(int type) {
            switch (type) {
                case 0:
                    return CASH;

                case 1:
                    return CREDIT_CARD;

                case 2:
                    return TAXI_TICKET;

                case 3:
                    return EASY_CARD;

                case 7:
                    return LINE_PAY;

                case 32:
                    return BOUND;

                case 33:
                    return PHYSICAL_CREDIT_CARD;

                case 41:
                    return SENIOR_EASY_CARD_TC;

                case 42:
                    return SENIOR_EASY_CARD_TP;

                case 43:
                    return SENIOR_EASY_CARD_TY;

                default:
                    return CASH;
            }
        }
    }

    /**
     * 車型分類
     */
    public enum CheckProfCarType {
        TAXI(0x00),
        BASIC(0x01), // 一般選項
        LUXURY(0x02),
        ACCESSIBLE(0x03),
        BABY(0x32); // 安全座椅

        private int value;

        CheckProfCarType(int carType) {
            value = carType;
        }

        public int getValue() {
            return value;
        }

        public static CheckProfCarType valueOf(int type) {
            // The one-argument form always passes false for hasBabySeat, so it cannot return BABY.
            return valueOf(type, false);
        }

        /**
         * @param type
         * @param hasBabySeat 安全座椅
         */
        public static CheckProfCarType valueOf(int type, boolean hasBabySeat) {
            // hasBabySeat only matters for code 0x00: valueOf(0, true) gives BABY, while
            // valueOf(1, true) still gives BASIC. BABY's own code 0x32 is not a case and reaches
            // the default, so valueOf(BABY.getValue()) yields BASIC, as do all unknown codes.
            switch (type) {
                case 0x00:
                    if(hasBabySeat)
                        return BABY;
                    return TAXI;

                case 0x01:
                    return BASIC;

                case 0x02:
                    return LUXURY;

                case 0x03:
                    return ACCESSIBLE;
                default:
                    return BASIC;
            }
        }
    }

    /**
     * Map 瀏覽模式
     */
    /**
     * 地址情境類型: the scenario code that geocoding and map-mark requests carry.
     */
    public enum GISScenarioType {
        PICK_UP(1),
        DROP_OFF(2),
        FAVORITE_ADD(3),
        FAVORITE_EDIT(4),
        STOP_ADD(5),
        DROP_OFF_ADD(6),
        DROP_OFF_EDIT(7),
        STOP_EDIT(8);

        /**
         * Final, unlike most value fields here; this enum has no valueOf(int), so its codes only
         * go out through getValue and cannot be parsed back here.
         */
        private final int value;

        GISScenarioType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 5 to 9 are unused; the map-provider modes start at 10.
     */
    public enum GisMode {
        Default(0),
        User_Edit(1),
        Favorite(2),
        Record(3),
        Shop(4),
        Google_Map(10),
        Here_Map(11);


        private int value;


        GisMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes, such as 5, return null rather than Default.
         */
        public static GisMode valueOf(int type) {
            switch (type) {
                case 0:
                    return Default;

                case 1:
                    return User_Edit;

                case 2:
                    return Favorite;

                case 3:
                    return Record;

                case 4:
                    return Shop;

                case 10:
                    return Google_Map;

                case 11:
                    return Here_Map;

                default:
                    return null;
            }
        }
    }


    /**
     * Landmarks 地標 查看模式
     */
    public enum LandmarksGISMode {
        /**
         * 一般模式
         */
        DEFAULT(0),

        /**
         * 使用者 GPS 位置導航
         */
        USER_GPS(1),

        /**
         * 使用 Google Map 導航
         */
        USER_GOOGLE_MAP(2),

        /**
         * 使用 Here Map 導航
         */
        USER_HERE_MAP(3);


        /**
         * 存放值
         */
        private int value;


        /**
         * Construct
         *
         * @param value 代入之 值
         */
        LandmarksGISMode(int value) {
            this.value = value;
        }

        /**
         * 取的 enum 值
         *
         * @return 代入之 值
         */
        public int getValue() {
            return value;
        }


        /**
         * 透過 enum 值取得 LandmarksGISMode
         *
         * @param type 代入為 enum 值
         */
        public static LandmarksGISMode valueOf(int type) {
            // An unknown code returns USER_GOOGLE_MAP rather than DEFAULT, so valueOf(9) selects
            // the Google Map mode.
            switch (type) {
                case 0:
                    return DEFAULT;

                case 1:
                    return USER_GPS;

                case 2:
                    return USER_GOOGLE_MAP;

                case 3:
                    return USER_HERE_MAP;


                default:
                    return USER_GOOGLE_MAP; // 預設 Google Map
            }
        }
    }


    /**
     * Gis 地標搜尋 CityID 代碼
     */
    public enum CityID {
        /**
         * The nineteen codes run contiguously from 0x01 to 0x13 in declaration order, so for these
         * constants getValue() equals ordinal() + 1.
         */
        Taipei(0x01),
        New_Taipei(0x02),
        Keelung(0x03),
        Taoyuan(0x04),
        Hsinchu_City(0x05),
        Hsinchu_County(0x06),
        Taichung(0x07),
        Kaohsiung(0x08),
        Tainan(0x09),
        Yilan(0x0A),
        Chiayi_City(0x0B),
        Chiayi_County(0x0C),
        Pingtung(0x0D),
        Hualien(0x0E),
        Taitung(0x0F),
        Changhua(0x10),
        Nantou(0x11),
        Yunlin(0x12),
        Miaoli(0x13);

        /**
         * Package-private and not final, unlike the private value fields of the other enums, so
         * code in this package can read it directly.
         */
        int value;

        CityID(int citId) {
            this.value = citId;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes, including 0 and anything above 0x13, fall back to Taipei instead of null.
         */
        public static CityID valueOf(int type) {
            switch (type) {
                case 0x01:
                    return Taipei;

                case 0x02:
                    return New_Taipei;

                case 0x03:
                    return Keelung;

                case 0x04:
                    return Taoyuan;

                case 0x05:
                    return Hsinchu_City;

                case 0x06:
                    return Hsinchu_County;

                case 0x07:
                    return Taichung;

                case 0x08:
                    return Kaohsiung;

                case 0x09:
                    return Tainan;

                case 0x0A:
                    return Yilan;

                case 0x0B:
                    return Chiayi_City;

                case 0x0C:
                    return Chiayi_County;

                case 0x0D:
                    return Pingtung;

                case 0x0E:
                    return Hualien;

                case 0x0F:
                    return Taitung;

                case 0x10:
                    return Changhua;

                case 0x11:
                    return Nantou;

                case 0x12:
                    return Yunlin;

                case 0x13:
                    return Miaoli;

                default:
                    return Taipei; // 預設為 1
            }
        }

        /**
         * 城市名稱 轉換成 String Array 選單位置 (從 1 起算，找不到為 0)
         */
        public static int merge(Context context, String cityName) {
            // When StringUtil.isStrNullOrEmpty is true for the name, the resource array is never
            // read and 0 is returned.
            if (!StringUtil.isStrNullOrEmpty(cityName)) {
                String[] cities = context.getResources().getStringArray(R.array.remark_city);
                // Linear scan with exact, case-sensitive equals; the first match wins, and its
                // zero-based row becomes a one-based position, so a name equal to the third entry
                // returns 3. The result is a position in the remark_city array; nothing here ties
                // it to CityID codes.
                for (int row = 0; row < cities.length; row++) {
                    if (cityName.equals(cities[row])) {
                        return row + 1;
                    }
                }
            }
            // Zero signals no match, since every real position starts at 1.
            return 0;
        }
    }

    /**
     * GIS 取的檔案 型態
     *
     */
    public enum GetMapSizeType {
        /**
         * 小範圍
         */
        SMALL_SCALE(0x00),

        /**
         * 中範圍
         */
        MEDIUM_SCALE(0x01),

        /**
         * 大範圍
         */
        BIG_SCALE(0x02),

        /**
         * DISCOUNT_LIST continues the same code sequence but gets its own query distance, between
         * the medium and big scales.
         */
        DISCOUNT_LIST(0x03);



        /**
         * 儲存代入之值
         */
        private int value;


        /**
         * Constructor 代入之值
         *
         * @param value
         */
        GetMapSizeType(int value) {
            this.value = value;
        }

        /**
         * 取的 值
         *
         * @return
         */
        public int getValue() {
            return value;
        }

        /**
         * 查詢 距離
         *
         * @param getMapSizeType
         */
        public static int getQueryDistacnce(EnumUtil.GetMapSizeType getMapSizeType) {
            // Each constant has a fixed distance: 150, 400, 1300, and 1000 for DISCOUNT_LIST.
            // Switching on a null argument throws NullPointerException, and no current constant
            // reaches the default, which repeats the small-scale 150.
            switch (getMapSizeType) {
                case SMALL_SCALE:
                    return 150;

                case MEDIUM_SCALE:
                    return 400;

                case BIG_SCALE:
                    return  1300;

                case DISCOUNT_LIST:
                    return 1000;

                default:
                    return 150;
            }
        }
    }

    /**
     * GPS 服務狀態
     *
     */
    public enum VehicleTraState {
        /**
         * Same nine codes in the same order as CallCarStatus, so a code from one converts to the
         * other one-to-one through getValue and valueOf.
         */
        SEARCH(0x01),
        NO_CAR(0x02),
        WAIT(0x03),
        IN_CAR(0x04),
        COMPLETE(0x05),
        CANCELLED(0x06),
        DRIVER_CANCEL(0x07),
        NO_SHOW(0x08),
        NOT_GET_IN(0x09);


        /**
         * 存放值
         */
        private int value;


        /**
         * Construct
         *
         * @param value 代入之 值
         */
        VehicleTraState(int value) {
            this.value = value;
        }

        /**
         * 取的 enum 值
         *
         * @return 代入之 值
         */
        public int getValue() {
            return value;
        }

        /**
         * 透過 enum 值取得 VehicleTraState
         *
         * @param type 代入為 enum 值
         * @return null 為無此設定
         */
        public static VehicleTraState valueOf(int type) {
            switch (type) {
                case 0x01:
                    return SEARCH;

                case 0x02:
                    return NO_CAR;

                case 0x03:
                    return WAIT;

                case 0x04:
                    return IN_CAR;

                case 0x05:
                    return COMPLETE;

                case 0x06:
                    return CANCELLED;

                case 0x07:
                    return DRIVER_CANCEL;

                case 0x08:
                    return NO_SHOW;

                case 0x09:
                    return NOT_GET_IN;

                default:
                    // Null for any code outside 1 to 9, including 0 and negative codes.
                    return null;
            }
        }
    }

    /**
     * 車輛服務
     */
    public enum VehicleJobSvc {
        /**
         * Codes jump from 0x02 to 0x1E (30) for the airport services, leaving 3 to 29 unused.
         */
        TAXI(0x00),
        EX(0x01),
        AGENT(0x02),
        AIRPORT_TAXI(0x1E),
        AIRPORT_EX(0x1F);
        /**
         * 存放值
         */
        private int value;


        /**
         * Construct
         *
         * @param value 代入之 值
         */
        VehicleJobSvc(int value) {
            this.value = value;
        }

        /**
         * 取的 enum 值
         *
         * @return 代入之 值
         */
        public int getValue() {
            return value;
        }

        /**
         * 透過 enum 值取得 VehicleJobSvc
         *
         * @param type 代入為 enum 值
         * @return 無此設定時為 TAXI
         */
        public static VehicleJobSvc valueOf(int type) {
            switch (type) {
                case 0x00:
                    return TAXI;

                case 0x01:
                    return EX;

                case 0x02:
                    return AGENT;

                case 0x1E:
                    return AIRPORT_TAXI;

                case 0x1F:
                    return AIRPORT_EX;

                default:
                    // Codes such as 3 or 0x20 fall back to TAXI, so an unrecognised service cannot
                    // be told apart from a real TAXI code.
                    return TAXI;
            }
        }
    }

    /**
     * 呼叫車輛 叫車狀態
     */
    public enum CallCarStatus {
        /**
         * Mirrors VehicleTraState code for code; both valueOf methods return null outside 1 to 9.
         */
        Search_Car(0x01),
        No_Car(0x02),
        Wait_Car(0x03),
        Car_Going(0x04),
        Job_Complete(0x05),
        Job_Cancel(0x06),
        Driver_Cancel(0x07),
        Driver_No_Show(0x08),
        Not_Get_in_Car(0x09);

        /**
         * 存放值
         */
        private int value;

        /**
         * Construct
         *
         * @param value 代入之 值
         */
        CallCarStatus(int value) {
            this.value = value;
        }

        /**
         * 取的 enum 值
         *
         * @return 代入之 值
         */
        public int getValue() {
            return value;
        }

        /**
         * 取得 CallCarStatus
         *
         * @param type 代入之 值
         * @return null 則型態不同
         */
        public static CallCarStatus valueOf(int type) {
            // Cases are written in decimal, 1 to 9, matching the hex constants 0x01 to 0x09.
            switch (type) {
                case 1:
                    return Search_Car;

                case 2:
                    return No_Car;

                case 3:
                    return Wait_Car;

                case 4:
                    return Car_Going;

                case 5:
                    return Job_Complete;

                case 6:
                    return Job_Cancel;

                case 7:
                    return Driver_Cancel;

                case 8:
                    return Driver_No_Show;

                case 9:
                    return Not_Get_in_Car;

                default:
                    return null;
            }
        }

    }

    /**
     * 信用卡 ext 欄類型
     */
    public enum CreditPayExtType {
        /**
         * Codes 3 and 4 are unused between the ticket entries and the mileage entry.
         */
        TICKET_OFFER(1), //優惠券序號
        TICKET_OFFER_NAME(2), //優惠券名稱
        ASIA_MILES_MILEAGE(5); // 亞洲萬哩通哩程

        private int value;

        CreditPayExtType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes 1, 2 and 5 are mapped. Any other code returns null.
         */
        public static CreditPayExtType valueOf(int type){
            switch (type) {
                case  1:
                    return TICKET_OFFER;

                case  2:
                    return TICKET_OFFER_NAME;

                case  5:
                    return ASIA_MILES_MILEAGE;

                default:
                    return null;
            }
        }
    }

    /**
     * 支付明細類型
     */
    public enum PaymentDetailType {

        /**
         * Codes fall into three bands: payment methods 5 to 17, amounts and distance 101 to 105,
         * and mileage at 201. There is no valueOf(int), so no lookup from a code exists in this
         * enum.
         */
        CREDIT_CARD(5),  //CreditCard
        TICKET(10), //Ticket
        HAPPY_GO(16),  //HappyGo
        UUPON(17), //Uupon

        DISTANCE(101),   //行駛公里數
        CAR_AMOUNT(102), //車資
        TOTAL_AMOUNT(103), // 總金額
        TIP(104), //小費
        PAYMENT_AMOUNT(105), //支付金額

        ASIA_MILES_MILEAGE(201); //亞洲萬哩通累積哩程

        private int value;

        PaymentDetailType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Yamato 車機 資訊交互傳遞內容
     *
     */
    public enum YamatoSrvType {
        /**
         * Codes 0x01 to 0x0b are contiguous; LAST_STATUS stands apart at 0x3E7, which is 999 in
         * decimal, leaving 12 to 998 unused.
         */
        ON_LAT(0x01),
        ON_LNG(0x02),
        OFF_LAT(0x03),
        OFF_LNG(0x04),
        ON_ADDRESS(0x05),
        OFF_ADDRESS(0x06),

        CAR_NO(0x07),
        PASSENGER_NAME(0x08),
        PASSENGER_EMAIL(0x09),
        PASSENGER_PHONE(0x0a),
        PASSENGER_SEX(0x0b),

        LAST_STATUS(0x3E7);


        private int value;


        YamatoSrvType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 取的 YamatoSrvType 自定義值
         *
         * @param type 回傳值
         * @return null 表示此代碼有問題
         */
        public static YamatoSrvType valueOf(int type) {
            // Any code outside the twelve declared values, such as 0x0c, returns null.
            switch (type) {
                case 0x01:
                    return ON_LAT;

                case 0x02:
                    return ON_LNG;

                case 0x03:
                    return OFF_LAT;

                case 0x04:
                    return OFF_LNG;

                case 0x05:
                    return ON_ADDRESS;

                case 0x06:
                    return OFF_ADDRESS;

                case 0x07:
                    return CAR_NO;

                case 0x08:
                    return PASSENGER_NAME;

                case 0x09:
                    return PASSENGER_EMAIL;

                case 0x0a:
                    return PASSENGER_PHONE;

                case 0x0b:
                    return PASSENGER_SEX;

                case 0x3E7:
                    return LAST_STATUS;

                default:
                    return null;
            }
        }
    }

}
