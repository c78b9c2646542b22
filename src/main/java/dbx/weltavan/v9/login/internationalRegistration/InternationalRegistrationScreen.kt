/*
 * Shows a searchable list of country dialing codes and reports the one the user taps.
 * InternationalRegistrationScreen reads uiState from the view model and passes its country
 * sections to InternationalRegistrationContent. Typed search text goes back through onValueChanged
 * to model.onCountrySearch, and a tapped row goes out through onCountryClick. The content shows
 * EmptyView when the section list is empty; otherwise it builds one lazy list with section
 * headers, country rows and dividers. Each row loads its flag with Coil and shows a Lottie shimmer
 * until that load succeeds or fails, and a progress dialog covers the screen while uiState reports
 * loading.
 */
package dbx.weltavan.v9.login.internationalRegistration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.NormalInputField
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.CountryObj
import org.koin.androidx.compose.koinViewModel

@Composable
fun InternationalRegistrationScreen(
    modifier: Modifier = Modifier,
    model: InternationalRegistrationViewModel = koinViewModel(),
    navigateBack: () -> Unit,
    onCountryClick: (CountryObj) -> Unit,
) {
    // Collecting the state means each new uiState value recomposes the screen with fresh sections
    // and loading flag.
    val uiState by model.uiState.collectAsState()
    val title = LocalContext.current.getString(R.string.login_common_used_country_code)
    // The localized title is read through the context and handed to the model every time this
    // function recomposes, not just once.
    model.setTitle(title)

    Scaffold(modifier = modifier
        .fillMaxSize()
        .safeDrawingPadding(),
        topBar = {
            WhiteTopAppBar(
                title = stringResource(R.string.register_international_phone_title),
                showBack = true,
                onBack = {
                    navigateBack.invoke()
                }

                )
        },
        content = { innerPadding ->
            InternationalRegistrationContent(
                modifier = Modifier.padding(innerPadding),
                countrySections = uiState.countrySection,
                onValueChanged = {
                    model.onCountrySearch(query = it)
                }, onCountryClick = onCountryClick
            )


        }
    )

    // The dialog is composed after the Scaffold, so it draws on top while the list stays composed
    // underneath.
    if (uiState.isLoading) {
        ProgressDialog()
    }


}

@Composable
fun InternationalRegistrationContent(
    modifier: Modifier = Modifier,
    countrySections: List<CountrySection>,
    onValueChanged: (String) -> Unit,
    onCountryClick: (CountryObj) -> Unit,
) {
    // The field text lives here with remember, so typing shows at once while the model only
    // receives the query; it is not saved across configuration changes.
    var inputText by remember {
        mutableStateOf("")
    }
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
    ) {
        NormalInputField(
            modifier = Modifier.padding(vertical = 16.dp),
            value = inputText,
            label = stringResource(id = R.string.register_international_phone_input_field_title),
            placeholder = stringResource(id = R.string.register_international_phone_input_field_placeholder),
            onValueChanged = {
                inputText = it
                onValueChanged(it)
            },
            keyboardType = KeyboardType.Text,
        )
        // Any empty section list shows the empty view, whatever the query was.
        if (countrySections.isEmpty()) {
            EmptyView()
        } else {
            CountryItem(
                countrySections = countrySections,
                onCountryClick = onCountryClick
            )
        }

    }
}


@Composable
fun CountryItem(
    countrySections: List<CountrySection>,
    modifier: Modifier = Modifier,
    onCountryClick: (CountryObj) -> Unit,


    ) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // Every section adds an optional header item and then one item per country to the same
        // flat lazy list, in list order.
        countrySections.forEachIndexed { sectionIndex, section ->
            if (section.title.isNotEmpty()) {
                // Sections with an empty title get no header row, so their countries continue
                // straight after the previous section's rows.
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(white)
                    ) {
                        Text(
                            text = section.title,
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp), // Add padding
                            fontSize = 16.sp, // Header text size
                            fontWeight = FontWeight.Bold // Header text style
                        )
                    }
                }
            }
            itemsIndexed(section.countries) { index, country ->
                val isLastItemInSection = index == section.countries.lastIndex
                val isLastSection = sectionIndex == countrySections.lastIndex
                // No divider follows the last item of a titled section or the last item of the
                // whole list. Example: section "A" with [x, y] and a final untitled section with
                // [p, q, r]: x gets a divider, y does not, p and q do, and r does not. An untitled
                // section that is not last still ends with a divider, which separates it from the
                // next section's rows.
                val showDivider =
                    !(isLastItemInSection && (section.title.isNotEmpty() || isLastSection))
                CountryRow(country, onCountryClick = onCountryClick)
                if (showDivider) {
                    Divider(thickness = 1.dp, color = gray250)


                }
            }


        }
    }
}


@Composable
fun CountryRow(
    country: CountryObj,
    onCountryClick: (CountryObj) -> Unit,

    ) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            // clickable comes before padding in the chain, so the padded area is also part of the
            // touch target; the CountryObj is passed on as received.
            onCountryClick(country)
        }
        .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        ImageWithLottieLoading(
            country.icon,
            placeholderRes = R.raw.placeholder_shimmer
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Weight 1 gives the names all width left over, which pushes the dialing code to the row's
        // end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = country.chineseName, style = myTypography.body1)
            Text(text = country.name, style = myTypography.body2, color = gray600)
        }
        // The text is "+" joined to country.code, so a code of "886" shows "+886".
        Text(text = "+" + country.code, style = myTypography.body1)
    }
}


@Composable
fun ImageWithLottieLoading(
    imageUrl: String,
    modifier: Modifier = Modifier,
    placeholderRes: Int

) {
    // showLottie starts true and is set false by both onSuccess and onError, so the shimmer stops
    // showing once Coil finishes either way.
    var showLottie by remember { mutableStateOf(true) }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(placeholderRes))
    // With default arguments the progress runs through the composition once rather than looping.
    val progress by animateLottieCompositionAsState(composition)
    val context = LocalContext.current

    // The animation and the image share one 32dp box; the AsyncImage is composed later, so it
    // draws above the shimmer. The request adds the SVG decoder so SVG flag URLs can be decoded,
    // and a failed load shows the flag placeholder drawable.
    Box(modifier = modifier.size(32.dp)) {
        // Lottie 動畫

        if (showLottie) {
            LottieAnimation(
                composition = composition,
                progress = progress,
                modifier = Modifier.fillMaxSize()
            )
        }

        // 圖片
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(imageUrl)
                .decoderFactory(SvgDecoder.Factory())
               .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            error = painterResource(R.drawable.flag_placeholder), // 載入失敗時顯示預設圖片
            onSuccess = { showLottie = false },
            onError = { showLottie = false }
        )
    }
}


@Composable
fun EmptyView() {
    // The top padding works out to 160 - 40 = 120dp above the empty illustration.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(top = 160.dp - 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        Image(
            painter = painterResource(id = R.drawable.blank_image_empty),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.register_international_phone_no_correspondence_code),
            style = myTypography.subtitle1
        )


        Text(
            text = stringResource(R.string.register_international_phone_plz_input_correct_code),
            style = myTypography.body2
        )

    }
}


/**
 * The preview calls the content directly with an empty list, so no view model is needed and it
 * renders the empty view under the app bar.
 */
@Preview(showBackground = true)
@Composable
fun InternationalRegistrationContentPreview() {
    val countrySection = emptyList<CountrySection>()
    ComposeTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                WhiteTopAppBar(
                    title = stringResource(R.string.register_international_phone_title),
                    showBack = true,
                    onBack = {}
                )
            },
            content = { innerPadding ->
                InternationalRegistrationContent(
                    modifier = Modifier.padding(innerPadding),
                    countrySections = countrySection,
                    onValueChanged = {}, onCountryClick = {}
                )


            }
        )
    }

}
