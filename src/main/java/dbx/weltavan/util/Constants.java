/*
 * Holds application-wide constant values: a time span, country and name codes, string separators,
 * date-time pattern strings, festival period bounds, booking counts and build-mode switches. It
 * also has two mutable static fields and the InsTFun enum of named codes. Nothing here computes
 * anything beyond a few conditional initializers that pick one of two strings from the release
 * flag.
 */
package dbx.weltavan.util;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    /**
     * 60 seconds times 1000 ms.
     */
    public static final long MINUTE_IN_TIMEMILLIS = 60000;
    public static final String TAIWAN_COUNTRY_CODE = "886";
    public static final String TAIWAN_TAXI_NAME = "55688";
    public static final String COMMA_STRING = ",";
    public static final String POINT_STRING = ".";
    public static final String EMPTY_STRING = "";
    /**
     * Patterns use SimpleDateFormat letters: HH is the 0-23 hour, mm minutes, ss seconds and SSS
     * milliseconds.
     */
    public static final String TIME_FORMAT_1 = "yyyy/MM/dd HH:mm:ss";
    /**
     * Digits only with no separators: four year digits through three millisecond digits make 17
     * characters.
     */
    public static final String TIME_FORMAT_2 = "yyyyMMddHHmmssSSS";
    public static final String TIME_FORMAT_3 = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_4 = "yyyy/MM/dd HH:mm";
    public static final String TIME_FORMAT_5 = "yyyyMMddHHmmss";
    /**
     * The quoted 'T' is a literal letter between date and time, as in ISO 8601 layouts.
     */
    public static final String TIME_FORMAT_6 = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String TIME_FORMAT_7 = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String TIME_FORMAT_8 = "HH:mm";
    public static final String TIME_FORMAT_9 = "yyyy/MM/dd";
    public static final String TIME_FORMAT_10 = "yyyy/MM/dd HH";
    /**
     * Unlike TIME_FORMAT_3, hh is the 12-hour clock 01-12 with no AM/PM marker, so morning and
     * evening hours print the same.
     */
    public static final String TIME_FORMAT_11 = "yyyy-MM-dd hh:mm:ss";
    /**
     * Two-digit year followed by two-digit month, four characters in all.
     */
    public static final String TIME_FORMAT_12 = "yyMM";
    public static final String TIME_FORMAT_13 = "MM/dd HH:mm";
    public static final String TIME_FORMAT_14 = "yyyy/MM/dd HH:mm:ss.SSS";
    /**
     * Single M and d print month and day without zero padding, unlike TIME_FORMAT_4.
     */
    public static final String TIME_FORMAT_15 = "yyyy/M/d HH:mm";
    public static final String DEV_VERSION_CODE = "20190805801";
    public static final int QUERY_FREQUENCY = 5;

    /**
     * Both bounds follow the TIME_FORMAT_3 layout; an end value at 23:59:59 covers the whole of
     * its last day.
     */
    public static final String FESTIVAL_START = "2017-09-25 00:00:00";
    public static final String FESTIVAL_END = "2017-10-08 23:59:59";

    public static final String CAR_ID = "1";
    public static final String FESTIVAL_START_2 = "2017-10-21 00:00:00";
    public static final String FESTIVAL_END_2 = "2017-10-31 23:59:59";

    public static final int ONE_HOUR_LIMIT_BOOKING = 2;
    public static final int ONE_DAY_LIMIT_BOOKING = 4;

    // ##### 正式/Debug版 設定 ###### begin

    // Whether is release version or debug version
    public static final Boolean isRelease = true;
    /**
     * Fixed when the class initializes; with isRelease true, the nearby-shop flag below is true
     * and both call strings resolve to their first value.
     */
    public static final Boolean isShowGoogleNearbyPlace = false;
    // Is nearby shop call car enabled
    public static final Boolean isNearbyShopeCallCarEnabled = isRelease;
    // Register call
    public static final String REGISTER_CALL = isNearbyShopeCallCarEnabled ? "02-00000001" : "02-00000002";
    // Call to check if phone number has been registered
    public static final String PHONE_CHECK_CALL = isNearbyShopeCallCarEnabled ? "02-00000001" : "02-00000002";

    // ##### 正式/Debug版 設定 ###### end

    // Is in test model
    public static boolean IS_TEST_MODE = false;
    // AgentModelList
    public static List<String> AGENT_MODEL_LIST = new ArrayList<>();

    /**
     * A bare enum with no fields or methods, so each constant carries only its name() text, such
     * as "LHP_More" with its underscore, and its ordinal() position.
     */
    public enum InsTFun {
        M04,
        M05,
        M05_s,
        M05_x,
        HP,
        UC,
        UP,
        UB,
        US,
        DD,
        DH,
        DI,
        DN,
        LHP_,
        LHP_More,
        LAL_,
        LAL_Edit,
        CQU,
        CQUH,
        CQUH_e,
        CQUL,
        CQUO,
        CQUO_e,
        CQF,
        CQFC,
        CQFE,
        CQR,
        CQRC,
        CQA,
        CA,
        CAA,
        CS,
        CCG,
        CCF,
        CCF2,
        CCH,
        CCH2,
        CCO,
        CCO2,
        CCS,
        CCS2,
        CCSa,
        CCSb,
        CR,
        CF,
        CN,
        CN2,
        CF2,
        CAS,
        CAS_t,
        CAS_c,
        CAS_m,
        CR2,
        TT,
        TTB,
        TTC,
        TD,
        TD_d1,
        TD_d2,
        TD_d3,
        TDB,
        TDC,
        TDI,
        TP,
        TP_t,
        TP_d1,
        TP_d2,
        TP_d3,
        TPB,
        TPC,
        TPI_t,
        TPI_d,
        TG,
        TGB,
        TGC,
        TGI,
        TGA_y,
        TGA_n,
        SC0,
        SC1,
        SC2,
        SSC,
        SSC_s,
        SSC_x,
        SSC_s_c,
        SSC_s_x,
        SPC,
        SCC,
        SCC_s,
        SCC_x,
        SCC_s_c,
        SCC_s_x,
        SCD,
        SCP,
        SRP,
        SLB,
        SLC,
        FSL,
        M02,
        M02A1,
        M02A2,
        RDT_s,
        RDT_x,
        RDD_s,
        RDD_x,
        RDR_s,
        RDR_x,
        PS,
        PSE,
        PSN,
        PSQ,
        PSR,
        PSSB,
        PSSN,
        PSSN_y,
        PB,
        PQ,
        PQS,
        PQT,
        PQT_n,
        PQT_y,
        PPY_n,
        PPY_y,
        HPCC_,
        HPCD_,
        HPCV_,
        SHPC,
        SHPM,
        SHPO,
        S_Scroll,
        SC_,
        S1,
        S2,
        S3,
        S4,
        SM,
        SMI,
        SMIa,
        SMIb,
        SML,
        IB,
        IY,
        IK,
        IK_C,
        IK_D,
        IK_D_x,
        IK_D_s,
        IK_L,
        IK_V,
        IV,
        ICR,
        ICR_V,
        ICRV,
        ICRV_B,
        ICRV_UB,
        ICRV_D,
        ICRV_E,
        ICRV_F,
        ICR2,
        IE,
        IFE,
        IFH,
        IFO,
        II,
        II_f,
        II_m,
        ILT,
        ILT_C,
        IM,
        IP,
        IQA,
        IR,
        IS,
        IT,
        IT01,
        IT02,
        IT03,
        IT04,
        IT05,
        IT06,
        IT07,
        IS01,
        IS02,
        IS03,
        IS04,
        ISR,
        ISR_N,
        IUI,
        OUT,
        AD4,
        SS,
        SS_c,
        SS_m,
        ZC3,
        IC,
        IC_n,
        ERR001,
        ERR002,
        ETA1_,
        EDA1_,
        GPS_D00_,
        ATA_,
        /**
         * Appending new constants after this one keeps existing ordinals; inserting one earlier
         * shifts every later ordinal().
         */
        GPS_M00_
    }

}
