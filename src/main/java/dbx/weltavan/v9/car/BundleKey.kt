/*
 * Seven key constants; each is a singleton, so equality checks compare by identity.
 */
package dbx.weltavan.v9.car

enum class BundleKey {
    KEY_CHOOSE_CAR_TYPE,
    KEY_CALL_CAR_TYPE,
    KEY_CALL_CAR_LOCATED_GIS_OBJ,
    EXTRA_KEY_VEHICLE,
    KEY_CALL_CAR_LOCATED_DESTINATION,
    KEY_BACK_STACK,
    CUSTOMER_INFO
}
