/*
 * Shows the result of a payment as a navigation graph with three destinations: success, failure
 * and rating. The inputs choose the start destination. A remembered grade carries the rating
 * picked on the success screen over to the rating screen. Each destination gets its view model
 * from Koin, hands it the incoming models, sets the status bar colour and draws its screen. Close,
 * send and error events leave through the callbacks.
 */
package dbx.weltavan.v9.payment.result.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.navigation.Screen
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.payment.result.failed.PaymentFailScreen
import dbx.weltavan.v9.payment.result.failed.PaymentFailViewModel
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.rating.RatingScreen
import dbx.weltavan.v9.payment.result.rating.RatingViewModel
import dbx.weltavan.v9.payment.result.success.PaymentSuccessScreen
import dbx.weltavan.v9.payment.result.success.PaymentSuccessViewModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun PaymentResultNavGraph(
	modifier : Modifier = Modifier, navController : NavHostController, obj : ImmediateReceiptObj?,
	successModel : PaymentSuccessModel?,
	failModel : PaymentFailModel?,
	onSuccessClosed : (ReviewTaskModel?) -> Unit,
	onFailClosed : () -> Unit,
	onSendRating : (ReviewTaskModel) -> Unit,
	onCancelReRating : () -> Unit,
	onShowError : (String?) -> Unit,
	onShowBackBottomSheet : (onConfirm : () -> Unit) -> Unit,
	onChangeStatusBarColor : (Int) -> Unit
) {
	val startDestination = when {
		// The checks run in order, so an existing rating model opens the rating screen even when
		// the payment did not succeed. Otherwise a successful receipt or a signing flag opens
		// success, and anything else falls through to the failure screen.
		successModel?.ratingModel != null -> Screen.Rating.route
		(obj?.isPaymentSuccess() == true) || successModel?.isSigning == true -> Screen.PaymentSuccess.route
		else -> Screen.PaymentFail.route
	}
	// Grade picked on the success screen, read by the rating destination. It is remembered, so
	// it survives recomposition of this function.
	var rating by remember { mutableStateOf(0f) }
	NavHost(navController = navController, startDestination = startDestination, modifier = modifier) {
		composable(route = Screen.PaymentSuccess.route) {
			val vm = koinViewModel<PaymentSuccessViewModel>()
			// These setters run on every composition of this destination, so the view model always
			// gets the current inputs.
			vm.setImmediateReceiptObj(obj)
			vm.setPaymentSuccessModel(successModel)

			onChangeStatusBarColor(R.color.gray_150)

			PaymentSuccessScreen(
				modifier = Modifier,
				model = vm,
				onRatingChanged = { grade ->
					navController.navigate(Screen.Rating.route)
					rating = grade
				},
				onSuccessClosed = onSuccessClosed
			)

			// This runs after the screen is emitted and again on each recomposition of this
			// destination.
			vm.setBeBitEventForPurchase(successModel?.jobId, obj?.amountPayable)
		}

		composable(route = Screen.PaymentFail.route) {
			val vm = koinViewModel<PaymentFailViewModel>()
			vm.setImmediateReceiptObj(obj)
			vm.setPaymentFailModel(failModel)

			onChangeStatusBarColor(R.color.gray_150)

			PaymentFailScreen(
				modifier = Modifier,
				model = vm,
				onClose = { onFailClosed() }
			)
		}

		composable(route = Screen.Rating.route) {
			// When an existing rating is edited, its stored grade replaces any grade from the
			// success screen. A null grade becomes 0.
			if (successModel?.ratingModel != null) {
				rating = successModel.ratingModel?.rating ?: 0f
			}

			val vm = koinViewModel<RatingViewModel>()
			vm.setPaymentSuccessModel(successModel)
			vm.updateRating(rating)

			onChangeStatusBarColor(R.color.white)

			RatingScreen(
				modifier = Modifier,
				model = vm,
				onNavigateUp = remember(successModel, navController, onCancelReRating) {
					{
						// A fresh rating came from the success screen, so it goes back there. When
						// an existing rating is edited, the graph started on this screen, so the
						// callback handles cancelling instead.
						if (successModel?.ratingModel == null) navController.navigateUp() else onCancelReRating()
					}
				},
				onSendRating = onSendRating,
				onShowError = onShowError,
				onShowBackBottomSheet = remember(onShowBackBottomSheet) {
					{ callback ->
						onShowBackBottomSheet(callback)
					}
				})
		}
	}
}
