/*
 * Gson fills jobId from JobId; subclasses add each event's payload and inherit this key.
 */
package dbx.weltavan.v9.base.socketio.model.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An event that the chat server pushes to the app, for the chat of one job. */
open class BaseSocketIOOnResult : Serializable {
    @SerializedName("JobId")
    var jobId: String? = null
}
