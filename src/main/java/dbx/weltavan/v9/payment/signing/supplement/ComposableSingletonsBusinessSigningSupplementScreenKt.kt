/*
 * Holds ready-made composable lambdas that build two sample states of the business signing
 * supplement screen. Each lambda is made once by composableLambdaInstance with a fixed integer key
 * and tracked set to false, since none of them captures changing values. Two Scaffold lambdas put
 * the screens together from the top bar, bottom bar and body lambdas stored in this object: one
 * shows the form disabled with a disabled submit button, the other shows it loading with no bottom
 * bar.
 */
package dbx.weltavan.v9.payment.signing.supplement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.model.api_object.NoteReasonType

// Shared composable lambdas (top bars, bottom bar and bodies) used by the
// BusinessSigningSupplementScreen previews.
internal object `ComposableSingletons$BusinessSigningSupplementScreenKt` {

    /**
     * Top bar for the disabled screen: the title comes from business_ride_title, back is enabled
     * and the action lambda is empty, so it adds no action.
     */
    internal val `lambda$885243248`: @Composable (() -> Unit) = (composableLambdaInstance(
        885243248,
        false
    ) @Composable {
        val text = stringResource(R.string.business_ride_title)
        TopAppBarWithColor(
            title = text,
            backEnabled = true,
            action = {}
        )
    }) as (@Composable () -> Unit)


    /**
     * Bottom bar: a divider above a full-width submit button with 16dp padding, kept disabled to
     * match the disabled body below.
     */
    internal val `lambda$-2124661519`: @Composable (() -> Unit) = (composableLambdaInstance(-2124661519, false) @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FullWidthDivider()
            val text = stringResource(R.string.feedback_button_title_submit)
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = text,
                enabled = false,
                onClick = {}
            )
        }
    }) as (@Composable () -> Unit)


    /**
     * Body for the disabled screen; it applies the Scaffold's inner padding so the content is not
     * drawn under the bars. Only isDisabled is true, the strings and note type are fixed samples,
     * and every callback does nothing.
     */
    internal val `lambda$-1227860759`: @Composable ((PaddingValues) -> Unit) = (composableLambdaInstance(
        -1227860759,
        false
    ) @Composable { innerPadding: PaddingValues ->
        BusinessSigningSupplementBody(
            modifier = Modifier.padding(innerPadding),
            isDisabled = true,
            isLoading = false,
            isError = false,
            imageUrl = "gd201825",
            description = "外出洽公",
            company = "whi whi whiplash",
            noteReasonType = NoteReasonType.OPTIONAL_NOTE,
            onClickCompany = {},
            onNoteChange = {}, onClickFire = {}, onClickSubmit = {})
    }) as (@Composable (PaddingValues) -> Unit)


    /**
     * Disabled-state screen: it fills the available size, stays inside the safe drawing insets and
     * joins the three lambdas above.
     */
    internal val `lambda$-422378709`: @Composable (() -> Unit) = (composableLambdaInstance(-422378709, false) @Composable {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = `lambda$885243248`,
            bottomBar = `lambda$-2124661519`,
            content = `lambda$-1227860759`
        )
    }) as (@Composable () -> Unit)


    /**
     * Same top bar as lambda$885243248, but a separate instance under its own key for the loading
     * screen.
     */
    internal val `lambda$-1426919490`: @Composable (() -> Unit) = (composableLambdaInstance(
        -1426919490,
        false
    ) @Composable {
        val text = stringResource(R.string.business_ride_title)
        TopAppBarWithColor(
            title = text,
            backEnabled = true,
            action = {}
        )
    }) as (@Composable () -> Unit)


    /**
     * Loading body: isLoading is true and isDisabled is false, with the same sample strings, note
     * type and no-op callbacks as the disabled body.
     */
    internal val `lambda$178723813`: @Composable ((PaddingValues) -> Unit) = (composableLambdaInstance(
        178723813,
        false
    ) @Composable { innerPadding: PaddingValues ->
        BusinessSigningSupplementBody(
            modifier = Modifier.padding(innerPadding),
            isDisabled = false,
            isLoading = true,
            isError = false,
            imageUrl = "gd201825",
            description = "外出洽公",
            company = "whi whi whiplash",
            noteReasonType = NoteReasonType.OPTIONAL_NOTE,
            onClickCompany = {},
            onNoteChange = {}, onClickFire = {}, onClickSubmit = {})
    }) as (@Composable (PaddingValues) -> Unit)


    /**
     * Loading-state screen: it sets no bottomBar, so Scaffold falls back to its empty default and
     * no submit button shows.
     */
    internal val `lambda$-406780189`: @Composable (() -> Unit) = (composableLambdaInstance(-406780189, false) @Composable {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = `lambda$-1426919490`,
            content = `lambda$178723813`
        )
    }) as (@Composable () -> Unit)
}
