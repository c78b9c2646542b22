/*
 * Holds the point-setting request fields with their Gson JSON names and makes them Parcelable so
 * they can be passed between Android components. Nullable Int and Boolean fields go into the
 * parcel as a presence flag followed by a value. The parcel constructor reads them back in the
 * exact order that writeToParcel writes them, so a field added to one must be added to the other
 * at the same place.
 */
package dbx.weltavan.ui.point.binding.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PointSettingReq(

    @SerializedName("UserId")
    var userId:String? = null,
    @SerializedName("KeyToken")
    var keyToken:String? =null,

    @SerializedName("Type")
    var type:Int?=null,

    @SerializedName("AccessToken")
    var accessToken:String?=null,

    @SerializedName("Signature")
    var signature:String?=null,

    @SerializedName("IsDiscount")
    var isDiscount:Boolean?=false,

    @SerializedName("DiscountType")
    var discountType:Int?=0,

    @SerializedName("IsReward")
    var isReward:Boolean?=false

):Parcelable{
    /**
     * For each nullable number, it reads a flag and reads the value only if the flag is nonzero.
     * For example, the ints 1, 0 give isDiscount = false, and a single 0 gives null. A null
     * written out comes back as null, not as the false or 0 default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()!=0)parcel.readInt()!=0 else null,
        if(parcel.readInt()!=0) parcel.readInt() else null,
        if(parcel.readInt()!=0) parcel.readInt()!=0 else null
    )


    /**
     * Strings are written directly, because Parcel.writeString accepts null. Each other field
     * writes 1 then its value, or 0 alone when it is null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(keyToken)
        this.type?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)

        parcel.writeString(accessToken)
        parcel.writeString(signature)

        this.isDiscount?.let {
            parcel.writeInt(1)
            // A Boolean is stored as 1 or 0, because the reader turns any nonzero int back into
            // true.
            parcel.writeInt(if(it) 1 else 0)
        }?:parcel.writeInt(0)

        this.discountType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)

        this.isReward?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        }?:parcel.writeInt(0)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find the Creator it uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PointSettingReq> {
        override fun createFromParcel(parcel: Parcel): PointSettingReq {
            return PointSettingReq(parcel)
        }

        override fun newArray(size: Int): Array<PointSettingReq?> {
            return arrayOfNulls(size)
        }
    }

}
