/*
 * Version-check request fields, namely car id, platform, phone, OS version and app version, that
 * can pass through an Android Parcel. writeToParcel and the private constructor must keep the same
 * order: CarID, then Platform, then the three strings. Any added field has to be written and read
 * at the same position.
 */
package dbx.weltavan.api_dispatch.dispatch_req

import android.os.Parcel
import android.os.Parcelable

data class CheckAppVersionReq(
        var CarID: Int? = null,
        var Platform: Int? = null,
        var Phone: String? = null,
        var Osversion: String? = null,
        var Appversion: String? = null
        ) : Parcelable {
    private constructor(parcel: Parcel) : this(
            CarID = if (parcel.readInt() == 0) null else parcel.readInt(),
            Platform = if (parcel.readInt() == 0) null else parcel.readInt(),
            Phone = parcel.readString(),
            Osversion = parcel.readString(),
            Appversion = parcel.readString()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag, followed by the value only when it is set
        CarID.let {
            parcel.writeInt(if (it == null) 0 else 1)
            // The value is skipped when null, which is why the reader takes a second int only
            // after a nonzero flag.
            if (it != null) parcel.writeInt(it)
        }
        Platform.let {
            parcel.writeInt(if (it == null) 0 else 1)
            if (it != null) parcel.writeInt(it)
        }
        // Strings are written directly because writeString accepts null and readString returns it.
        parcel.writeString(this.Phone)
        parcel.writeString(this.Osversion)
        parcel.writeString(this.Appversion)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckAppVersionReq> {
        override fun createFromParcel(parcel: Parcel): CheckAppVersionReq {
            return CheckAppVersionReq(parcel)
        }

        override fun newArray(size: Int): Array<CheckAppVersionReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckAppVersionReq> = Creator()
    }
}
