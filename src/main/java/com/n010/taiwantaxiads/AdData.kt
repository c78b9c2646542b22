/*
 * Holds one ad material as a flat record that joins post fields, material file details (path,
 * size, md5, play seconds), display text, click and tracking URLs, and an optional Google Mobile
 * Ads native ad.
 */
package com.n010.taiwantaxiads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * All fields are read-only except playStatus, which defaults to 1; nativeAd may be null.
 */
data class AdData(
    val postId: Long,
    val postName: String,
    val beginDate: String,
    val endDate: String,
    val postStatus: String,
    val materialId: Long,
    val distributorId: String,
    val category: String,
    val materialName: String,
    val filePath: String,
    val fileSize: Long,
    val md5: String,
    val playSeconds: Int,
    val materialStatus: String,
    val title: String,
    val description: String,
    val ctaButton: String,
    val ctaUrl: String,
    val clickTracking: String,
    val nativeAd: NativeAd?,
    var playStatus: Int? = 1,
)
