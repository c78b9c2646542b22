/*
 * Codes the device operating system as an integer, 1 or 2.
 */
package dbx.weltavan.v9.base.model.enums

enum class DeviceOsType(val value: Int) {
    ANDROID(1),
    IOS(2)
}
