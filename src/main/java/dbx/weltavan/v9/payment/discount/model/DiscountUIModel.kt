/*
 * Holds one discount row: a DiscountType plus up to three nullable payloads, with its Parcelable
 * form written by hand. writeToParcel writes the type first. Then, in a fixed order, it writes a
 * 0/1 presence flag for each payload, followed by that payload's own parcel data when present.
 * CREATOR reads the fields back in the same order.
 */
package dbx.weltavan.v9.payment.discount.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DiscountUIModel(
    val type: DiscountType,
    var discountTitleUIModel: DiscountTitleUIModel? = null,
    var pointSettingUIInfo: PointSettingUIInfo? = null,
    var carTicketUIModel: CarTicketUIModel? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountUIModel> =
            object : Parcelable.Creator<DiscountUIModel> {
                // The read order must match writeToParcel exactly: type, then title, then point
                // setting, then car ticket, each behind its flag. Changing the order on only one
                // side makes every later field misread.
                override fun createFromParcel(parcel: Parcel): DiscountUIModel {
                    // Each optional field is preceded by a presence flag (0 = null)
                    return DiscountUIModel(
                        DiscountType.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<DiscountTitleUIModel>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else PointSettingUIInfo.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<CarTicketUIModel>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<DiscountUIModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type has no presence flag because it is never null, and createFromParcel reads it
        // before any flag.
        type.writeToParcel(dest, flags)
        discountTitleUIModel.let {
            if (it == null)
                dest.writeInt(0)
            else {
                // Flag 1 tells the reader that a payload follows. With flag 0 nothing else is
                // written for this field, so a null payload costs one int.
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        pointSettingUIInfo.let {
            if (it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        carTicketUIModel.let {
            if (it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

}
