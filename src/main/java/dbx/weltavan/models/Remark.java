/*
 * Holds a passenger requirement string, a JSON remark text and a pay type, and is Parcelable so it
 * can travel in Android Intents and Bundles. writeToParcel and the Parcel constructor must keep
 * the same order (need, then remarks, then the pay type's int), or values land in the wrong
 * fields.
 */
package dbx.weltavan.models;

import android.os.Parcel;
import android.os.Parcelable;

import dbx.weltavan.util.EnumUtil;

public class Remark implements Parcelable {
    private String need;            //需求資訊
                                    //【座位】0-1:  2位(兩位一對) 2:   需要嬰兒座椅  3:   需要汽車安全座椅
                                    //【特殊】3-3:  無障礙特約計程車   4:   需要搬運行李
                                    //                     5:   需要狗籠      6:   輪椅上昇機
                                    //【服務】7-7:       指定車行
                                    //                 8-8:     全車禁煙          9:酒測無事故
                                    //【付款】10-10:     0:現金          1:員工證       2:交部卡(無上限)
                                    //                             5:交部卡(有上限)6:客運儲值卡    7:行動支付
                                    //                 11-11:  需要附加機能類型

    private String remarks;         //(乘客備註JSON資料)

    /**
     * Starts as CASH; the Parcel constructor sets it to null when PayType.valueOf throws
     * IllegalArgumentException for the stored int.
     */
    private EnumUtil.PayType payType = EnumUtil.PayType.CASH;

    public Remark() {
        // Twelve '0' characters, one per position in the layout described on need.
        need = "000000000000";
    }

    protected Remark(Parcel in) {
        need = in.readString();
        remarks = in.readString();
        try {
            payType = EnumUtil.PayType.valueOf(in.readInt());
        }
        catch (IllegalArgumentException e) {
            payType = null;
        }
    }

    public EnumUtil.PayType getPayType() {
        return payType;
    }

    public void setPayType(EnumUtil.PayType payType) {
        this.payType = payType;
    }

    public String getNeed() {
        return need;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(need);
        dest.writeString(remarks);
        // The enum is written as its getValue int, which the Parcel constructor turns back through
        // PayType.valueOf.
        dest.writeInt(payType.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild Remark objects and arrays from a
     * Parcel.
     */
    public static final Creator<Remark> CREATOR = new Creator<Remark>() {
        @Override
        public Remark createFromParcel(Parcel in) {
            return new Remark(in);
        }

        @Override
        public Remark[] newArray(int size) {
            return new Remark[size];
        }
    };
}
