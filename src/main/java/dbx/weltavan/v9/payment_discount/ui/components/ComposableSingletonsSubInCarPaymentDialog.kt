/*
 * Keeps two composable lambdas that call SubInCarPaymentDialogContent with
 * FakeData.subInCarPaymentItemList and its first item preselected, one wrapped in a Surface and
 * one bare.
 */
package dbx.weltavan.v9.payment_discount.ui.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import dbx.weltavan.v9.base.model.mock.FakeData

object ComposableSingletonsSubInCarPaymentDialog {
  
  internal val `lambda-601831048`: @Composable () -> Unit =  {
      Surface {
          // Indexing [0] requires the mock list to hold at least one item, otherwise it throws.
          SubInCarPaymentDialogContent(
              inCarPaymentList = FakeData.subInCarPaymentItemList,
              selectedSubPayment = FakeData.subInCarPaymentItemList[0],
              onPaymentSelected = {}
          )
      }
  }
  
  internal val `lambda-1558163140`: @Composable () -> Unit =  {
      SubInCarPaymentDialogContent(
          inCarPaymentList = FakeData.subInCarPaymentItemList,
          selectedSubPayment = FakeData.subInCarPaymentItemList[0],
          onPaymentSelected = {}
      )
  }
}
