/*
 * Groups an ad post's materials with cache and device ids; isImpression alone is mutable and
 * starts false.
 */
package com.n010.taiwantaxiads

data class AdPost(
    val cacheId: Long,
    val postId: Long,
    val deviceId: Long,
    val postMaterials: List<AdData>,
    val impression: String?,
    var isImpression: Boolean = false
)
