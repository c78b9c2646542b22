/*
 * Holds one configuration entry that Gson fills from JSON, mapping the keys CID, CTYPE, CVAL, CORD
 * and SHOW_YN onto these fields through @SerializedName; there are only getters, so values arrive
 * through deserialization.
 */
package dbx.weltavan.models;

import com.google.gson.annotations.SerializedName;

public class Setting {

    @SerializedName("CID")
    private String cId; //參數名稱

    @SerializedName("CTYPE")
    private String cType;   //參數類別

    @SerializedName("CVAL")
    private String cVal;    //參數內容

    /**
     * The display order is kept as text, so any numeric use needs the caller to parse it.
     */
    @SerializedName("CORD")
    private String cOrd;    //顯示順序

    @SerializedName("SHOW_YN")
    private String showYn;  //是否顯示


    public String getcId() {
        return cId;
    }

    public String getcType() {
        return cType;
    }

    public String getcVal() {
        return cVal;
    }

    public String getcOrd() {
        return cOrd;
    }

    public String getShowYn() {
        return showYn;
    }
}
