/*
 * Carries a version-check response, an optional Result plus an optional force-update flag, across
 * Android Parcel boundaries. writeToParcel writes the fields in order and the private Parcel
 * constructor reads them back in the same order, so the two must change together.
 */
package dbx.weltavan.api_dispatch.dispatch_rep

import android.os.Parcel
import android.os.Parcelable
import dbx.weltavan.api_dispatch.Result
import java.io.Serializable

data class CheckAppVersionRep(
        val Result : Result? = null,
        val IsForceUpdate : Boolean? = null
        ) : Parcelable {

    private constructor(parcel: Parcel) : this(
            Result = parcel.readSerializable() as Result?,
            IsForceUpdate = if (parcel.readInt() == 0) null else parcel.readInt() != 0) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Result goes first, so the Parcel constructor has to read it first too.
        parcel.writeSerializable(this.Result as Serializable?)
        // A presence flag, followed by the value only when it is set
        if (this.IsForceUpdate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.IsForceUpdate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckAppVersionRep> {
        override fun createFromParcel(parcel: Parcel): CheckAppVersionRep {
            return CheckAppVersionRep(parcel)
        }

        override fun newArray(size: Int): Array<CheckAppVersionRep?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckAppVersionRep> = Creator()
    }
}
