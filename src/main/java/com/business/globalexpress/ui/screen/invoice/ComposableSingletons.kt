/*
 * Holds four fixed composable lambdas, each calling InvoiceScreenContent with a hard-coded
 * currentStep and a different small set of non-null fields, while every other data argument stays
 * null. Every callback passed in, including onCurrentStepChanged, is an empty lambda, so
 * interacting with the rendered content changes no state and triggers no navigation. Each private
 * content value is exposed unchanged through an internal lambda of the same number. The lambdas
 * share no state and can be invoked in any order.
 */
package com.business.globalexpress.ui.screen.invoice

import androidx.compose.runtime.Composable

// Preview contents of the invoice screen, one per step.
private val lambda1Content: @Composable () -> Unit = {
    InvoiceScreenContent(
        currentStep = 3,
        shipmentListSize = null,
        email = "email@p.p",
        invoiceNumber = null,
        title = null,
        organizationName = null,
        locationName = null,
        gateway = null,
        address = null,
        organizationShortName = null,
        onCurrentStepChanged = { _, _ -> },
        onTrackOrderClick = { },
        onCreateNewInvoiceClick = { },
        invoice = null,
        shipments = null,
        paymentMethods = null,
        selectedPaymentMethod = null,
        organizations = null,
        selectedOrganization = null,
        isEditable = true,
        onPaymentClick = { },
        onAddressClick = { },
        errorMessage = null,
        onBackNavigation = { }
    )
}
/**
 * Exposes the step-3 content, the only one here that sets email, with isEditable true.
 */
internal val lambda1: @Composable () -> Unit = lambda1Content

/**
 * Step 1 sets invoiceNumber, title and organizationName together and passes isEditable false.
 */
private val lambda2Content: @Composable () -> Unit = {
    InvoiceScreenContent(
        currentStep = 1,
        shipmentListSize = null,
        email = null,
        invoiceNumber = "11111111",
        title = "title",
        organizationName = "company@c.c",
        locationName = null,
        gateway = null,
        address = null,
        organizationShortName = null,
        onCurrentStepChanged = { _, _ -> },
        onTrackOrderClick = { },
        onCreateNewInvoiceClick = { },
        invoice = null,
        shipments = null,
        paymentMethods = null,
        selectedPaymentMethod = null,
        organizations = null,
        selectedOrganization = null,
        isEditable = false,
        onPaymentClick = { },
        onAddressClick = { },
        errorMessage = null,
        onBackNavigation = { }
    )
}
/**
 * Internal handle on the step-1 content, while the private value stays the single definition.
 */
internal val lambda2: @Composable () -> Unit = lambda2Content

/**
 * Step 0 is the only case with a non-null shipmentListSize, here 1, paired with locationName and
 * gateway strings, and isEditable is true.
 */
private val lambda3Content: @Composable () -> Unit = {
    InvoiceScreenContent(
        currentStep = 0,
        shipmentListSize = 1,
        email = null,
        invoiceNumber = null,
        title = null,
        organizationName = null,
        locationName = "12345678",
        gateway = "0000000000000000",
        address = null,
        organizationShortName = null,
        onCurrentStepChanged = { _, _ -> },
        onTrackOrderClick = { },
        onCreateNewInvoiceClick = { },
        invoice = null,
        shipments = null,
        paymentMethods = null,
        selectedPaymentMethod = null,
        organizations = null,
        selectedOrganization = null,
        isEditable = true,
        onPaymentClick = { },
        onAddressClick = { },
        errorMessage = null,
        onBackNavigation = { }
    )
}
/**
 * Internal handle on the step-0 content.
 */
internal val lambda3: @Composable () -> Unit = lambda3Content

/**
 * Step 2 sets only organizationShortName among the data fields and passes isEditable false.
 */
private val lambda4Content: @Composable () -> Unit = {
    InvoiceScreenContent(
        currentStep = 2,
        shipmentListSize = null,
        email = null,
        invoiceNumber = null,
        title = null,
        organizationName = null,
        locationName = null,
        gateway = null,
        address = null,
        organizationShortName = "mock organization",
        onCurrentStepChanged = { _, _ -> },
        onTrackOrderClick = { },
        onCreateNewInvoiceClick = { },
        invoice = null,
        shipments = null,
        paymentMethods = null,
        selectedPaymentMethod = null,
        organizations = null,
        selectedOrganization = null,
        isEditable = false,
        onPaymentClick = { },
        onAddressClick = { },
        errorMessage = null,
        onBackNavigation = { }
    )
}
/**
 * Internal handle on the step-2 content, completing one lambda for each currentStep value from 0
 * to 3.
 */
internal val lambda4: @Composable () -> Unit = lambda4Content
