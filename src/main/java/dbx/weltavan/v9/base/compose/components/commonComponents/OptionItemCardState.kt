/*
 * Lists the six states an option item card can be in.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

enum class OptionItemCardState {
    Default,       // 正常
    Select,    // 已選取
    Disable,      //disable
    Error,     //錯誤
    Editing,
    EditingDisable
}
