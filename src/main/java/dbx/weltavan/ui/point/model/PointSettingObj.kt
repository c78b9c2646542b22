/*
 * Holds one point plan's settings, filled by Gson from the server fields named in SerializedName,
 * and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order: type, then seven strings, then four booleans. Nullable Int
 * and Boolean values are written as a presence flag followed by the value, while strings rely on
 * Parcel handling null itself. isOnline classifies the plan through PointType.
 */
package dbx.weltavan.ui.point.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/*會員點數設定*/
class PointSettingObj(
    /*點數計畫 enum*/
    @SerializedName("Type")
    var type: Int? = null,
    /*
    * 計畫名稱
    * */
    @SerializedName("Name")
    var name: String? = null,
    /*列表用icon
    * */
    @SerializedName("ListIconLink")
    var listiconlink: String? = null,
    /*
    * 列表敘述
    * */
    @SerializedName("ListExplain")
    var listexplain: String? = null,
    /*
    * 詳細用icon
    * */
    @SerializedName("DetIconLink")
    var deticonlink: String? = null,
    /*
    * 詳細標題
    * */
    @SerializedName("DetTitle")
    var detTitle: String? = null,
    /*
    * 詳細用Explain文字
    * */
    @SerializedName("DetExplainText")
    var detexplaintext: String? = null,
    /*
    * 詳細用Explain連結
    * */
    @SerializedName("DetExplainLink")
    var detexplainlink: String? = null,
    /*
    * 此計畫目前是否允許使用
    * */
    @SerializedName("IsEnable")
    var isenable: Boolean? = null,
    /*
    * 此計畫目前是否允許使用 折扣行為
    * */
    @SerializedName("IsDiscount")
    var isDiscount: Boolean? = null,
    /*
    * 此計畫目前是否允許使用 集點行為
    * */
    @SerializedName("IsReward")
    var isreward: Boolean? = null,
    /*
    * 此計畫目前是否允許使用 需先綁定行為
    * */
    @SerializedName("IsBindCreditCard")
    var isBindCreditCard: Boolean? = null
) : Parcelable {

    /*nullable values are preceded by a presence flag (1 = present, 0 = null)*/
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    /**
     * Returns true when type matches any of the four PointType entries. A null type or an unknown
     * number makes fromInt return null, which falls to false; for example, type 2 gives true and
     * type 9 gives false.
     */
    fun isOnline(): Boolean = when (PointType.fromInt(type)) {
        PointType.Happy_Go,
        PointType.UUPON,
        PointType.CTBC,
        PointType.Asia_Miles -> true
        else -> false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local so the smart cast to Int holds, since a var property could change
        // between the check and the write.
        val type = type
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(listiconlink)
        parcel.writeString(listexplain)
        parcel.writeString(deticonlink)
        parcel.writeString(detTitle)
        parcel.writeString(detexplaintext)
        parcel.writeString(detexplainlink)
        val isenable = isenable
        if (isenable != null) {
            parcel.writeInt(1)
            // For example, isenable false is written as 1 then 0, which the reader turns back into
            // present and false; null writes a single 0 and reads back as null.
            parcel.writeInt(if (isenable) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val isDiscount = isDiscount
        if (isDiscount != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDiscount) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val isreward = isreward
        if (isreward != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isreward) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val isBindCreditCard = isBindCreditCard
        if (isBindCreditCard != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isBindCreditCard) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to rebuild this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PointSettingObj> {
        override fun createFromParcel(parcel: Parcel): PointSettingObj {
            return PointSettingObj(parcel)
        }

        /**
         * The array slots stay null for the caller to fill.
         */
        override fun newArray(size: Int): Array<PointSettingObj?> {
            return arrayOfNulls(size)
        }
    }
}
