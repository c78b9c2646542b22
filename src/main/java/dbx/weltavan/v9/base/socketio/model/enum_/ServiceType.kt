/*
 * Pairs each service type with an integer code; only code 0 is defined.
 */
package dbx.weltavan.v9.base.socketio.model.enum_

/**
 * 服务类型
 */
enum class ServiceType(val value: Int) {
    ORDER_CAR_SERVICE(0)

}
