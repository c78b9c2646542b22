package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A task's redispatch: the job it was moved from, the job it was moved to (null or blank until
 * moved), and the state as a RedispatchStateType value.
 */
data class RedispatchObj(
    @SerializedName("OriginalJob")
    val originalJob: String? = null,

    @SerializedName("NewJobId")
    val newJobId: String? = null,

    @SerializedName("RedispatchState")
    val redispatchState: Int? = null
) : Serializable
