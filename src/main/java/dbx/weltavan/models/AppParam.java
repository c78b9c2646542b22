/*
 * Carries a set of app parameters: integer settings and message strings that Gson reads from JSON
 * keys of the same names, and that Android can pass between components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the fields in one fixed sequence. CREATOR is the entry
 * point Android uses to rebuild an instance from a Parcel. There are getters but no setters, so
 * values are filled only by deserialization or by unparcelling.
 */
package dbx.weltavan.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppParam implements Parcelable{
    /**
     * A constant string, neither written to the Parcel nor read from JSON.
     */
    public static final String TAG = "AppParam";

    @SerializedName("CallRequest")
    @Expose
    private int CallRequest;
    @SerializedName("CallCancel")
    @Expose
    private int CallCancel;
    @SerializedName("CallWait")
    @Expose
    private  int CallWait;
    @SerializedName("WaitRequest")
    @Expose
    private int WaitRequest;
    @SerializedName("WaitStartRequest")
    @Expose
    private int WaitStartRequest;
    @SerializedName("GetOnRequest")
    @Expose
    private int GetOnRequest;
    @SerializedName("GetOnStartRequest")
    @Expose
    private int GetOnStartRequest;
    @SerializedName("AppWaitResponse")
    @Expose
    private int AppWaitResponse;
    @SerializedName("CarNear")
    @Expose
    private int CarNear;
    @SerializedName("CarNearMsg")
    @Expose
    private String CarNearMsg;
    @SerializedName("Remark")
    @Expose
    private String Remark;
    @SerializedName("RemarkLen")
    @Expose
    private int RemarkLen;
    @SerializedName("FavoriteDisplay")
    @Expose
    private int FavoriteDisplay;
    @SerializedName("CallTaxiDisplay")
    @Expose
    private int CallTaxiDisplay;
    @SerializedName("SearchCarTip")
    @Expose
    private String SearchCarTip;
    @SerializedName("SearchCarRequest")
    @Expose
    private int SearchCarRequest;
    @SerializedName("SearchCarRequestTimes")
    @Expose
    private int SearchCarRequestTimes;
    @SerializedName("MainMenuTip")
    @Expose
    private String MainMenuTip;
    @SerializedName("WaitQuickSearchStatus")
    @Expose
    private int WaitQuickSearchStatus;
    @SerializedName("WaitQuickSearchTime")
    @Expose
    private int WaitQuickSearchTime;
    @SerializedName("SearchCarPosition")
    @Expose
    private int SearchCarPosition;
    /**
     * Kept as the raw string taken from JSON; no date parsing happens here.
     */
    @SerializedName("UpdateDate")
    @Expose
    private String UpdateDate;

    /**
     * Reads fields in exactly the sequence writeToParcel writes them. Parcel values carry no
     * names, so adding, removing or reordering a field here without the same change in
     * writeToParcel shifts every later value into the wrong field.
     */
    protected AppParam(Parcel in) {
        CallRequest = in.readInt();
        CallCancel = in.readInt();
        CallWait = in.readInt();
        WaitRequest = in.readInt();
        WaitStartRequest = in.readInt();
        GetOnRequest = in.readInt();
        GetOnStartRequest = in.readInt();
        AppWaitResponse = in.readInt();
        CarNear = in.readInt();
        // readString gives back null when null was written, so a string field that was null from
        // JSON stays null across the round trip.
        CarNearMsg = in.readString();
        Remark = in.readString();
        RemarkLen = in.readInt();
        FavoriteDisplay = in.readInt();
        CallTaxiDisplay = in.readInt();
        SearchCarTip = in.readString();
        SearchCarRequest = in.readInt();
        SearchCarRequestTimes = in.readInt();
        MainMenuTip = in.readString();
        WaitQuickSearchStatus = in.readInt();
        WaitQuickSearchTime = in.readInt();
        SearchCarPosition = in.readInt();
        UpdateDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is nine ints, two strings, three ints, a string, two ints, a string, three
        // ints, and a string, mirroring the constructor. The flags argument is not used.
        dest.writeInt(CallRequest);
        dest.writeInt(CallCancel);
        dest.writeInt(CallWait);
        dest.writeInt(WaitRequest);
        dest.writeInt(WaitStartRequest);
        dest.writeInt(GetOnRequest);
        dest.writeInt(GetOnStartRequest);
        dest.writeInt(AppWaitResponse);
        dest.writeInt(CarNear);
        dest.writeString(CarNearMsg);
        dest.writeString(Remark);
        dest.writeInt(RemarkLen);
        dest.writeInt(FavoriteDisplay);
        dest.writeInt(CallTaxiDisplay);
        dest.writeString(SearchCarTip);
        dest.writeInt(SearchCarRequest);
        dest.writeInt(SearchCarRequestTimes);
        dest.writeString(MainMenuTip);
        dest.writeInt(WaitQuickSearchStatus);
        dest.writeInt(WaitQuickSearchTime);
        dest.writeInt(SearchCarPosition);
        dest.writeString(UpdateDate);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<AppParam> CREATOR = new Creator<AppParam>() {
        @Override
        public AppParam createFromParcel(Parcel in) {
            return new AppParam(in);
        }

        @Override
        public AppParam[] newArray(int size) {
            // Returns an array of nulls of the requested length for the caller to fill.
            return new AppParam[size];
        }
    };

    /**
     *
     * @return
     * The CallRequest
     */
    public int getCallRequest() {
        return CallRequest;
    }

    /**
     *
     * @return
     * The CallCancel
     */
    public int getCallCancel() {
        return CallCancel;
    }

    /**
     *
     * @return
     * The CallWait
     */
    public int getCallWait() {
        return CallWait;
    }

    /**
     *
     * @return
     * The WaitRequest
     */
    public int getWaitRequest() {
        return WaitRequest;
    }

    /**
     *
     * @return
     * The WaitStartRequest
     */
    public int getWaitStartRequest() {
        return WaitStartRequest;
    }

    /**
     *
     * @return
     * The GetOnRequest
     */
    public int getGetOnRequest() {
        return GetOnRequest;
    }

    /**
     *
     * @return
     * The GetOnStartRequest
     */
    public int getGetOnStartRequest() {
        return GetOnStartRequest;
    }

    /**
     *
     * @return
     * The AppWaitResponse
     */
    public int getAppWaitResponse() {
        return AppWaitResponse;
    }

    /**
     *
     * @return
     * The CarNear
     */
    public int getCarNear() {
        return CarNear;
    }

    /**
     *
     * @return
     * The CarNearMsg
     */
    public String getCarNearMsg() {
        return CarNearMsg;
    }

    /**
     *
     * @return
     * The Remark
     */
    public String getRemark() {
        return Remark;
    }

    /**
     *
     * @return
     * The RemarkLen
     */
    public int getRemarkLen() {
        return RemarkLen;
    }

    /**
     *
     * @return
     * The FavoriteDisplay
     */
    public int getFavoriteDisplay() {
        return FavoriteDisplay;
    }

    /**
     *
     * @return
     * The CallTaxiDisplay
     */
    public int getCallTaxiDisplay() {
        return CallTaxiDisplay;
    }

    /**
     *
     * @return
     * The SearchCarTip
     */
    public String getSearchCarTip() {
        return SearchCarTip;
    }

    /**
     *
     * @return
     * The SearchCarRequest
     */
    public int getSearchCarRequest() {
        return SearchCarRequest;
    }

    /**
     *
     * @return
     * The SearchCarRequestTimes
     */
    public int getSearchCarRequestTimes() {
        return SearchCarRequestTimes;
    }

    /**
     *
     * @return
     * The MainMenuTip
     */
    public String getMainMenuTip() {
        return MainMenuTip;
    }

    /**
     *
     * @return
     * The WaitQuickSearchStatus
     */
    public int getWaitQuickSearchStatus() {
        return WaitQuickSearchStatus;
    }

    /**
     *
     * @return
     * The WaitQuickSearchTime
     */
    public int getWaitQuickSearchTime() {
        return WaitQuickSearchTime;
    }

    /**
     *
     * @return
     *  The SearchCarPosition
     */
    public int getSearchCarPosition() {
        return SearchCarPosition;
    }

    /**
     *
     * @return
     * The UpdateDate
     */
    public String getUpdateDate() {
        return UpdateDate;
    }
}
