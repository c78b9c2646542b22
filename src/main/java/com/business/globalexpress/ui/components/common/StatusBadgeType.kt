package com.business.globalexpress.ui.components.common

/**
 * Each value needs a matching color branch in StatusBadge.
 */
enum class StatusBadgeType {
    SUCCESS,    // 성공 (초록색 배경)
    ERROR,      // 에러 (빨간색 배경)
    WAITING,     // 대기 중 (주황색 배경)
    PROCESSING,  // 처리 중 (연한 초록색 배경)
    CANCEL,     // 취소 (회색 배경)
    /**
     * Red background with white text.
     */
    NEWFEED,
    CUSTOM,     // 커스텀 색상
}
