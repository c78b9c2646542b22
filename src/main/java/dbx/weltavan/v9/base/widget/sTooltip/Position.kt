package dbx.weltavan.v9.base.widget.sTooltip

/**
 * Usually tooltip is used in right top, bottom and left. This defines that.
 */
enum class Position {
    /**
     * Declaration order fixes the ordinals 0 to 3. Reordering changes them.
     */
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
