package dbx.weltavan.v9.remote_config

object DropOffRemoteConfig {

    /**
     * Fallback when the stage text does not parse as an Int, e.g. "2.5" yields 2.
     */
    private const val DEFAULT_SKIP_BUTTON_UI_STAGE = 2

    /**
     * 取得 Drop-Off 跳過按鈕的 UI 階段設定
     *
     * 來源：
     * - Firebase Remote Config：`dropoff_skip_btn_ui_stage`
     *
     * 預設值：
     * - 當值無法解析為整數時，回傳 [DEFAULT_SKIP_BUTTON_UI_STAGE]。
     *
     * @return 解析後的整數 UI 階段設定值
     */
    fun getSkipButtonUiStage(): Int {
        return RemoteConfigManager
            .getConfigSource(REMOTE_CONFIG_DROPOFF_SKIP_BTN_UI_STAGE)
            .intStrictOrDefault(DEFAULT_SKIP_BUTTON_UI_STAGE)
    }
}
