/*
 * Renders PaymentContent in Android Studio previews for airport cases, with one private composable
 * per PaymentDiscountData preview factory. Each wraps the content in a Material Surface and passes
 * an empty onIntent lambda, so these previews show the layout but never react to taps.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * backgroundColor is an ARGB value whose leading FF makes it opaque. It is drawn only because
 * showBackground is true, and showSystemUi = false renders the composable without device chrome.
 */
@Preview(
	showBackground = true,
	name = "已打車中機場綁定付款",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForAirPortInCarPayment() {
	Surface {
		PaymentContent(
			data = PaymentDiscountData.previewForAirPortInCarPayment(),
			onIntent = {}
		)
	}
}

@Preview(
	showBackground = true,
	name = "機場預約",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForAirPortHasCoupon() {
	Surface {
		PaymentContent(
			data = PaymentDiscountData.previewForAirPortHasCoupon(),
			onIntent = {}
		)
	}
}

@Preview(
	showBackground = true,
	name = "機場預約",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForAirPortHasPointList() {
	Surface {
		PaymentContent(
			data = PaymentDiscountData.previewForAirPortHasPointList(),
			onIntent = {}
		)
	}
}

@Preview(
	showBackground = true,
	name = "機場預約-點數+優惠券",
	showSystemUi = false,
	backgroundColor = 0xFFD8E1E8
)
@Composable
private fun PaymentContentPreviewForAirPortHasCouponAndPointList() {
	Surface {
		PaymentContent(
			data = PaymentDiscountData.previewForAirPortHasCouponAndPointList(),
			onIntent = {}
		)
	}
}
