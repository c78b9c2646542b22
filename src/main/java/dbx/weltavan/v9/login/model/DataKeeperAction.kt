/*
 * Offers exactly two constants, Get and Set, in that order.
 */
package dbx.weltavan.v9.login.model

enum class DataKeeperAction {
    Get,
    Set
}
