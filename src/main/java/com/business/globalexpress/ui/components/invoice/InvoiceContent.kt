/*
 * Shows a row of four invoice-type radio options and, below it, the form for the selected type: a
 * personal email, a company tax ID with heading and email, a cloud carrier or citizen certificate
 * code, or a donation code chosen elsewhere. All values and error texts come in as parameters.
 * Every edit goes out as a new InvoiceObj through onUpdateInvoiceInfo, so a field shows a change
 * only after the caller passes the new value back. Each form runs a LaunchedEffect keyed on its
 * inputs that tells onEnableNextButton whether its required values are filled, and type picks go
 * through onSelectedTypeChange as an invoice type and cloud sub-type pair.
 */
package com.business.globalexpress.ui.components.invoice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.DonateObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.ui.components.common.BulletPointText
import com.business.globalexpress.ui.components.common.SelectButton
import com.business.globalexpress.ui.components.type.InvoiceType
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.gray700
import com.google.android.gms.common.util.VisibleForTesting
import com.orhanobut.logger.Logger
import com.weltavan.compose.ui.components.common.CommonTextField

/**
 * Holds no state of its own and only routes parameters and callbacks to the form that matches
 * selectInvoiceType. Error parameters default to null. The value parameters have no default and
 * must be passed, but they accept null, which every field shows as empty text.
 */
@Composable
fun InvoiceContent(
    modifier: Modifier = Modifier,
    selectInvoiceType: Int?,
    invoiceCloudType: Int?,
    personalEmail: String?,
    personalEmailError: String? = null,
    companyEmailError: String? = null,
    unitBusinessNumError: String? = null,
    invoiceHeadError: String? = null,
    carrierError: String? = null,
    naturalPersonError: String? = null,
    unitBusinessNum: String?,
    invoiceHead: String?,
    companyEmail: String?,
    carrier: String?,
    naturalPerson: String?,
    loveCode: String?,
    socialOrgTitle: String?,
    selectedDonateItem: DonateObj?,
    onDonateEditClick: () -> Unit,
    onSelectedTypeChange: (invoiceType: Int?, cloudType: Int?) -> Unit,
    onClearApiErrorCode: () -> Unit,
    onUpdateInvoiceInfo: (InvoiceObj) -> Unit,
    onEnableNextButton: (Boolean) -> Unit,
) {
    // The order of this list sets the left-to-right order of the radio options.
    val invoiceTypes = listOf(
        InvoiceType.Personal, InvoiceType.Company, InvoiceType.Cloud, InvoiceType.Donate
    )
    Column(modifier = modifier) {
        // Option row, with each radio button and its label spaced 8dp from the next option.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The option row and its radio button make the same two calls, so tapping the label or
            // the circle selects the type, and indication = null removes the press ripple on the
            // row. The cloud sub-type is always sent as null here, so picking any top-level type,
            // Cloud included, passes no cloud sub-type. After that, any API error code is cleared.
            invoiceTypes.forEach { invoiceType ->
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onSelectedTypeChange(invoiceType.typeID, null)
                            onClearApiErrorCode()
                        },
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Selection comes only from selectInvoiceType, so the radio state always
                    // follows the caller. The button is shrunk to 16dp and then scaled to 0.8.
                    RadioButton(
                        selected = selectInvoiceType == invoiceType.typeID,
                        onClick = {
                            onSelectedTypeChange(invoiceType.typeID, null)
                            onClearApiErrorCode()
                        },
                        modifier = Modifier
                            .size(16.dp)
                            .scale(0.8f),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = black,
                        ),
                    )
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = stringResource(invoiceType.title),
                        color = black,
                        style = body_2,
                    )
                }
            }
        }
        // A known type id shows exactly one form. A null or unmatched id shows only the option
        // row, and then no form calls onEnableNextButton.
        when (selectInvoiceType) {
            InvoiceType.Personal.typeID -> {
                PersonalContent(
                    email = personalEmail,
                    emailError = personalEmailError,
                    onUpdateInvoiceInfo = onUpdateInvoiceInfo,
                    onEnableNextButton = onEnableNextButton
                )
            }

            InvoiceType.Company.typeID -> {
                CompanyContent(
                    unitBusinessNum = unitBusinessNum,
                    invoiceHead = invoiceHead,
                    companyEmail = companyEmail,
                    unitBusinessNumError = unitBusinessNumError,
                    invoiceHeadError = invoiceHeadError,
                    companyEmailError = companyEmailError,
                    onUpdateInvoiceInfo = onUpdateInvoiceInfo,
                    onEnableNextButton = onEnableNextButton,
                )
            }

            // The cloud form gets onSelectedTypeChange directly, so its sub-type buttons can
            // report the invoice type and the chosen cloud sub-type together.
            InvoiceType.Cloud.typeID -> {
                CloudContent(
                    cloudType = invoiceCloudType,
                    carrier = carrier,
                    naturalPerson = naturalPerson,
                    carrierError = carrierError,
                    naturalPersonError = naturalPersonError,
                    onEnableNextButton = onEnableNextButton,
                    onSelectedCloudTypeChange = onSelectedTypeChange,
                    onUpdateInvoiceInfo = { onUpdateInvoiceInfo(it) }
                )
            }

            // The donate form never takes typed text. Its code comes from the caller, and tapping
            // the field calls onDonateEditClick.
            InvoiceType.Donate.typeID -> {
                DonateContent(
                    loveCode = loveCode,
                    socialOrgTitle = socialOrgTitle,
                    onUpdateInvoiceInfo = onUpdateInvoiceInfo,
                    selectedDonateItem = selectedDonateItem,
                    onEditClick = onDonateEditClick,
                    onEnableNextButton = onEnableNextButton
                )
            }
        }
    }
}

/**
 * Email form for the personal type, whose only requirement is a non-empty email. It is marked
 * visible for testing so tests can render it apart from InvoiceContent.
 */
@VisibleForTesting
@Composable
fun PersonalContent(
    modifier: Modifier = Modifier,
    email: String?,
    emailError: String? = null,
    onUpdateInvoiceInfo: (InvoiceObj) -> Unit,
    onEnableNextButton: (Boolean) -> Unit,
) {
    // The test tag lets tests find which form is on screen.
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .testTag("PersonalContent"),
    ) {

        BulletPointText(
            text = stringResource(R.string.globalexpress_invoice_person_bottom_sheet_des_1),
            textStyle = body_3,
            color = gray700,
        )
        BulletPointText(
            text = stringResource(R.string.globalexpress_invoice_person_bottom_sheet_des_2),
            textStyle = body_3,
            color = gray700,
        )
        BulletPointText(
            text = stringResource(R.string.globalexpress_invoice_person_bottom_sheet_des_3),
            textStyle = body_3,
            color = gray700,
        )
        // The hint joins the "please input" string with the field name, and the other forms build
        // their hints the same way.
        val bottomSheetEmailPlaceholder =
            stringResource(R.string.globalexpress_common_please_input) + stringResource(R.string.globalexpress_common_email)

        // Runs on first composition and again whenever email changes, so the next button tracks
        // the current value. Null or "" disables it and any other text enables it, because the
        // format is not checked here.
        LaunchedEffect(email) {
            onEnableNextButton(email.isNullOrEmpty().not())
        }
        // Each keystroke sends an InvoiceObj holding only the type and the new email. The field
        // shows email from the parameter, so it updates only once the caller passes the text back.
        CommonTextField(
            modifier = Modifier.padding(top = 16.dp),
            labelText = stringResource(R.string.globalexpress_common_email),
            inputText = email ?: "",
            onTextChange = {
                onUpdateInvoiceInfo(
                    InvoiceObj(
                        invoiceType = InvoiceType.Personal.typeID,
                        email = it,
                    )
                )
            },
            errorText = emailError,
            hintText = bottomSheetEmailPlaceholder,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
    }
}

/**
 * Company form with three required fields. Each edit sends all three values together, taking the
 * two untouched ones from the parameters, so every InvoiceObj carries the full company data.
 */
@Composable
private fun CompanyContent(
    modifier: Modifier = Modifier,
    unitBusinessNum: String?,
    invoiceHead: String?,
    companyEmail: String?,
    unitBusinessNumError: String? = null,
    invoiceHeadError: String? = null,
    companyEmailError: String? = null,
    onUpdateInvoiceInfo: (InvoiceObj) -> Unit,
    onEnableNextButton: (Boolean) -> Unit,
) {
    // Local copy of the tax ID, so the digit-filtered text shows at once. Keying remember on
    // unitBusinessNum resets this copy whenever the caller passes a different value.
    var inputUnitBusinessNum by remember(unitBusinessNum) { mutableStateOf(unitBusinessNum) }
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .testTag("CompanyContent"),
    ) {
        val bottomSheetBusinessNumPlaceholder =
            stringResource(R.string.globalexpress_common_please_input) + stringResource(R.string.globalexpress_common_tax_id_number)
        BulletPointText(
            text = stringResource(R.string.globalexpress_invoice_company_bottom_sheet_des_1),
            textStyle = body_3,
            color = gray700,
        )
        BulletPointText(
            text = stringResource(R.string.globalexpress_invoice_company_bottom_sheet_des_2),
            textStyle = body_3,
            color = gray700,
        )

        LaunchedEffect(companyEmail, unitBusinessNum, invoiceHead) {
            val enable = !companyEmail.isNullOrEmpty() && !unitBusinessNum.isNullOrEmpty() &&
                    !invoiceHead.isNullOrEmpty()
            onEnableNextButton(enable)
        }
        // Typing "12a3" filters to "123", which is stored locally and sent as companyRegisterNum
        // along with the current heading and email.
        CommonTextField(
            modifier = Modifier.padding(top = 16.dp),
            labelText = stringResource(R.string.globalexpress_common_tax_id_number),
            inputText = inputUnitBusinessNum ?: "",
            onTextChange = {
                // The tax ID number accepts digits only
                val text = it.filter { c -> c.isDigit() }
                inputUnitBusinessNum = text
                onUpdateInvoiceInfo(
                    InvoiceObj(
                        companyEmail = companyEmail,
                        companyRegisterNum = text,
                        companyTitle = invoiceHead,
                        invoiceType = InvoiceType.Company.typeID,
                    )
                )
            },
            errorText = unitBusinessNumError,
            hintText = bottomSheetBusinessNumPlaceholder,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
        )

        val bottomSheetCompanyPlaceholder =
            stringResource(R.string.globalexpress_common_please_input) + stringResource(R.string.globalexpress_common_invoice_heading)
        // Heading edits send unitBusinessNum from the parameter, not the local filtered copy,
        // together with the new title and the current email.
        CommonTextField(
            modifier = Modifier.padding(top = 16.dp),
            labelText = stringResource(R.string.globalexpress_common_invoice_heading),
            inputText = invoiceHead ?: "",
            onTextChange = {
                onUpdateInvoiceInfo(
                    InvoiceObj(
                        companyEmail = companyEmail,
                        companyRegisterNum = unitBusinessNum,
                        companyTitle = it,
                        invoiceType = InvoiceType.Company.typeID,
                    )
                )
            },
            errorText = invoiceHeadError,
            hintText = bottomSheetCompanyPlaceholder,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )

        val companyEmailPlaceholder =
            stringResource(R.string.globalexpress_common_please_input) + stringResource(R.string.globalexpress_common_email)
        // The email field ends the form, so its IME action is Done while the two fields above use
        // Next.
        CommonTextField(
            modifier = Modifier.padding(top = 16.dp),
            labelText = stringResource(R.string.globalexpress_common_email),
            inputText = companyEmail ?: "",
            onTextChange = {
                onUpdateInvoiceInfo(
                    InvoiceObj(
                        companyEmail = it,
                        companyRegisterNum = unitBusinessNum,
                        companyTitle = invoiceHead,
                        invoiceType = InvoiceType.Company.typeID,
                    )
                )
            },
            errorText = companyEmailError,
            hintText = companyEmailPlaceholder,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
        )

    }
}

/**
 * Cloud form with two sub-type buttons and a code field for the chosen one. The selected sub-type
 * is read only from cloudType, and a button click reports the new pick through
 * onSelectedCloudTypeChange.
 */
@Composable
private fun CloudContent(
    modifier: Modifier = Modifier,
    cloudType: Int?,
    carrier: String?,
    naturalPerson: String?,
    carrierError: String? = null,
    naturalPersonError: String? = null,
    onEnableNextButton: (Boolean) -> Unit,
    onSelectedCloudTypeChange: (Int?, Int?) -> Unit,
    onUpdateInvoiceInfo: (InvoiceObj) -> Unit,
) {
    val carrierType = InvoiceCloudType.CloudNumber.typeID
    val personType = InvoiceCloudType.CitizenDigitalCertificate.typeID
    val carrierTitle = stringResource(R.string.globalexpress_invoice_cloud_button_cloud_number)
    val naturalPersonTitle = stringResource(R.string.globalexpress_invoice_cloud_citizen_button_digital_certificate)
    // Maps each sub-type id to its button title. mapOf keeps insertion order, so the carrier
    // button is drawn first, and the same map drives the enable check below.
    val options = mapOf(
        carrierType to carrierTitle,
        personType to naturalPersonTitle,
    )

    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .testTag("CloudContent"),
    ) {
        LaunchedEffect(carrier, naturalPerson, cloudType) {
            var enable = false
            // Looks up the title for cloudType; null or an id not in the map gives null, so the
            // button stays disabled. Example: the carrier id with carrier "/ABC" matches the
            // carrier title and has a value, so enable becomes true. The same id with carrier ""
            // gives false even when naturalPerson is filled.
            val selectedTitle = cloudType?.let { options[it] }
            if (selectedTitle == carrierTitle && !carrier.isNullOrEmpty()) {
                enable = true
            }
            if (selectedTitle == naturalPersonTitle && !naturalPerson.isNullOrEmpty()) {
                enable = true
            }
            onEnableNextButton(enable)
        }
        BulletPointText(
            text = stringResource(R.string.globalexpress_invoice_vehicle_bottom_sheet_des_1),
            textStyle = body_3,
            color = gray700,
        )
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A button shows as selected when its id equals cloudType. A click keeps the invoice
            // type at Cloud and sends the button's sub-type id.
            options.forEach { (type, title) ->
                SelectButton(
                    text = title,
                    selected = cloudType == type,
                    onClick = { onSelectedCloudTypeChange(InvoiceType.Cloud.typeID, type) }
                )
            }
        }
        // Only the field for the selected sub-type is shown. With no sub-type chosen, the form
        // shows just the buttons.
        when (cloudType) {
            // Both sub-types write their input to barcode and tell the kind apart by setting
            // invoiceVehicle to the sub-type id.
            carrierType -> {
                val cloudNumberPlaceholder =
                    stringResource(R.string.globalexpress_common_please_input) + stringResource(R.string.globalexpress_invoice_cloud_cloud_number)
                CommonTextField(
                    modifier = Modifier.padding(top = 16.dp),
                    labelText = stringResource(R.string.globalexpress_invoice_cloud_cloud_number),
                    inputText = carrier ?: "",
                    onTextChange = {
                        onUpdateInvoiceInfo(
                            InvoiceObj(
                                invoiceType = InvoiceType.Cloud.typeID,
                                invoiceVehicle = carrierType,
                                barcode = it
                            )
                        )
                    },
                    errorText = carrierError,
                    hintText = cloudNumberPlaceholder,
                )
            }

            // The certificate field sits 12dp below the buttons, while the carrier field uses
            // 16dp.
            personType -> {
                val naturalPersonPlaceholder =
                    stringResource(R.string.globalexpress_common_please_input) + stringResource(R.string.globalexpress_invoice_cloud_citizen_digital_certificate)
                CommonTextField(
                    modifier = Modifier.padding(top = 12.dp),
                    labelText = stringResource(R.string.globalexpress_invoice_cloud_citizen_digital_certificate),
                    inputText = naturalPerson ?: "",
                    onTextChange = {
                        onUpdateInvoiceInfo(
                            InvoiceObj(
                                invoiceType = InvoiceType.Cloud.typeID,
                                invoiceVehicle = personType,
                                barcode = it
                            )
                        )
                    },
                    errorText = naturalPersonError,
                    hintText = naturalPersonPlaceholder,
                )
            }
        }
    }
}

/**
 * Donation form whose code is picked in a separate flow opened by onEditClick. This form only
 * shows the chosen organisation title.
 */
@Composable
private fun DonateContent(
    modifier: Modifier = Modifier,
    loveCode: String?,
    socialOrgTitle: String?,
    onUpdateInvoiceInfo: (InvoiceObj) -> Unit,
    selectedDonateItem: DonateObj?,
    onEditClick: () -> Unit,
    onEnableNextButton: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .testTag("DonateContent"),
    ) {
        // Runs on first composition and whenever socialOrgTitle changes. It enables the next
        // button when the title is non-empty and pushes an InvoiceObj, so the caller's invoice
        // data matches the selection without any typing.
        LaunchedEffect(socialOrgTitle) {
            onEnableNextButton(socialOrgTitle.isNullOrEmpty().not())
            // Values from selectedDonateItem take priority over loveCode and socialOrgTitle when
            // present. The effect is keyed only on socialOrgTitle, so a change to
            // selectedDonateItem or loveCode alone does not re-run it.
            onUpdateInvoiceInfo(
                InvoiceObj(
                    invoiceType = InvoiceType.Donate.typeID,
                    preserveCode = selectedDonateItem?.preserveCode ?: loveCode,
                    socialOrgTitle = selectedDonateItem?.socialOrgTitle ?: socialOrgTitle
                )
            )
        }
        BulletPointText(
            text = stringResource(R.string.globalexpress_invoice_donate_bottom_sheet_des_1),
            textStyle = body_3,
            color = gray700,
        )

        val fillDonatePlaceholder =
            stringResource(R.string.globalexpress_common_please_select) + stringResource(R.string.globalexpress_invoice_donate_code)
        // Debug log written each time this form recomposes.
        Logger.d("socialOrgTitle: $socialOrgTitle")
        // Tapping the field calls onEditClick with no ripple. The trailing arrow has no content
        // description.
        CommonTextField(
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onEditClick()
                    }
                ),
            labelText = stringResource(R.string.globalexpress_invoice_donate_code),
            inputText = socialOrgTitle ?: "",
            onTextChange = {
                onUpdateInvoiceInfo(
                    InvoiceObj(
                        invoiceType = InvoiceType.Donate.typeID,
                        barcode = socialOrgTitle,
                    )
                )
            },
            hintText = fillDonatePlaceholder,
            errorText = null,
            trailingContent = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null,
                )
            },
        )
    }
}

/**
 * The previews render each form alone, with sample values, empty error strings and no-op
 * callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun PersonalContentPreview() {
    Surface {
        PersonalContent(
            email = "user@mail.example",
            emailError = "",
            onUpdateInvoiceInfo = {},
            onEnableNextButton = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CompanyContentPreview() {
    Surface {
        CompanyContent(
            unitBusinessNum = "12345678",
            invoiceHead = "彩虹公司",
            companyEmail = "company@mail.example",
            unitBusinessNumError = "",
            invoiceHeadError = "",
            companyEmailError = "",
            onUpdateInvoiceInfo = {},
            onEnableNextButton = {},
        )
    }
}

/**
 * The preview passes a literal sub-type id, and which field appears depends on whether it matches
 * an InvoiceCloudType id.
 */
@Preview(showBackground = true)
@Composable
private fun CloudContentPreview() {
    Surface {
        CloudContent(
            cloudType = 0,
            carrier = "/ABC-009",
            naturalPerson = "AB12345678901234",
            carrierError = "",
            naturalPersonError = "",
            onEnableNextButton = {},
            onSelectedCloudTypeChange = { _, _ -> },
            onUpdateInvoiceInfo = {},
        )
    }
}

/**
 * loveCode and selectedDonateItem are null, so the effect sends a null preserveCode and takes the
 * title from socialOrgTitle.
 */
@Preview(showBackground = true)
@Composable
private fun DonateContentPreview() {
    Surface {
        DonateContent(
            loveCode = null,
            socialOrgTitle = "感恩基金會",
            onUpdateInvoiceInfo = {},
            selectedDonateItem = null,
            onEditClick = {},
            onEnableNextButton = {},
        )
    }
}
