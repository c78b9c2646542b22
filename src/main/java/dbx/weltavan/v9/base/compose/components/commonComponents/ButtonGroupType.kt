package dbx.weltavan.v9.base.compose.components.commonComponents

/**
 * 按鈕類型
 * - ICON_AND_PRIMARY_BUTTON：ICON與PrimaryButton
 * - TIME_AND_PRIMARY_BUTTON：時間與PrimaryButton
 * - ONLY_PRIMARY_BUTTON：僅PrimaryButton
 */
enum class ButtonGroupType {
    // ICON與PrimaryButton
    ICON_AND_PRIMARY_BUTTON,

    // 時間與PrimaryButton
    TIME_AND_PRIMARY_BUTTON,

    // 僅PrimaryButton
    ONLY_PRIMARY_BUTTON
}
