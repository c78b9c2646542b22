/*
 * Request body whose one added field, Id, defaults to null on top of BaseRequest.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class AnnouncementDeleteRequest(
    @SerializedName("Id")
    var id: Int? = null,

    ): BaseRequest()
