/*
 * Keeps three composable lambdas as fields, created once when the object is initialized: two call
 * BoundPaymentDialogContent with FakeData.boundPaymentList, the bound option selected and empty
 * callbacks, one of them inside a Surface, and the third draws a primaryBlue add-payment label
 * followed by the ic_add icon.
 */
package dbx.weltavan.v9.payment_discount.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.model.mock.FakeData

object ComposableSingletonsBoundPaymentDialog {
  
  internal val `lambda-555438039`: @Composable () -> Unit =  {
      BoundPaymentDialogContent(
          boundPaymentList = FakeData.boundPaymentList,
          isBoundSelected = true,
          onPaymentSelected = {},
          onAddPayment = {}
      )
  }
  
  /**
   * Unlike the lambda above, this one wraps the content in a Surface, which supplies a themed
   * background and content color.
   */
  internal val `lambda-1975477019`: @Composable () -> Unit =  {
      Surface {
          BoundPaymentDialogContent(
              boundPaymentList = FakeData.boundPaymentList,
              isBoundSelected = true,
              onPaymentSelected = {},
              onAddPayment = {}
          )
      }
  }
  
  /**
   * The RowScope receiver means callers must invoke it inside a Row, and the body still builds its
   * own inner Row.
   */
  internal val lambda387115127: @Composable RowScope.() -> Unit = {
      val typography = myTypography.button1
      
      Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
      ) {
          
          Text(
              text = stringResource(id = R.string.payment_title_add_Binding_payment),
              style = typography,
              color = primaryBlue
          )
          
          // Start padding of 4.dp spaces the icon from the label, and tint recolors the drawable
          // with primaryBlue.
          Icon(
              painter = painterResource(id = R.drawable.ic_add),
              contentDescription = "新增支付方式",
              modifier = Modifier.padding(start = 4.dp),
              tint = primaryBlue
          )
      }
  }
}
