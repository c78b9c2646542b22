/*
 * Pairs a PointSettingObj with a checked flag and a position, and parcels the three fields in
 * order. The object is written as a Serializable, the flag as an int, and then the position.
 */
package dbx.weltavan.v9.payment.discount.model

import android.os.Parcel
import android.os.Parcelable
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import java.io.Serializable

data class PointSettingUIInfo(val pointSettingObj: PointSettingObj, var isChecked: Boolean, var position: Int = -1) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointSettingUIInfo> =
            object : Parcelable.Creator<PointSettingUIInfo> {
                override fun createFromParcel(parcel: Parcel): PointSettingUIInfo {
                    return PointSettingUIInfo(
                        parcel.readSerializable() as PointSettingObj,
                        parcel.readInt() != 0,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PointSettingUIInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The cast throws ClassCastException at write time if the object is not Serializable. On
        // reading, the result of readSerializable is cast back to PointSettingObj.
        dest.writeSerializable(pointSettingObj as Serializable)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(position)
    }
}
