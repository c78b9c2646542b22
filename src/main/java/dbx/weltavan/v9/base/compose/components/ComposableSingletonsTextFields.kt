/*
 * Holds fixed composable lambdas that show the text-field components with sample input.
 * lambda408865438 wraps lambda1035050398 in a Surface. That column stacks the verification-code,
 * password, phone-number and birthday fields, full width with 16 dp padding. lambda528931383 is a
 * separate icon built from the btn_text_close drawable. Because the lambdas are object properties,
 * each instance is created once and reused.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import dbx.weltavan.R

@Suppress("FunctionNaming", "UnusedReceiverParameter")
object ComposableSingletonsTextFields {

    /**
     * The content description gives accessibility services a label for the icon; the lambda has no
     * click handling of its own.
     */
    internal val lambda528931383: @Composable () -> Unit = { ->
        Icon(
            painter = painterResource(id = R.drawable.btn_text_close),
            contentDescription = "清除"
        )
    }

    internal val lambda1035050398: @Composable () -> Unit = { ->
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // remember keeps one no-op callback across recompositions, so the field never receives
            // a new onValueChanged instance.
            NormalInputField(
                keyboardType = KeyboardType.Number,
                label = "驗證碼",
                value = "123456",
                errorMsg = "請輸入正確的驗證碼",
                isError = false,
                onValueChanged = remember { {} }
            )

            // Inputs are fixed sample values, none of them in error.
            PasswordField(label = "密碼", value = "Hello Password", isError = false, errorText = "請輸入正確的密碼") {}
            // countryCode is passed as bare digits and flagUrl as an empty string, and both reach
            // PhoneNumberField unchanged.
            PhoneNumberField(value = "0912345678", countryCode = "886", flagUrl = "", errorText = "請輸入正確的手機號碼", onValueChanged = remember { {} }, label = "請輸入手機號碼", isError = false)
            // value is eight digits with no separators; the trailing empty lambda fills
            // BirthdayField's last function parameter, so input triggers nothing.
            BirthdayField(value = "20010101") {}
        }
    }

    /**
     * Passing the column as Surface content gives the fields the Surface's background and content
     * color.
     */
    internal val lambda408865438: @Composable () -> Unit = { ->
        Surface(content = lambda1035050398)
    }

}
