package dbx.weltavan.v9.base.compose.components.commonComponents

/**
 * 列表項目呈現方式。
 *
 * - [Standalone]：單一 item 獨佔圓角白底（不需再疊上層 Card）。
 * - [ListGrouped]：列表內連續 item：僅首尾圓角、內緣分隔線、與群組共用水平內距。
 * - [ListPlainDivider]：純分隔線列表，無卡片白底／陰影；與 [OptionItemCardState] 之選取底色等無關。
 */
enum class OptionItemPresentation {
    /**
     * ListGrouped rounds only first and last items, so single items use Standalone.
     */
    Standalone,
    ListGrouped,
    /** 與 [ListGrouped] 相同之間距與連續分隔線，但不繪製卡片底色與裁切。 */
    ListPlainDivider
}
