/*
 * Base estimate request holding a city number, origin and destination GISGeocodeObj points, a
 * mode, a time string and two Boolean flags; the airport, Ex and taxi variants extend it. Its
 * nested CityID enum numbers cities from 1 to 19. It converts either an id or a label from the
 * remark_city string array into that numbering.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import android.content.Context;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;

public class DispatchEstimatedReq extends DispatchBaseReq {

    private Integer CityID;
    private GISGeocodeObj From;
    private GISGeocodeObj To;
    private Integer Mode;
    private String Time;
    /**
     * GoogleResult and IsQuotation start as false, while CityID, Mode and Time start as null.
     */
    private Boolean GoogleResult = false;
    private Boolean IsQuotation = false;

    /**
     * Unboxes the Integer field, so calling this before setCityID throws NullPointerException.
     */
    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public Boolean getGoogleResult() {
        return GoogleResult;
    }

    public void setGoogleResult(Boolean googleResult) {
        GoogleResult = googleResult;
    }

    public Integer getMode() {
        return Mode;
    }

    public void setMode(Integer mode) {
        Mode = mode;
    }

    public GISGeocodeObj getFrom() {
        return From;
    }

    public void setFrom(GISGeocodeObj from) {
        From = from;
    }

    public GISGeocodeObj getTo() {
        return To;
    }

    public void setTo(GISGeocodeObj to) {
        To = to;
    }

    public void setIsQuotation(Boolean isQuotation) {
        IsQuotation = isQuotation;
    }

    public Boolean getIsQuotation() {
        return IsQuotation;
    }

    enum CityID {
        Taipei(1),         //台北市
        New_Taipei(2),     //新北市
        Keelung(3),        //基隆市
        Taoyuan(4),        //桃園市
        Hsinchu_City(5),   //新竹市
        Hsinchu_County(6), //新竹縣
        Taichung(7),       //台中市
        Kaohsiung(8),      //高雄市
        Tainan(9),         //台南市
        Yilan(10),         //宜蘭縣
        Chiayi_City(11),   //嘉義市
        Chiayi_County(12), //嘉義縣
        Pingtung(13),      //屏東縣
        Hualien(14),       //花蓮縣
        Taitung(15),       //台東縣
        Changhua(16),      //彰化縣
        Nantou(17),        //南投縣
        Yunlin(18),        //雲林縣
        Miaoli(19);       //苗栗縣

        /**
         * value is the number each constant was declared with, and getValue returns it.
         */
        int value;

        CityID(int value) {
            this.value = value;
        }

        /**
         * Overloads the built-in valueOf(String) with an int lookup over ids 1 to 19. Any other
         * id, such as 0 or 20, falls back to Taipei.
         */
        public static CityID valueOf(int id) {
            switch (id) {
                case 1:
                    return Taipei;
                case 2:
                    return New_Taipei;
                case 3:
                    return Keelung;
                case 4:
                    return Taoyuan;
                case 5:
                    return Hsinchu_City;
                case 6:
                    return Hsinchu_County;
                case 7:
                    return Taichung;
                case 8:
                    return Kaohsiung;
                case 9:
                    return Tainan;
                case 10:
                    return Yilan;
                case 11:
                    return Chiayi_City;
                case 12:
                    return Chiayi_County;
                case 13:
                    return Pingtung;
                case 14:
                    return Hualien;
                case 15:
                    return Taitung;
                case 16:
                    return Changhua;
                case 17:
                    return Nantou;
                case 18:
                    return Yunlin;
                case 19:
                    return Miaoli;
                default:
                    return Taipei;
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans the remark_city array for an exact, case-sensitive match and returns its 1-based
         * position. A match at index 0 returns ++i, which is 1, and a match at index 4 returns 5.
         * With no match it returns 0, which valueOf(int) would map to Taipei. The result agrees
         * with the enum numbers only if the array lists cities in the same order, and a null s
         * throws NullPointerException at s.equals.
         */
        public static int merge(Context context, String s) {
            // 表單選擇資料 --> id
            int index = 0;
            String[] ss = context.getResources().getStringArray(R.array.remark_city);
            for (int i = 0; i < ss.length; i++) {
                if (s.equals(ss[i])) {
                    return ++i;
                }
            }
            return index;
        }
    }
}
