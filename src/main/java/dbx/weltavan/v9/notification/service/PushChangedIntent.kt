package dbx.weltavan.v9.notification.service

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class PushChangedIntent : Intent {

    constructor() : super() {
        action = ACTION
    }

    protected constructor(parcel: Parcel) : super()

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val ACTION = "PUSH_CHANGED_ACTION"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PushChangedIntent> {
            override fun createFromParcel(parcel: Parcel): PushChangedIntent {
                return PushChangedIntent(parcel)
            }

            override fun newArray(size: Int): Array<PushChangedIntent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
