/*
 * Renders PaymentContent in previews for call-car, multiple-car and fixed-fare cases, each built
 * from its own PaymentDiscountData preview factory inside a Material Surface. Most previews send
 * intents to dummyOnContentIntent, while the fixed-fare preview passes an empty lambda, so no
 * preview changes state when tapped.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(
	showBackground = true,
	name = "已打車中綁定付款",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForCallCarInCarPayment() {
	Surface {
		PaymentContent(
			data = PaymentDiscountData.previewForCallCarInCarPayment(),
			onIntent = ::dummyOnContentIntent
		)
	}
}

@Preview(
	showBackground = true,
	name = "一般叫車",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForCallCarHasCoupon() {
	Surface {
		PaymentContent(
			data = PaymentDiscountData.previewForCallCarHasCoupon(),
			onIntent = ::dummyOnContentIntent
		)
	}
}

@Preview(
	showBackground = true,
	name = "一般叫車",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForCallCarHasPointList() {
	Surface {
		PaymentContent(
			data = PaymentDiscountData.previewForCallCarHasPointList(),
			onIntent = ::dummyOnContentIntent
		)
	}
}

@Preview(
	showBackground = true,
	name = "一般叫車-點數+優惠券",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForCallCarHasCouponAndPointList() {
	Surface {
		PaymentContent(
			data = PaymentDiscountData.previewForCallCarHasCouponAndPointList(),
			onIntent = ::dummyOnContentIntent
		)
	}
}

@Preview(
	showBackground = true,
	name = "多車下單",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForMultipleCar() {
	// The Surface supplies the Material background and content colors that PaymentContent reads
	// when it is previewed outside a full app theme.
	Surface {
		PaymentContent(
			data = PaymentDiscountData.previewForMultipleCar(),
			onIntent = ::dummyOnContentIntent
		)
	}
}

@Preview(
	showBackground = true,
	name = "公司/企業",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForFixedFare() {
	Surface {
		// This preview uses the single-car factory previewForFixedFareOneCar and an inline no-op
		// lambda instead of dummyOnContentIntent.
		PaymentContent(
			data = PaymentDiscountData.previewForFixedFareOneCar(),
			onIntent = {}
		)
	}
}
