/*
 * Holds integer codes passed between Activities, with result codes and request codes nested
 * separately as compile-time constants reachable as ActivityConstants.ResultCode.NAME.
 */
package dbx.weltavan.v9.base.constants

/**
 * 統一管理 Activity 之間回傳 resultCode 與 requestCode 數值
 */
class ActivityConstants {
    /**
     * resultCode 數值
     *
     */
    class ResultCode {
        companion object {
            const val ACTIVITY_START_RIDE_CAR = 18001
            const val ACTIVITY_START_RIDE_MULTITASK = 18002
            const val ACTIVITY_START_CALL_CAR_HOME = 18003
            const val ACTIVITY_START_SCHEDULE_PAGE = 18004
            const val ACTIVITY_START_AIRPORT = 18006
        }
    }

    /**
     * requestCode 數值
     *
     */
    class RequestCode {
        companion object {
            /**
             * Request codes use the 30000 range, apart from the 18000-range result codes.
             */
            const val ACTIVITY_ON_SEARCH_CAR = 30001
            const val ACTIVITY_ON_MAIN_PAGE = 30002
        }
    }
}
