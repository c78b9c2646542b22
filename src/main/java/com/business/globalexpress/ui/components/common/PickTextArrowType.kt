/*
 * Selects which arrow direction a pick-text component draws.
 */
package com.business.globalexpress.ui.components.common

/**国家/服务组件后跟的箭头样式*/
enum class PickTextArrowType{
    Right,Down
}
