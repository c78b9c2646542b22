package dbx.weltavan.v9.base.model.enums

/**
 * Codes are grouped by thousands: 1xxx taxi, 2xxx diversified, 3xxx airport, 4xxx designated
 * driver, and so on. -1 means no mode.
 */
private const val MODE_NONE = -1

private const val MODE_TAXI = 1000

private const val MODE_DIVERSIFIED_COMFORT = 2001

private const val MODE_DIVERSIFIED_LUXURY = 2002

private const val MODE_DIVERSIFIED_BUSINESS = 2003

private const val MODE_DIVERSIFIED_BABY = 2004

private const val MODE_AIRPORT_TAXI = 3001

private const val MODE_AIRPORT_DIVERSIFIED_COMFORT = 3002

private const val MODE_AIRPORT_DIVERSIFIED_LUXURY = 3003

private const val MODE_AIRPORT_DIVERSIFIED_BUSINESS = 3004

private const val MODE_DESIGNATED_DRIVER = 4000

private const val MODE_DESIGNATED_DRIVER_FOR_HOUR = 4001

private const val MODE_MOVING = 6000

private const val MODE_JUMP_START = 7000

private const val MODE_ASSIST = 5000

private const val MODE_JP_BOOKING = 9001

private const val MODE_JP_NOW = 9002

private const val MODE_ADVERTISEMENT = 9999

/**
 * These extra modes are still in the 1xxx taxi range, and priority variants sit under 1200.
 */
private const val MODE_GREEN_ENERGY = 1100  //綠能車
private const val MODE_FAST_PRIORITY = 1200// 優先叫車
private const val MODE_PRIORITY_TAXI = 1201  //優先叫一般車
private const val MODE_PRIORITY_DIVERSIFIED = 1202 //優先叫計程車
private const val MODE_PET = 1300 // 毛孩車
