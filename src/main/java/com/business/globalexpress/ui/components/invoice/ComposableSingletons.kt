/*
 * Holds fixed composable lambdas that show each invoice section with hard-coded inputs and empty
 * callbacks, so typing, switching or picking in them changes nothing. Kotlin builds every lambda
 * once, when the object is first accessed, and callers reuse the same instances.
 */
package com.business.globalexpress.ui.components.invoice

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.DonateObj

// Fixed sample content for the invoice sections, with no-op callbacks
object ComposableSingletons {

    /**
     * Draws the chevron-down drawable with 12 dp of end padding, leaving space between the icon
     * and whatever follows it.
     */
    internal val chevronIcon: @Composable () -> Unit = { // Use a specific type for the lambda
        Icon(
            painter = painterResource(id = R.drawable.globalexpress_icon_chevron_down),
            contentDescription = "icon",
            modifier = Modifier.padding(end = 12.dp)
        )
    }

    /**
     * Passes a filled email and a null error, so this sample shows the section without an error
     * message.
     */
    internal val personalContent: @Composable () -> Unit = {
        PersonalContent(
            inputEmail = "email@p.p",
            errorString = null,
            onSwitchChecked = {},
            onInputEmailChanged = {}
        )
    }

    /**
     * Passes a non-null error string with an empty tax ID and null flags, so this sample shows the
     * section in its error state.
     */
    internal val companyContent: @Composable () -> Unit = {
        CompanyContent(
            isChecked = null,
            inputTaxID = "",
            inputCompanyName = "invalid email",
            isTaxIDError = null,
            companyNameError = null,
            errorString = "請輸入正確的電子信箱",
            onInputTaxIDChange = {},
            onInputCompanyNameChange = {}
        )
    }

    /**
     * A cloudTypeID of 1 matches InvoiceCloudType.CloudNumber's typeID, and the selection callback
     * ignores both of its arguments.
     */
    internal val cloudContent: @Composable () -> Unit = {
        CloudContent(
            cloudTypeID = 1,
            inputCloudNumber = "12345678",
            inputCardNumber = "1111111111111111",
            expanded = null,
            selectedItemIText = null,
            onExpandedChanged = {},
            onSelectedItemChanged = {_, _ -> },
            onInputCardNumberChange = {}
        )
    }

    /**
     * The DonateObj holds fixed unit and value strings.
     */
    internal val donateContent: @Composable () -> Unit = { // Use a specific type for the lambda
        DonateContent(
            isChecked = null,
            inputDonate = "aaa",
            onSwitchChecked = {},
            donateObj = DonateObj(donate_unit = "dd", donate_value = "123"),
            onInputDonateChanged = {},
            onValueClicked = {}
        )
    }
}
