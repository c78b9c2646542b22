package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Confirm request.
 *
 * @property getName The origin contact name.
 * @property getPhone The origin contact phone number.
 * @property getAddressRemark The origin address remark.
 * @property getRemarks The remarks.
 * @property sendName The send contact name.
 * @property sendPhone The send contact phone number.
 * @property sendAddressRemark The send address remark.
 * @property sendRemarks The send remarks.
 */
data class ConfirmRequest(
    @SerializedName("Origin_name")
    var getName: String = "",

    @SerializedName("Origin_phone")
    var getPhone: String = "",

    @SerializedName("Origin_AddrRemark")
    var getAddressRemark: String? = null,

    @SerializedName("Remarks")
    var getRemarks: String? = null,

    @SerializedName("Send_name")
    var sendName: String = "",

    @SerializedName("Send_phone")
    var sendPhone: String = "",

    @SerializedName("Send_AddrRemark")
    var sendAddressRemark: String? = null,

    @SerializedName("Send_remarks")
    var sendRemarks: String? = null
) : BaseRequest()
