/*
 * Gson-parsed entry with a title, an integer classification type and a list of detail objects.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields are mutable and stay null when their JSON key is missing.
 */
data class LifeServiceObj(

        @SerializedName( "Title"               ) var title              : String?                    = null,
        @SerializedName( "ClassificationType"  ) var classificationType : Int?                       = null,
        @SerializedName( "Content"             ) var content            : List<LifeServiceDetailObj>? = null

) : Serializable
