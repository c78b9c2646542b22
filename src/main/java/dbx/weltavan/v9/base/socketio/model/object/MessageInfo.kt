/*
 * Holds one chat message as Gson maps it from capitalized JSON keys; every field is nullable with
 * a null default, so absent keys stay null.
 */
package dbx.weltavan.v9.base.socketio.model.`object`

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * role and isRead stay raw Ints rather than RoleType or IsReadType constants, so codes outside
 * those enums pass through unchecked.
 */
data class MessageInfo(

    /**
     * 訊息編號
     */
    @SerializedName("Id")
    var id: Long? = null,

    /**
     * 訊息內容
     */
    @SerializedName("Message")
    var message: String? = null,

    /**
     * 角色編號
     */
    @SerializedName("RoleId")
    var roleId: String? = null,

    /**
     * 角色類型
     */
    @SerializedName("Role")
    var role: Int? = null,

    /**
     * 服務類型
     */
    @SerializedName("Service")
    var service:Int? = null,

    /**
     * 時間戳
     */
    @SerializedName("Time")
    var time: Long? = null,

    /**
     * 已讀類型
     */
    @SerializedName("IsRead")
    var isRead: Int? = null,


    ) : Serializable
