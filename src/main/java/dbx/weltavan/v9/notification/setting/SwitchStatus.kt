/*
 * Switch display states; LOADING marks a server save still in flight.
 */
package dbx.weltavan.v9.notification.setting

enum class SwitchStatus {
    ON,
    OFF,
    LOADING
}
