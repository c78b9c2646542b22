/*
 * Each photo-upload mode pairs whether the upload box is shown with whether a photo is required.
 * Only REQUIRED demands a photo.
 */
package com.business.globalexpress.ui.screen.issuereport

enum class UploadPicRequirement(
    val shouldShowBox: Boolean,
    val isRequirePhoto: Boolean) {
    NOT_REQUIRED(shouldShowBox = false, isRequirePhoto = false),
    REQUIRED(shouldShowBox = true, isRequirePhoto = true),
    OPTIONAL(shouldShowBox = true, isRequirePhoto = false)
}
