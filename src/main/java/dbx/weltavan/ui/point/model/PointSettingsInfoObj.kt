/*
 * Groups the server's plan list with the explain link and the per-plan info objects, and makes the
 * whole group Parcelable. The settings list is flattened by calling each PointSettingObj's own
 * writeToParcel and rebuilt through that class's CREATOR, so both classes' orders must match on
 * each side. The four info objects go through Java serialization, so they must be Serializable.
 */
package dbx.weltavan.ui.point.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dbx.weltavan.api_dispatch.dispatch_obj.AsiaMilesCardInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.CtbcBankInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj
import java.util.ArrayList

/*會員點數 多個計畫*/
data class PointSettingsInfoObj constructor(
    /*detail確認按鈕連結
    * */
    @SerializedName("ExplainLink")
    var explainLink: String? = null,
    /*會員點數設定*/
    @SerializedName("Settings")
    var settings: List<PointSettingObj>?,

    /*快樂購 點數資訊*/
    @SerializedName("HappyGoInfo")
    var happyGoInfo: HappyGoInfoObj? = null,

    /*UUPON 點數資訊*/
    @SerializedName("UUPONInfo")
    var uuponinfo: UUPONInfoObj? = null,
    /*亞洲萬里通 點數資訊*/
    @SerializedName("AsiaMilesInfo")
    var asiamilesinfo: AsiaMilesCardInfoObj? = null,
    /*中國信託 點數資訊*/
    @SerializedName("CtbcBankInfo")
    var ctbcBankInfo: CtbcBankInfoObj? = null
) : Parcelable {
    /*settings: presence flag, then count and each item*/
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() != 0) {
            // Reads the count written by writeToParcel, then exactly that many items; for example,
            // flag 1 and count 2 yields a list of two.
            val size = source.readInt()
            ArrayList<PointSettingObj>(size).apply {
                repeat(size) { add(PointSettingObj.CREATOR.createFromParcel(source)) }
            }
        } else {
            // Flag 0 means settings was null, which stays distinct from an empty list (flag 1,
            // count 0).
            null
        },
        source.readSerializable() as HappyGoInfoObj?,
        source.readSerializable() as UUPONInfoObj?,
        source.readSerializable() as AsiaMilesCardInfoObj?,
        source.readSerializable() as CtbcBankInfoObj?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(explainLink)
        // The local copy lets the smart cast to a non-null list hold.
        val settings = settings
        if (settings != null) {
            writeInt(1)
            writeInt(settings.size)
            for (obj in settings) {
                obj.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
        // These are read back in this same order, and a null written here comes back as null.
        writeSerializable(happyGoInfo)
        writeSerializable(uuponinfo)
        writeSerializable(asiamilesinfo)
        writeSerializable(ctbcBankInfo)
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PointSettingsInfoObj> =
            object : Parcelable.Creator<PointSettingsInfoObj> {
                override fun createFromParcel(source: Parcel): PointSettingsInfoObj =
                    PointSettingsInfoObj(source)

                override fun newArray(size: Int): Array<PointSettingsInfoObj?> = arrayOfNulls(size)
            }
    }

}
