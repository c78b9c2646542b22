/*
 * Lists the three discount row kinds and parcels each one by its constant name, so the integer
 * value takes no part in parceling.
 */
package dbx.weltavan.v9.payment.discount.model

import android.os.Parcel
import android.os.Parcelable

enum class DiscountType(val value: Int): Parcelable {
    TITLE(0),
    POINT_SETTING(1),
    CAR_TICKET(2);

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountType> =
            object : Parcelable.Creator<DiscountType> {
                override fun createFromParcel(parcel: Parcel): DiscountType {
                    // This reads back the name that writeToParcel wrote. An unknown name makes
                    // valueOf throw IllegalArgumentException, and a null string fails the non-null
                    // assertion.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<DiscountType?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
