/*
 * Holds fixed composable lambdas that render sample states of the pick-text components:
 * single-line and two-line titled text, payment pick text and invoice pick text. Each content
 * lambda is paired with another that passes it to a Material Surface as its content. Because each
 * lambda is stored as a value in an object, it is created once and then reused.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.utils.DummyCreateHelper

// Preview content for the NextPickText components; each Surface wraps the content declared before it.
internal object `ComposableSingletons$NextPickTextKt` {
  internal val `lambda$-198339557`: @Composable () -> Unit = @Composable {
    SingleLineNextPickText(title = "我是標題", titleColor = black)
  }

  internal val `lambda$1775599575`: @Composable () -> Unit = @Composable {
    Surface(content = `lambda$-198339557`)
  }

  internal val `lambda$-260279544`: @Composable () -> Unit = @Composable {
    TwoLineNextPickText(title = "我是標題", subTitle = "我是副標題", titleColor = black, subTitleColor = black)
  }

  internal val `lambda$-1680318524`: @Composable () -> Unit = @Composable {
    Surface(content = `lambda$-260279544`)
  }

  internal val `lambda$28494044`: @Composable () -> Unit = @Composable {
    // Stacks the payment samples top to bottom and aligns them to the start, with 10 dp padding on
    // each, so every state shows in one view for comparison.
    Column(verticalArrangement=Arrangement.Top, horizontalAlignment=Alignment.Start) {
      // The two null-card entries differ only in isWarning, so they show the empty state with and
      // without the warning look.
      PayPickText(null, null, Modifier.padding(10.dp), hint = null, isWarning = false)
      PayPickText(null, null, Modifier.padding(10.dp), hint = null, isWarning = true)
      // Three card samples follow: an enabled default card with a coupon, the same card with a
      // null coupon, and a disabled card with a coupon. Here hint is an empty string rather than
      // null.
      PayPickText(NCPMObj().copy(cardNumbers="信用卡(...5678)", isDisabled = false, defaultCard=true), DummyCreateHelper.couponDummy, Modifier.padding(10.dp), hint = "", isWarning = false)
      PayPickText(NCPMObj().copy(cardNumbers="信用卡 (...5678)", isDisabled = false, defaultCard = true), null, Modifier.padding(10.dp), hint = "", isWarning = false)
      PayPickText(NCPMObj().copy(cardNumbers="信用卡 (...5678)", isDisabled = true, defaultCard = true), DummyCreateHelper.couponDummy, Modifier.padding(10.dp), hint = "", isWarning = false)
    }
  }

  internal val `lambda$-509454176`: @Composable () -> Unit = @Composable {
    Surface(content = `lambda$28494044`)
  }

  internal val `lambda$-177868895`: @Composable () -> Unit = @Composable {
    Column(verticalArrangement=Arrangement.Top, horizontalAlignment=Alignment.Start) {
      InvoicePickText(null, Modifier.padding(10.dp), isWarning = false)
      InvoicePickText(null, Modifier.padding(10.dp), isWarning = true)
      // InvoiceObj is built with type 1, and copy sets type 1 again along with displayValue. The
      // two filled samples differ only by isWarning.
      InvoicePickText(InvoiceObj(type = 1).copy(displayValue = "12345678", type = 1), Modifier.padding(10.dp), isWarning = false)
      InvoicePickText(InvoiceObj(type = 1).copy(displayValue = "12345678", type = 1), Modifier.padding(10.dp), isWarning = true)
    }
  }

  internal val `lambda$801111397`: @Composable () -> Unit = @Composable {
    Surface(content = `lambda$-177868895`)
  }
}
