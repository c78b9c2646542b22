/*
 * Shows one of two signing screens in Compose, chosen by an entrance type read from the fragment
 * arguments, and reports the outcome through the host activity's result. The transaction-number
 * screen finishes with result 4 on back, or returns to the main page in business pay mode once the
 * number checks out. The reason screen seeds a view model from the payment model's reason and note
 * type. It then finishes with result 6 on back, or with result 5 and the saved reason as an extra.
 * A missing or other entrance type renders an empty surface.
 */
package dbx.weltavan.v9.payment.signing.transaction

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.Transparent
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.payinfo.data.SigningPaymentModel
import dbx.weltavan.v9.payment.signing.SigningDataEntranceType
import dbx.weltavan.v9.payment.signing.reason.BusinessSigningReasonScreen
import dbx.weltavan.v9.payment.signing.reason.BusinessSigningReasonViewModel
import dbx.weltavan.v9.payment.signing.transaction_no.BusinessSigningTransactionNoScreen
import org.koin.androidx.compose.koinViewModel

class BusinessSigningTransactionV9Fragment :
    BaseV9Fragment() {

    lateinit var presenter: BusinessSigningTransactionV9Presenter

    companion object {
        /**
         * These are the argument keys read in onCreateView. The activity forwards its intent
         * extras as the fragment arguments, so callers put these keys into the launch intent.
         */
        const val SIGNING_DATA_ARG_ENTRANCE_TYPE = "SIGNING_DATA_ARG_ENTRANCE_TYPE"
        const val SIGNING_DATA_ARG_SIGNING_PAYMENT_MODEL =
            "SIGNING_DATA_ARG_SIGNING_PAYMENT_MODEL"
        const val BUSINESS_SIGNING_REASON_DATA = "BUSINESS_SIGNING_REASON_DATA"

        /**
         * These are result codes set on the host activity before it finishes. Code 5 carries the
         * saved reason in its intent, and code 6 carries no data.
         */
        const val BUSINESS_SIGNING_PAYMENT_STATEMENT_RESULT_CODE = 5
        const val BUSINESS_SIGNING_POP_BACK_RESULT_CODE = 6

        @JvmStatic
        fun newInstance() = BusinessSigningTransactionV9Fragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // On API 33 and above the typed getSerializable is used. Older versions use the untyped
        // call with a safe cast, so a value of the wrong type gives null instead of throwing. Null
        // arguments also give null.
        val entranceType: SigningDataEntranceType? = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable(
                    SIGNING_DATA_ARG_ENTRANCE_TYPE,
                    SigningDataEntranceType::class.java
                )
            } else {
                arguments.getSerializable(
                    SIGNING_DATA_ARG_ENTRANCE_TYPE
                ) as? SigningDataEntranceType
            }
        }

        val signingPaymentModel = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable(
                    SIGNING_DATA_ARG_SIGNING_PAYMENT_MODEL,
                    SigningPaymentModel::class.java
                )
            } else {
                arguments.getSerializable(
                    SIGNING_DATA_ARG_SIGNING_PAYMENT_MODEL
                ) as? SigningPaymentModel
            }
        }

        val composeView = ComposeView(requireContext()).apply {
            setContent {
                Surface() {
                    ComposeTheme(
                        Transparent,
                        Black,
                        lightStatusBars = false,
                        lightNavigationBars = false
                    ) {

                        when (entranceType) {
                            SigningDataEntranceType.INPUT_TRANSACTION_NUMBER -> {
                                BusinessSigningTransactionNoScreen(
                                    modifier = Modifier.fillMaxSize(),
                                    onNavigateUp = remember(this@BusinessSigningTransactionV9Fragment) {
                                        { popBackPage(4) }
                                    },
                                    checkTransactionNoSuccess = remember(this@BusinessSigningTransactionV9Fragment) {
                                        { launchQRScanPage() }
                                    }
                                )
                            }
                            SigningDataEntranceType.INPUT_SIGNING_REASON -> {
                                var reasonData = signingPaymentModel?.reason
                                var noteReasonType = signingPaymentModel?.noteReasonType

                                val viewModel = koinViewModel<BusinessSigningReasonViewModel>()

                                // This call sits in the composable body, so it runs again whenever
                                // this branch recomposes. A missing note type defaults to NONE.
                                viewModel.initData(reasonData, noteReasonType ?: NoteReasonType.NONE)

                                BusinessSigningReasonScreen(
                                    modifier = Modifier.fillMaxSize(),
                                    viewModel,
                                    onNavigateUp = remember(this@BusinessSigningTransactionV9Fragment) {
                                        { popBackPage(BUSINESS_SIGNING_POP_BACK_RESULT_CODE) }
                                    },
                                    onReasonSaved = remember(this@BusinessSigningTransactionV9Fragment) {
                                        { reason -> returnReasonToManualPage(reason = reason) }
                                    }
                                )
                            }
                            else -> { }
                        }

                    }
                }
            }
        }

        return composeView
    }

    /**
     * Navigation and finishing happen only while the fragment has a context. Without one, nothing
     * runs and the activity stays open.
     */
    private fun launchQRScanPage() {
        MainPageIntent().also {
            context?.let { intent ->
                it.popBackToMainPageActivityInBusinessPayPage(intent)
                activity?.finish()
            }
        }
    }

    /**
     * Sets a result code with no data and closes the host. With no activity attached, this does
     * nothing.
     */
    private fun popBackPage(result: Int) {
        activity?.setResult(result)
        activity?.finish()
    }

    /**
     * Puts the reason under BUSINESS_SIGNING_REASON_DATA with result code 5 so the caller can read
     * it back, then finishes the host.
     */
    private fun returnReasonToManualPage(reason: String) {
        activity?.let { cActivity ->
            Intent().apply {
                putExtra(BUSINESS_SIGNING_REASON_DATA, reason)
                cActivity.setResult(
                    BUSINESS_SIGNING_PAYMENT_STATEMENT_RESULT_CODE,
                    this
                )
                cActivity.finish()
            }
        }
    }
}
