/*
 * Shows the invoice detail screen in Compose. A scaffold with an app bar reads the view model's UI
 * state. It passes the invoice, payment, date, request ID and invoice number to a stateless
 * content composable. The content stacks a cover header, the optional invoice document, a divider,
 * the payment document and a notice panel. The notice panel holds an email link: tapping the
 * underlined address copies it, shows a toast and logs an analytics event. Data only flows down
 * from the view model, and nothing in these composables writes back to it.
 */
package com.business.globalexpress.ui.screen.invoicedetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventMailCopied
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.ui.components.orderdetail.DetailInvoiceDoc
import com.business.globalexpress.ui.components.orderdetail.DetailPayDoc
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.h4
import com.business.globalexpress.ui.theme.subtitle_1
import com.business.globalexpress.utils.WeltaVanV9ToastView
import com.weltavan.compose.ui.components.common.AppBar
import kotlin.collections.firstOrNull
import org.koin.androidx.compose.koinViewModel

@Composable
fun InvoiceDetailScreen(
    modifier: Modifier = Modifier,
    model: InvoiceDetailViewModel = koinViewModel(),
    onNavigateBack: () -> Unit
) {
    // collectAsState is called with no initial value, so uiState is a StateFlow, and each new
    // value recomposes the scaffold body with fresh fields.
    val uiState by model.uiState.collectAsState()

    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                title = stringResource(R.string.globalexpress_invoice_detail_title),
                onNavigationClick = onNavigateBack
            )
        },
        content = { innerPadding ->
            val invoiceDate = uiState.invoiceDateTime
            val paymentObj = uiState.paymentObj
            InvoiceDetailScreenContent(
                modifier = Modifier.padding(innerPadding),
                invoiceObj = uiState.invoiceObj,
                paymentObj = paymentObj,
                invoiceDateTime = invoiceDate,
                requestId = uiState.requestID,
                invoiceNumber = uiState.invoiceNumber,
            )
        }
    )

}

/**
 * Stateless, and every data argument is nullable, so it can render before the view model has
 * loaded anything.
 */
@Composable
fun InvoiceDetailScreenContent(
    modifier: Modifier = Modifier,
    invoiceObj: InvoiceObj?,
    paymentObj: PaymentObj?,
    invoiceDateTime: String?,
    requestId: String?,
    invoiceNumber: String?,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The Box overlays the text column on the cover image, which is drawn first; Crop fills
        // the width and trims whatever overflows.
        Box {
            Image(
                painter = painterResource(id = R.drawable.globalexpress_image_receipt_cover),
                contentDescription = "receipt cover",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            Column(modifier = Modifier.padding(16.dp)) {
                // A null date is shown as empty text rather than removed, so the title lines below
                // keep their position.
                Text(text = invoiceDateTime ?: "", color = black, style = caption_1)
                Text(
                    text = stringResource(R.string.globalexpress_invoice_detail_welcome_title),
                    color = black,
                    style = h4
                )
                Text(
                    text = stringResource(R.string.globalexpress_common_app_title),
                    color = black,
                    style = h4
                )

                Text(
                    modifier = Modifier.padding(top = 24.dp),
                    text = stringResource(R.string.globalexpress_common_request_id),
                    color = black,
                    style = caption_1
                )
                Text(text = requestId ?: "", color = black, style = subtitle_1)
            }
        }

        // The whole invoice section is left out when invoiceObj is null; invoiceNumber may still
        // be null and is passed through unchanged.
        invoiceObj?.let {
            DetailInvoiceDoc(
                modifier = Modifier.padding(top = 16.dp),
                invoiceObj = it,
                docNum = invoiceNumber
            )
        }

        // This thick gray band separates the invoice section from the payment section; vertical
        // padding adds 16dp above and below it.
        Divider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = gray150,
            thickness = 8.dp
        )

        // Unlike invoiceObj, paymentObj is handed over even when null, so DetailPayDoc is always
        // composed.
        DetailPayDoc(obj = paymentObj)

        // notice: redeem content region
        InvoiceDetailIllustrate(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 24.dp
            )
        )
    }
}

@Composable
fun InvoiceDetailIllustrate(
    modifier: Modifier = Modifier
) {
    // The three pieces are resolved here and joined by EmailLink into one line, in the order
    // prefix, email, suffix.
    val email = stringResource(R.string.globalexpress_invoice_detail_notice_content_email)
    val emailPrefix = stringResource(R.string.globalexpress_invoice_detail_notice_content_email_prefix)
    val emailSuffix = stringResource(R.string.globalexpress_invoice_detail_notice_content_email_suffix)

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = gray150,
        shape = RoundedCornerShape(8.dp),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = stringResource(R.string.globalexpress_invoice_detail_notice_title),
                color = black,
                style = caption_1
            )
            Text(
                text = stringResource(R.string.globalexpress_invoice_detail_notice_content_1),
                color = black,
                style = caption_1
            )
            Text(
                text = stringResource(R.string.globalexpress_invoice_detail_notice_content_2),
                color = black,
                style = caption_1
            )
            EmailLink(email = email, prefix = emailPrefix, suffix = emailSuffix)
            Text(
                text = stringResource(R.string.globalexpress_invoice_detail_redeem_title),
                color = black,
                style = caption_1
            )
            Text(
                text = stringResource(R.string.globalexpress_invoice_detail_redeem_content_1),
                color = black,
                style = caption_1
            )
            Text(
                text = stringResource(R.string.globalexpress_invoice_detail_redeem_content_2),
                color = black,
                style = caption_1
            )
        }
    }
}

@Composable
fun EmailLink(
    modifier: Modifier = Modifier,
    email: String,
    prefix: String,
    suffix: String
) {
    // Resolved during composition because stringResource is composable and cannot be called later
    // inside the click lambda.
    val copyToClipboardText =
        stringResource(R.string.globalexpress_invoice_detail_copy_email_to_clipboard)
    val context = LocalContext.current
    // The clipboard service is fetched from the current context and captured by the click handler
    // below.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val annotatedText = buildAnnotatedString {
        withStyle(style = caption_1.toSpanStyle().copy(color = black)) {
            append(prefix)
        }
        withStyle(
            style = caption_1.toSpanStyle().copy(
                color = black,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(email)
            // length already includes the email just appended, so length minus email.length is
            // where it starts; in the example that is 15 - 6 = 9, ending at 15.
            addStringAnnotation(
                tag = "email",
                annotation = email,
                start = length - email.length,
                end = length
            )
        }
        // The suffix gets no annotation, so taps on it find nothing and do nothing.
        withStyle(style = caption_1.toSpanStyle().copy(color = black)) {
            append(suffix)
        }
    }

    // Keyed on every value the lambda captures, so a changed text, clipboard, context or toast
    // string rebuilds the handler instead of reusing stale ones.
    val onClick = remember(annotatedText, clipboard, context, copyToClipboardText) {
        { offset: Int ->
            val emailAddress = annotatedText.getStringAnnotations(
                tag = "email",
                start = offset,
                end = offset
            ).firstOrNull()

            // A null result means the tap landed on the prefix or suffix, and it is ignored.
            if (emailAddress != null) {
                // The annotation's item is the email string stored when the text was built, so the
                // copied value always matches the displayed address.
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("email", emailAddress.item)
                )
                // The toast and the analytics call run only after the clip is set, and only for
                // taps on the address.
                WeltaVanV9ToastView.makeText(context, copyToClipboardText).show()
                setMixpanelEventMailCopied("即時快遞")
            }
        }
    }

    // ClickableText reports the character offset of each tap, which onClick maps back to the
    // annotation.
    ClickableText(
        modifier = modifier,
        text = annotatedText,
        onClick = onClick
    )
}

@Preview
@Composable
fun InvoiceDetailScreenPreview() {
    GlobalExPressTheme {

    }
}
