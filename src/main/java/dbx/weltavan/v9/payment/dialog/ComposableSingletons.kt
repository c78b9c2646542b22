/*
 * Holds three fixed composable lambdas. Each one calls PaymentStatementDialogContent with a
 * PaymentStatementDialogUiModel built from hard-coded strings, two booleans and a list of
 * PaymentStatementRow label/value pairs. They take no input and share no state, so each renders
 * the same content every time it runs.
 */
package dbx.weltavan.v9.payment.dialog

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    @JvmField
    val lambda1784082560: @Composable () -> Unit = {
        PaymentStatementDialogContent(
            PaymentStatementDialogUiModel(
                "預估車資",
                "$1070",
                true,
                true,
                listOf(
                    PaymentStatementRow("輸入車資", "$900"),
                    PaymentStatementRow("費率", "x 1.2"),
                    PaymentStatementRow("叫車小費", "$50"),
                    PaymentStatementRow("獎勵小費", "$30"),
                    PaymentStatementRow("預約小費", "$40"),
                    PaymentStatementRow("安全座椅費用", "$150"),
                    PaymentStatementRow("司機名稱", "王小明"),
                    PaymentStatementRow("車牌號碼", "ABC-1234"),
                    PaymentStatementRow("付款方式", "綁定付款"),
                    PaymentStatementRow("乘車事由", "出差"),
                )
            )
        )
    }

    /**
     * Passes false, false and five rows, and its headline amount equals its single $900 fare row.
     */
    @JvmField
    val lambda648362800: @Composable () -> Unit = {
        PaymentStatementDialogContent(
            PaymentStatementDialogUiModel(
                "應付車資",
                "$900",
                false,
                false,
                listOf(
                    PaymentStatementRow("車資金額", "$900"),
                    PaymentStatementRow("司機名稱", "王小明"),
                    PaymentStatementRow("車牌號碼", "ABC-1234"),
                    PaymentStatementRow("付款方式", "QRCode 掃碼付款"),
                    PaymentStatementRow("乘車事由", "出差"),
                )
            )
        )
    }

    /**
     * Passes true then false, the only mix of the two flags among these samples, with nine rows.
     */
    @JvmField
    val lambda558666894: @Composable () -> Unit = {
        PaymentStatementDialogContent(
            PaymentStatementDialogUiModel(
                "預估車資",
                "$1420",
                true,
                false,
                listOf(
                    PaymentStatementRow("起步價", "$780"),
                    PaymentStatementRow("里程費", "$300"),
                    PaymentStatementRow("固定加價", "$120"),
                    PaymentStatementRow("系統維護費", "$80"),
                    PaymentStatementRow("等候費", "$60"),
                    PaymentStatementRow("叫車小費", "$50"),
                    PaymentStatementRow("司機名稱", "王小明"),
                    PaymentStatementRow("付款方式", "企業簽單"),
                    PaymentStatementRow("乘車事由", "應酬代駕"),
                )
            )
        )
    }
}
