/*
 * Holds a single key naming the edit-address flag for this screen.
 */
package dbx.weltavan.v9.japancallcar.callcarchose

enum class JapanCallCarExtraKey {
    KEY_IS_EDIT_ADDRESS
}
