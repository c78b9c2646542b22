package dbx.weltavan.v9.car.new_ride_setting.model

/**
 * 車輛數量選擇模式
 * - SINGLE：單台
 * - MULTIPLE：多台
 */
enum class VehicleCountMode { SINGLE, MULTIPLE }
