/*
 * Holds two mutable strings mapped by Gson and, through @Parcelize, can be passed in a Bundle or
 * Intent.
 */
package com.business.globalexpress.data.model.api.api_obj

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DonateObj(
    @SerializedName( "SocialOrgTitle") var socialOrgTitle: String,
    @SerializedName("PreserveCode") var preserveCode: String
) : Parcelable
