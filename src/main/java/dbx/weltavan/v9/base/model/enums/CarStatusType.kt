package dbx.weltavan.v9.base.model.enums

enum class CarStatusType(val value: Int) {
    /**
     * Texts containing %s take a formatted argument when shown.
     */
    DRIVER_ARRIVED_AFTER(1), /*司機在%s後抵達*/
    TASK_START_IN(2),  /*夥伴仍有派工，您的任務將在%s後開始*/
    DRIVER_COMING_SOON(3),  /*本車即將接您*/
    DRIVER_ARRIVED(4),  /*本車已經抵達*/
    DRIVER_IS_COMING(5), /*本車即將抵達*/
    TRAFFIC_CONGESTION(6), /*路況壅塞，車子將晚點到達*/
    DRIVER_WILL_CONTACT(7), /*司機即將與您聯繫*/
}
