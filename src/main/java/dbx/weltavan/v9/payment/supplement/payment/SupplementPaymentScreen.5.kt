package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.model.api_object.ArrearsDetailsObj
import dbx.weltavan.v9.base.model.api_object.TranTypeEnum
import dbx.weltavan.v9.base.util.TimeUtil

/**
 * Trip summary: route, task time, the amount labelled by transaction type, then the type-specific
 * info block.
 */
@Composable
private fun JobStatusBlock(
    modifier: Modifier = Modifier,
    obj: ArrearsDetailsObj?,
    onCancelPolicyClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        LocationBlock(
            title = obj?.serviceName,
            from = obj?.from?.address,
            to = obj?.to?.address,
            count = 2,
            enabled = false
        )
        Divider(modifier = Modifier.padding(vertical = 8.dp), color = gray250)
        InfoContent(
            label = stringResource(id = R.string.common_title_task_time),
            value = getJobTime(obj?.jobTime),
        )

        // tranType holds the enum's raw value, so it is compared with .value. A null obj, null
        // tranType or unlisted type falls back to the payment-fail amount label.
        val label = when (obj?.tranType) {
            TranTypeEnum.INSURANCE_FEE.value -> stringResource(R.string.common_label_payment_insurance)
            TranTypeEnum.RESERVATION_TIP.value -> stringResource(R.string.pay_detail_title_reserve_fee)
            TranTypeEnum.CANCELLATION_FEE.value -> stringResource(R.string.pay_detail_title_cancellation_fee)
            else -> stringResource(R.string.common_title_payment_fail_amount)
        }
        // The first "$" is a literal currency sign, so an amount of 120 shows as "$120".
        InfoContent(
            modifier = Modifier.padding(top = 4.dp),
            label = label,
            value = "$${obj?.amount}"
        )

        InfoBlock(
            modifier = Modifier.padding(top = 12.dp),
            tranType = obj?.tranType,
            onCancelPolicyClick = onCancelPolicyClick
        )
    }
}

// Formats the job time as "date weekday H 時 M 分".
@Composable
private fun getJobTime(time: Long?): String {
    val context = LocalContext.current
    return TimeUtil.getCompleteTimeValue(time, context).let { values ->
        val date = values[0]
        val week = values[1]
        // toInt drops leading zeros, so "09:05" shows as "9 時 5 分". values[3] must hold
        // "hour:minute" with numeric parts, or split/toInt throws.
        val hour = values[3].split(":")[0].toInt()
        val minute = values[3].split(":")[1].toInt()
        "$date $week ${hour.toString()} 時 ${minute.toString()} 分"
    }
}
