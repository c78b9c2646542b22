package com.business.globalexpress.ui.components.common

/**
 * Names the kinds of permission that callers can tell apart.
 */
enum class PermissionType{
    Location,Camera,Contacts
}
