/*
 * Provides a family of Material text fields that share one look: a white, 8dp-rounded,
 * 1dp-bordered box whose border turns red on error, with an optional red message below. Most
 * wrappers (the phone, birthday and name fields) first filter each edit and then delegate to
 * NormalInputField, which applies its own length limit before reporting an accepted edit through
 * onValueChanged. Every field is state-hoisted: it shows the value it is given and reports
 * accepted edits upward, so the caller must store them and pass them back on the next composition.
 * The floating label changes text and style once a field holds text or has focus, and that flag is
 * kept with rememberSaveable. CountTextFieldWithScrollBar uses BasicTextField with its own
 * decoration, a scrolling inner area and a hand-drawn scroll bar.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.theme.white
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import compose.icons.FeatherIcons
import compose.icons.feathericons.ChevronDown
import compose.icons.feathericons.Flag
import dbx.weltavan.v9.base.compose.util.checkNumberInput
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.util.DateTransformation
import dbx.weltavan.v9.base.compose.util.calNameLength
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import dbx.weltavan.v9.base.compose.theme.gray500
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.PasswordVisualTransformation
import dbx.weltavan.v9.base.compose.theme.Gray250
import dbx.weltavan.v9.base.compose.theme.Gray450
import dbx.weltavan.v9.base.compose.theme.MyTypography
import dbx.weltavan.v9.base.compose.theme.PrimaryRed
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.util.StringFormatUtil
import androidx.compose.ui.unit.Dp
import dbx.weltavan.v9.base.compose.theme.caption_1
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

const val MAX_NUMBER_LENGTH = 15

// Shared colour set for text fields: white background, no indicator line, gray labels and placeholder.
val myTextFieldColors: TextFieldColors
    @Composable get() = TextFieldDefaults.textFieldColors(
        cursorColor = primaryBlue,
        focusedLabelColor = gray600,
        unfocusedLabelColor = gray600,
        disabledLabelColor = gray600,
        errorLabelColor = gray600,
        focusedIndicatorColor = transparent,
        unfocusedIndicatorColor = transparent,
        errorIndicatorColor = transparent,
        backgroundColor = white,
        trailingIconColor = black,
        errorTrailingIconColor = primaryRed,
        placeholderColor = gray600,
        disabledPlaceholderColor = gray600,
    )

/**
 * Shows the red body2 message used under fields. The 14dp start and 4dp top padding are added to
 * whatever modifier the caller passes. The callers in this file call it only when isError is true
 * and a message exists.
 */
@Composable
fun TextFieldErrorText(
    modifier: Modifier = Modifier,
    errorMsg: String,
) {
    Text(
        text = errorMsg,
        modifier = modifier.padding(start = 14.dp, top = 4.dp),
        color = primaryRed,
        style = myTypography.body2
    )
}

// Label of the password field: caption style while the given state is set, body style otherwise
@Composable
private fun passwordTextContent(
    text: String,
    isVisible: MutableState<Boolean>
) = Text(
    text = text,
    style = when (isVisible.value) {
        // The style is read from the state holder during composition, so changing isVisible.value
        // recomposes the Text with the other style.
        true -> myTypography.caption1
        false -> myTypography.body1
    }
)

/**
 * Wraps NormalInputField and passes helperText as the focused label, so the label text can change
 * once the field becomes active. Each edit goes through a digit and length filter before it
 * reaches the caller.
 */
@Composable
fun PhoneNumberField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    helperText: String? = label,
    placeholder: String? = null,
    enabled: Boolean = false,
    errorText: String? = null,
    isError: Boolean = false,
    countryCode: String,
    flagUrl: String,
    showFlag: Boolean = false,
    onFlagClick: () -> Unit = {},
    onValueChanged: (String) -> Unit,
) {
    // Only digits are forwarded, up to 14 characters
    val newValueChanged = remember(onValueChanged) {
        { text: String ->
            if (text.checkNumberInput() && text.length < 15) onValueChanged(text)
        }
    }
    // No maxLength is passed, so NormalInputField's Int.MAX_VALUE limit lets everything through
    // and the filter above is the only length rule. For example, a pasted 15-digit string is
    // dropped whole rather than cut to 14.
    NormalInputField(
        modifier = modifier,
        value = value,
        label = label,
        focusedLabel = helperText,
        placeholder = placeholder,
        leadingIcon = @Composable {
            // Flag
            Row(
                modifier = Modifier
                    .clickable(
                        role = Role.Button,
                        onClickLabel = "選取國碼"
                    ) {
                        // The row always takes the click, but onFlagClick runs only when showFlag
                        // and enabled are both true. Both default to false, so a caller must set
                        // both for the tap to do anything.
                        if (showFlag && enabled) onFlagClick()
                    },
                horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clipping with CircleShape gives the flag icon a round outline.
                Icon(
                    modifier = Modifier
                        .clip(shape = CircleShape),
                    imageVector = FeatherIcons.Flag,
                    contentDescription = "國旗",
                )
                Text(text = countryCode)
                // A fixed 17dp chevron, set next to the code by the Row's 4dp spacing.
                Icon(
                    modifier = Modifier
                        .size(size = 17.dp),
                    imageVector = FeatherIcons.ChevronDown,
                    contentDescription = "國碼",
                )
            }
        },
        isError = isError,
        errorMsg = errorText,
        keyboardType = KeyboardType.Number,
        onValueChanged = newValueChanged,
    )
}

/**
 * This overload shows a flag image, a caption above the "+"-prefixed code and a vertical divider.
 * The value is capped at 11 characters, and the country row is tappable only while the value is
 * not exactly 11 characters long.
 */
@Composable
fun PhoneNumberField(
    modifier: Modifier = Modifier,
    value: String,
    onContentTap: () -> Unit,
    country: String,
    countryCode: String,
    label: String? = null,
    placeholder: String? = null,
    errorMessage: String? = null,
    useErrorStyle: Boolean = false,
    onValueChanged: (String) -> Unit
) {
    val keyboardType = KeyboardType.Number
    // A null errorMessage falls back to the register phone error string resource, so
    // NormalInputField always has a message to show while useErrorStyle is true.
    val errorMessage = errorMessage ?: stringResource(id = R.string.register_error_text_phone)
    // hasTapAction controls both the click and the chevron. A 10-character value leaves the row
    // clickable with its chevron; at exactly 11 characters the click is disabled and a 32dp spacer
    // takes the chevron's place.
    val hasTapAction = value.length != 11

    // Each edit is checked in this order: NormalInputField's 11-character limit, then the
    // checkNumberInput test in the lambda below, then the caller's callback. An edit that fails
    // either check is dropped without any message.
    NormalInputField(
        modifier = modifier,
        value = value,
        errorMsg = errorMessage,
        maxLength = 11,
        leadingIcon = {
            // Country selector: flag, country code and an optional chevron, followed by a vertical divider
            Row(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .height(dimensionResource(id = R.dimen.textfield_height))
                    .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                    .clickable(enabled = hasTapAction) { onContentTap() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Flag image, 20dp square and inset 14dp from the field's rounded left edge; the
                // country argument is passed through unchanged.
                CircleAsyncImage(
                    Modifier
                        .padding(start = 14.dp)
                        .size(20.dp),
                    country
                )
                // The 48dp minimum width keeps the column from shrinking for a short code such as
                // "+1", so the divider after it moves less between countries.
                Column(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 48.dp)
                        .padding(start = 6.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.login_common_text_country_code),
                        style = myTypography.caption1
                    )
                    // countryCode is expected without the plus sign, which is added here, so "886"
                    // is shown as "+886".
                    Text(
                        text = "+$countryCode",
                        color = black,
                        style = myTypography.body1
                    )
                }
                if (hasTapAction) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_down),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp, end = 12.dp),
                        tint = black
                    )
                } else {
                    // Takes up room in place of the chevron, so the divider is not pulled left
                    // when the chevron is hidden.
                    Spacer(modifier = Modifier.size(32.dp))
                }
                // A Divider 1dp wide with a thickness of 32dp draws as a vertical bar. It turns
                // red together with the field border when useErrorStyle is set.
                Divider(
                    modifier = Modifier.width(1.dp),
                    color = if (useErrorStyle) primaryRed else gray250,
                    thickness = 32.dp
                )
            }
        },
        label = label,
        placeholder = placeholder,
        keyboardType = keyboardType,
        isError = useErrorStyle,
        onValueChanged = { if (checkNumberInput(it)) onValueChanged(it) },
    )
}

/**
 * Up to eight characters are stored, for example "19990101". DateTransformation is a
 * VisualTransformation, so it only changes how the text is displayed, and onValueChanged receives
 * the untransformed string.
 */
@Composable
fun BirthdayField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    placeholder: String? = "1999 / 01 / 01",
    isFilled: Boolean = false,
    useErrorStyle: Boolean = false,
    onValueChanged: (String) -> Unit
) {

    // The birthday error string is always supplied, so the message appears as soon as
    // useErrorStyle is true.
    NormalInputField(
        modifier = modifier,
        label = label,
        value = value,
        errorMsg = stringResource(id = R.string.register_error_text_birthday),
        placeholder = placeholder,
        keyboardType = KeyboardType.Number,
        isError = useErrorStyle,
        maxLength = 8,
        visualTransformation = DateTransformation(),
        onValueChanged = { if (checkNumberInput(it)) onValueChanged(it) }
    )
}

// Text input that ignores changes whose name length exceeds maxCalLength.
@Composable
fun NameField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    placeholderText: String? = null,
    maxCalLength: Int = 10,
    isError: Boolean = false,
    isPassword: Boolean = false,
    supportingText: String? = null,
    onValueChanged: (String) -> Unit
) {
    // Keying remember on both inputs rebuilds the filter when either one changes, so a new limit
    // or callback applies from the next keystroke. The measure compared is calNameLength(), not
    // String.length.
    val newOnValueChange = remember(maxCalLength, onValueChanged) {
        { newValue: String ->
            if (newValue.calNameLength() <= maxCalLength) {
                onValueChanged(newValue)
            }
        }
    }
    // No maxLength is passed, so only the calNameLength rule limits input. supportingText is
    // passed as the error message, so it shows only while isError is true.
    NormalInputField(
        modifier = modifier,
        value = value,
        label = label,
        placeholder = placeholderText,
        isError = isError,
        errorMsg = supportingText,
        onValueChanged = newOnValueChange,
        keyboardType = KeyboardType.Text,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None
    )
}

/**
 * Base field for most wrappers. It owns focus tracking, the label switch, a clear button and the
 * error text, while the text itself always comes from value. Edits are only reported through
 * onValueChanged and are never stored here, so a caller that ignores them leaves the field
 * unchanged.
 */
@Composable
fun NormalInputField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    focusedLabel: String? = label,
    placeholder: String? = null,
    maxLength: Int = Int.MAX_VALUE,
    leadingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    errorMsg: String? = null,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType,
    imeDone: Boolean = false,
    onValueChanged: (String) -> Unit,
    onFocus: () -> Unit = {}
) {
    // Both flags use rememberSaveable, so the label state survives activity recreation such as a
    // rotation.
    val inputFieldActive = rememberSaveable { mutableStateOf(false) }
    // Only onFocusChangedHandler writes this flag, and it only ever sets true. Once the field has
    // been focused, the label stays in its active form even after focus leaves and the text is
    // cleared.
    val focused = rememberSaveable { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current
    // remember keeps the same FocusRequester attached to the field across recompositions.
    val inputRequester = remember { FocusRequester() }

    // The label switches to its focused form once the field has text or has been focused.
    val shouldBeActive = value.isNotEmpty() || (value.isEmpty() && focused.wasFocused)
    // The flag is written during composition, just before it is read below, so each pass uses the
    // current result. An empty value after a focus gives true; an empty value that was never
    // focused gives false.
    inputFieldActive.setActive(shouldBeActive)

    // Integer.MAX_VALUE removes the line cap on the label when the field is multi-line.
    val maxLine = if (singleLine) 1 else Integer.MAX_VALUE
    // In the active state focusedLabel is shown, which defaults to label. PhoneNumberField uses
    // this to swap in its helperText.
    val activeLabel = if (inputFieldActive.isActive)
        focusedLabel
    else label
    val inputLabelTextStyle = if (inputFieldActive.isActive)
        myTypography.caption1
    else myTypography.body1

    // A null placeholder or label gives a null slot, so TextField leaves that slot out instead of
    // drawing empty text.
    val inputPlaceHolder: @Composable (() -> Unit)? = placeholder?.let {
        @Composable {
            Text(
                text = it,
                style = myTypography.body1
            )
        }
    }
    val inputLabel: @Composable (() -> Unit)? = activeLabel?.let {
        @Composable {
            Text(
                text = it,
                maxLines = maxLine,
                style = inputLabelTextStyle
            )
        }
    }

    val textStyle = myTypography.body1

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember keyed on maxLength and onValueChanged keeps the same filter lambda across
        // recompositions unless one of those changes.
        TextField(
            value = value,
            onValueChange = remember(key1 = maxLength, key2 = onValueChanged) {
                { newValue: String ->
                    // Input longer than maxLength is dropped.
                    if (newValue.length <= maxLength) {
                        // With maxLength 11, typing a twelfth character produces a 12-character
                        // newValue, which is discarded, so the shown value stays at 11 characters.
                        onValueChanged.invoke(newValue)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .defaultMinSize(minWidth = dimensionResource(id = R.dimen.textfield_height))
                .border(
                    width = 1.dp,
                    color = if (isError) primaryRed else gray250,
                    shape = RoundedCornerShape(8.dp)
                )
                .focusRequester(inputRequester)
                .onFocusChanged(remember(key1 = focused, key2 = onFocus) {
                    {
                        // The remembered lambda captures the focused holder object itself, so it
                        // always writes to the same saved state even though it is built only once
                        // per key.
                        onFocusChangedHandler(onFocus, focused, it)
                    }
                }),
            textStyle = textStyle,
            label = inputLabel,
            placeholder = inputPlaceHolder,
            leadingIcon = leadingIcon,
            trailingIcon = if (value.isEmpty()) null else (@Composable {
                // The clear button exists only while there is text, and it reports "" through
                // onValueChanged. An empty string always passes the maxLength filter, so clearing
                // cannot be blocked.
                IconButton(onClick = remember(onValueChanged) { { onValueChanged("") } }) {
                    Image(
                        modifier = Modifier.size(
                            width = dimensionResource(id = R.dimen.size_everfi_close_width),
                            height = dimensionResource(id = R.dimen.size_everfi_close_height)
                        ),
                        painter = painterResource(id = R.drawable.everfi_close_btn),
                        contentDescription = ""
                    )
                }
            }),
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = if (imeDone) ImeAction.Done else ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onDone = remember(imeDone, focusManager) {
                {
                    // With imeDone false the key is Next, and KeyboardActions' default onNext
                    // moves focus to the next field. Only the Done setting clears focus here,
                    // which dismisses the keyboard.
                    if (imeDone) {
                        focusManager.clearFocus()
                    }
                }
            }),
            singleLine = singleLine,
            shape = RoundedCornerShape(8.dp),
            colors = getMyTextFieldColors()
        )
        // The red border depends on isError alone, while the message below needs both isError and
        // a non-null errorMsg.
        if (isError) {
            errorMsg?.let {
                TextFieldErrorText(errorMsg = it)
            }
        }
    }
}

/**
 * The property myTextFieldColors already compiles to a JVM getter named getMyTextFieldColors, so
 * JvmName gives this function a different JVM name to avoid a clash. Its transparent background
 * lets the white Modifier.background show through, and the cursor uses the theme's primary colour.
 */
@Composable
@JvmName("getTransparentTextFieldColors")
fun getMyTextFieldColors() = TextFieldDefaults.textFieldColors(
    backgroundColor = Color.Transparent,
    focusedLabelColor = gray500,
    unfocusedLabelColor = gray500,
    cursorColor = MaterialTheme.colors.primary,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
)

/**
 * isActive and wasFocused both return the holder's value; the names only show which state holder
 * NormalInputField is reading.
 */
private val MutableState<Boolean>.isActive: Boolean
    get() = this.value

/**
 * Writes even when the value is unchanged. With mutableStateOf's default equality policy, writing
 * an equal value does not invalidate readers, so calling this on every composition does not cause
 * extra recompositions.
 */
private fun MutableState<Boolean>.setActive(active: Boolean) {
    this.value = active
}

private val MutableState<Boolean>.wasFocused: Boolean
    get() = this.value

/**
 * Runs on each focus change but acts only when focus is gained. It then marks focused and calls
 * onFocus once for that gain, and nothing is reset when focus is lost.
 */
private fun onFocusChangedHandler(
    onFocus: () -> Unit,
    focused: MutableState<Boolean>,
    focusState: FocusState
) {
    if (focusState.isFocused) {
        focused.value = true
        onFocus.invoke()
    }
}

// Bordered text field whose label switches to the placeholder text (in caption
// style) while the field holds text or has focus; input longer than maxLength is dropped.
@Composable
fun NoteField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    placeHolder: String? = label,
    maxLength: Int = Int.MAX_VALUE,
    keyboardType: KeyboardType,
    doneAction: Boolean = false,
    onValueChanged: (String) -> Unit
) {
    // showingHint is overwritten on every composition from value and isFocused, so the value saved
    // by rememberSaveable is replaced before it is read.
    var showingHint by rememberSaveable { mutableStateOf(false) }
    // Unlike NormalInputField, this flag follows focus both ways, so an empty field goes back to
    // label and body style once focus leaves.
    var isFocused by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    showingHint = value.isNotEmpty() || (value.isEmpty() && isFocused)
    // placeHolder defaults to label, so without a separate placeHolder only the text style changes
    // when the field becomes active.
    val requiredLabel = if (showingHint) placeHolder else label
    val requiredTextStyle = if (showingHint) myTypography.caption1 else myTypography.body1

    Box(
        modifier = modifier
    ) {
        // This field has no error state or error text. The border is always gray, and edits longer
        // than maxLength are ignored in onValueChange.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .defaultMinSize(
                    minWidth = dimensionResource(R.dimen.textfield_height)
                )
                .border(
                    1.dp,
                    color = gray250,
                    shape = RoundedCornerShape(8.dp)
                )
                .onFocusChanged { focusState -> isFocused = focusState.isFocused }
    ,
            value = value,
            textStyle = myTypography.body1,
            label = if (requiredLabel == null) null else {
                {
                    Text(
                        text = requiredLabel, style = requiredTextStyle,
                    )
                }
            },
            onValueChange = { if (it.length <= maxLength) onValueChanged(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = if (doneAction) {
                    ImeAction.Done
                } else {
                    ImeAction.Next
                }
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (doneAction) {
                    focusManager.clearFocus()
                }
            }),
            shape = RoundedCornerShape(8.dp),
            colors = getMyTextFieldColors()
        )
    }
}

/**
 * Password input with a show/hide toggle. Edits that contain emoji or run past maxLength (99 by
 * default) are dropped. The gray label animates in above the text only while the field has text or
 * focus.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    placeholder: String? = null,
    isError: Boolean = false,
    errorText: String? = null,
    isLast: Boolean = false,
    maxLength: Int = 99,
    onValueChanged: (String) -> Unit
){
    // Starts false, so the text is masked by PasswordVisualTransformation until the eye icon is
    // tapped. rememberSaveable keeps that choice across recreation.
    var isPwdVisible by rememberSaveable { mutableStateOf(false) }
    var labelShown by rememberSaveable { mutableStateOf(false) }
    var focused by rememberSaveable { mutableStateOf(false) }
    val focusManager: FocusManager = LocalFocusManager.current

    // focused follows focus both ways, so labelShown becomes false again when an empty field loses
    // focus.
    labelShown = (value.isNotEmpty() || (value.isEmpty() && focused))

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The Modifier is passed by position as TextField's third parameter. Its height is fixed
        // to textfield_height, not set as a minimum as in NormalInputField.
        TextField(
            value = value,
            // Input containing emoji or exceeding maxLength is ignored
            onValueChange = { input ->
                if (!StringFormatUtil.hasEmojiInString(input) && input.length <= maxLength)
                    onValueChanged(input)
            },
            Modifier
                .fillMaxWidth()
                .background(White)
                .height(dimensionResource(id = R.dimen.textfield_height))
                .border(
                    1.dp,
                    if (isError) PrimaryRed else Gray250,
                    RoundedCornerShape(8.dp)
                ).onFocusChanged { focusState ->
                    focused = focusState.isFocused
                },

            enabled = true,
            readOnly = false,
            textStyle = MyTypography.body1,
            label = if (label == null) null else {
                {
                    // The slot exists whenever label is non-null. AnimatedVisibility animates the
                    // Text in when labelShown becomes true and out when it becomes false.
                    AnimatedVisibility(visible = labelShown) {
                        Text(
                            text = label,
                            style = MyTypography.body2,
                            color = Gray450
                        )
                    }
                }
            },
            placeholder = if (placeholder == null) null else {
                { Text(text = placeholder, style = MyTypography.body1) }
            },
            trailingIcon = {
                val painter = painterResource(id = if (isPwdVisible) R.drawable.ic_eye_on else R.drawable.ic_eye_off)
                IconButton(onClick = { isPwdVisible = !isPwdVisible }) {
                    Icon(
                        painter = painter,
                        contentDescription = null
                    )
                }
            },
            isError = isError,
            visualTransformation = if (isPwdVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = if (isLast) ImeAction.Done else ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (isLast) {
                        focusManager.clearFocus()
                    }
                }
            ),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = getMyTextFieldColors()
        )

        // The red border follows isError alone, while the message needs both isError and a
        // non-null errorText.
        if (isError && errorText != null) {
            TextFieldErrorText(errorMsg = errorText)
        }

    }
}

/**
 * Field with a floating hint and a "current/max" counter drawn over its bottom-right corner. An
 * edit that would go past maxCount is dropped whole, not cut to fit.
 */
@Composable
fun TextFieldWithCount(
    modifier: Modifier = Modifier,
    value: String,
    hint: String? = null,
    focusedHint: String? = hint,
    maxCount: Int,
    maxLines: Int = Int.MAX_VALUE,
    height: Dp,
    singleLine: Boolean = false,
    isError: Boolean = false,
    errorMsg: String? = null,
    supportingText: String? = null,
    onValueChanged: (String) -> Unit
) {
    var labelRaised by rememberSaveable { mutableStateOf(false) }
    var focused by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // The label is raised while the field has text or focus.
    labelRaised = value.isNotEmpty() || (value.isEmpty() && focused)
    // focusedHint defaults to hint, so unless a separate focused hint is given, only the style
    // changes.
    val hintText = if (labelRaised) focusedHint else hint
    val hintStyle = (if (labelRaised) myTypography.caption1 else myTypography.body1)

    Column(modifier = modifier.fillMaxWidth()) {
        Box {
            // The 16dp bottom padding comes after the border in the modifier chain, so it leaves a
            // strip inside the border where the counter Text below is drawn.
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white)
                    .defaultMinSize(minHeight = height)
                    .border(
                        width = 1.dp,
                        shape = RoundedCornerShape(8.dp),
                        color = if (isError) primaryRed else gray250
                    )
                    .padding(bottom = 16.dp)
                    .onFocusChanged {
                        // Follows focus both ways, so an empty field returns its hint to body
                        // style once focus leaves.
                        focused = it.isFocused
                    },
                value = value,
                onValueChange = {
                    if (it.length <= maxCount) {
                        // With maxCount 85, an edit that would make 86 characters is ignored, so
                        // typing in this field cannot push the counter past 85/85.
                        onValueChanged(it)
                    }
                },
                label = hintText?.let {
                    {
                        Text(
                            text = hintText,
                            style = hintStyle
                        )
                    }
                },
                placeholder = supportingText?.let {
                    {
                        // supportingText becomes the Material placeholder, which shows inside the
                        // empty field.
                        Text(
                            text = supportingText,
                            style = myTypography.body1
                        )
                    }
                },
                isError = isError,
                textStyle = myTypography.body1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onDone = {
                    if (singleLine) {
                        // singleLine decides both the IME key and whether Done clears focus.
                        // Multi-line fields get Next, whose default action moves focus forward.
                        focusManager.clearFocus()
                    }
                }),
                singleLine = singleLine,
                maxLines = maxLines,
                shape = RoundedCornerShape(8.dp),
                colors = getMyTextFieldColors()
            )

            // "%02d/%d" pads the current length to at least two digits: 5 of 85 shows "05/85", and
            // 100 of 150 shows "100/150".
            Text(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.dp, bottom = 8.dp),
                text = String.format("%02d/%d", value.length, maxCount),
                color = gray600,
                style = caption_1
            )
        }

        if (isError && errorMsg != null) {
            TextFieldErrorText(errorMsg = errorMsg)
        }
    }
}

// Small private helpers that read and write boolean Compose state for the text field with count.
private var MutableState<Boolean>.showFirstContent: Boolean
    get() = value
    set(newValue) {
        value = newValue
    }

private var MutableState<Boolean>.showSecondContent: Boolean
    get() = value
    set(newValue) {
        value = newValue
    }

/**
 * 自訂高度輸入框 (包含字數統計和scorll bar)
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CountTextFieldWithScrollBar(
    modifier: Modifier = Modifier,
    value: String,
    hint: String? = null,
    focusedHint: String? = hint,
    maxLength: Int,
    minHeight: Dp = 70.dp,
    maxLines: Int = 4,
    height: Dp = 144.dp,
    isSingleLine: Boolean = false,
    isError: Boolean = false,
    errorMsg: String? = null,
    label: String? = null,
    onValueChanged: (String) -> Unit,
) {
    // As in TextFieldWithCount, showCaption is recomputed from value and focus on every pass, and
    // isFocused follows focus both ways.
    var showCaption by rememberSaveable { mutableStateOf(false) }
    var isFocused by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // The same ScrollState is given to the inner text's verticalScroll and to the drawn scroll
    // bar, so the thumb position always matches the text's scroll offset.
    val scrollState = rememberScrollState()
    // One interaction source goes to both BasicTextField and TextFieldDecorationBox, so the
    // decoration sees focus and press state from the real field.
    val interactionSource = remember { MutableInteractionSource() }
    showCaption = value.isNotEmpty() || (value.isEmpty() && isFocused)
    // This local shadows the hint parameter; from here on, hint is the text chosen by showCaption.
    val hint = if (showCaption) focusedHint else hint
    val style = if (showCaption) {
        myTypography.caption1
    } else {
        myTypography.body1
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The height is fixed (144dp by default), so longer text scrolls inside the decoration
            // instead of making the field taller. In the decoration call, label fills the
            // placeholder parameter, the chosen hint fills the label parameter, and minHeight
            // (70dp by default) sets the scroll bar thumb height.
            BasicTextField(
                value = value,
                onValueChange = {
                    if (it.length <= maxLength) {
                        onValueChanged(it)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white)
                    .height(height)
                    .border(
                        width = 1.dp,
                        color = if (isError) primaryRed else gray250,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .onFocusChanged { state -> isFocused = state.isFocused },
                textStyle = myTypography.body1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = if (isSingleLine) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (isSingleLine) {
                            focusManager.clearFocus()
                        }
                    }
                ),
                singleLine = isSingleLine,
                maxLines = maxLines,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    CountTextFieldDecoration(
                        label,
                        hint,
                        value,
                        interactionSource,
                        isError,
                        style,
                        scrollState,
                        minHeight,
                        innerTextField
                    )
                }
            )
            // Laid over the bottom-right corner of the field, in the 16dp strip the decoration
            // reserves below the scrolling text.
            Text(
                text = String.format("%02d/%d", value.length, maxLength),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.dp, bottom = 8.dp),
                color = gray600,
                style = caption_1,
            )
        }
        // Unlike the border, the message needs both isError and a non-null errorMsg.
        if (isError && errorMsg != null) {
            TextFieldErrorText(errorMsg = errorMsg)
        }
    }
}

// Decoration of the count text field: the inner field scrolls vertically and shows a scroll bar.
@ExperimentalMaterialApi
@Composable
private fun CountTextFieldDecoration(
    placeholder: String?,
    label: String?,
    text: String,
    source: MutableInteractionSource,
    isError: Boolean,
    labelTextStyle: TextStyle,
    scrollState: ScrollState,
    descriptionThumbHeight: Dp,
    innerTextField: @Composable () -> Unit,
) {
    // TextFieldDecorationBox lays out the Material label, placeholder and 16dp padding around
    // innerTextField. The wrapper's scroll bar modifier comes before verticalScroll, so the bar is
    // measured and drawn on the fixed viewport while only the text inside moves. Its 16dp bottom
    // padding keeps the text clear of the counter.
    TextFieldDefaults.TextFieldDecorationBox(
        value = text,
        visualTransformation = VisualTransformation.None,
        innerTextField = {
            val countHeight = 16.dp
            val m = Modifier
                .padding(bottom = countHeight)
                .fillMaxHeight()
                .textFieldVerticalScrollbar(scrollState, thumbHeight = descriptionThumbHeight)
                .verticalScroll(scrollState)
            Box(m, contentAlignment = Alignment.TopStart) {
                // Draws the editable text and the cursor; being inside the scrolling Box, it moves
                // with scrollState.
                innerTextField()
            }
        },
        singleLine = false,
        enabled = true,
        interactionSource = source,
        isError = isError,
        placeholder = placeholder?.let {
            {
                Text(
                    text = it,
                    style = myTypography.body1
                )
            }
        },
        leadingIcon = null,
        trailingIcon = null,
        label = label?.let {
            {
                // labelTextStyle is caption or body as chosen by showCaption in the caller, so the
                // label shrinks once the field holds text or focus.
                Text(
                    text = it,
                    style = labelTextStyle,
                )
            }
        },
        colors = getMyTextFieldColors(),
        contentPadding = PaddingValues(16.dp),
    )
}

/**
 * composed gives the modifier its own remember, so the draw lambda is reused until the state,
 * thumb height or width changes. Because the content is drawn first, the track and thumb sit on
 * top of it along the right edge.
 */
private fun Modifier.textFieldVerticalScrollbar(
    state: ScrollState,
    width: Dp = 3.dp,
    thumbHeight: Dp = 20.dp
): Modifier = composed {
    val drawEffect = remember(state, thumbHeight, width) {
        { scope: ContentDrawScope ->
            scope.drawContent()

            // Nothing is drawn when the content fits (maxValue is 0) or the box has no height; the
            // maxValue check also keeps the ratio below from dividing by zero.
            if (state.maxValue > 0 && scope.size.height > 0f) {
                val textFieldHeight = scope.size.height

                // 將尺寸換算成 Pixel
                val thumbHeightPx = with(scope) { thumbHeight.toPx() }
                val scrollbarWidthPx = with(scope) { width.toPx() }
                val cornerRadiusPx = with(scope) { 2.dp.toPx() }

                // 根據滾動狀態計算當前 thumb 位置（上下滑動）
                val thumbOffset = if (state.maxValue > 0) {
                    // For example, value 50 of maxValue 200 gives a ratio of 0.25. With a 300px
                    // box and a 70px thumb the range is 230px, so the thumb's top sits at 57.5px;
                    // at value 200 it reaches 230px and the thumb's bottom meets the box's bottom.
                    val scrollRatio = state.value.toFloat() / state.maxValue
                    // thumb 的可滑動範圍 = TextField 高度 - thumb 高度
                    val scrollableRange = textFieldHeight - thumbHeightPx
                    // 根據滾動比例，計算 thumb 應該在的位置
                    scrollRatio * scrollableRange
                } else {
                    0f
                }

                // Scrollbar 軌道（灰色背景）- 完整的 TextField 高度
                scope.drawRoundRect(
                    color = gray150,
                    topLeft = Offset(scope.size.width - scrollbarWidthPx, 0f),
                    size = Size(scrollbarWidthPx, scope.size.height),
                    cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                )

                // Scrollbar thumb - 在軌道上動態滑動
                scope.drawRoundRect(
                    color = gray300,
                    topLeft = Offset(scope.size.width - scrollbarWidthPx, thumbOffset),
                    size = Size(scrollbarWidthPx, thumbHeightPx),
                    cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                )
            }
        }
    }

    // drawWithContent passes the lambda a ContentDrawScope, and its drawContent call at the top
    // draws the field before the track and thumb.
    drawWithContent(drawEffect)
}

@ExperimentalMaterialApi
@Composable
@Preview("TextFieldPreview")
fun TextFieldPreview() {
    // Shows the preview content inside the app theme, so myTypography and the colours resolve as
    // they do at runtime.
    ComposeTheme {
        ComposableSingletonsTextFields.lambda408865438()
    }
}

/**
 * Keeps each field's text in rememberSaveable state and passes it down, so edits survive
 * recreation. countryCode starts as "886" and is passed to the phone field as its code.
 */
@Composable
fun AdvancedTextFieldPreview() {
    // 電話號碼
    var countryCode by rememberSaveable { mutableStateOf("886") }
    // Starts hidden, and skipHalfExpanded makes the sheet open fully instead of stopping half way.
    // A tap on the phone field's country code opens it.
    val sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true // 決定是否非直接全展開
    )
    // sheetState.show() is a suspend function, so the phone field's tap launches it in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    var firstText by rememberSaveable { mutableStateOf("") }
    var middleText by rememberSaveable { mutableStateOf("") }
    var lastText by rememberSaveable { mutableStateOf("") }
    var campaignText by rememberSaveable { mutableStateOf("") }
    var phoneText by rememberSaveable { mutableStateOf("123456") }
    ComposeTheme {
        Surface {
            // Each field shows its own saved state and writes its edits back to it.
            NormalInputField(
                label = "姓",
                onValueChanged = { firstText = it },
                value = firstText,
                placeholder = "王",
                keyboardType = KeyboardType.Text,
                maxLength = 30
            )
            NormalInputField(
                label = "名字 (選填)",
                onValueChanged = { middleText = it },
                value = middleText,
                placeholder = "大明",
                keyboardType = KeyboardType.Text,
                maxLength = 30
            )
            NormalInputField(
                label = "NICKNAME",
                onValueChanged = { lastText = it },
                value = lastText,
                placeholder = "雞塊堡",
                keyboardType = KeyboardType.Text,
                maxLength = 30
            )
            // The phone field takes up to 11 digits, so the initial "123456" is within the limit.
            PhoneNumberField(
                label = "選填",
                onValueChanged = { phoneText = it },
                value = phoneText,
                placeholder = "912345678",
                onContentTap = { coroutineScope.launch { sheetState.show() } },
                country = "",
                countryCode = countryCode
            )
            // With maxLength 9, NormalInputField drops any edit that would make a tenth character.
            NormalInputField(
                label = "募集行銷代碼 (選填)",
                onValueChanged = { campaignText = it },
                value = campaignText,
                placeholder = "4934",
                keyboardType = KeyboardType.Text,
                maxLength = 9
            )
        }
    }
}

/**
 * 進階輸入框區塊
 * 包含：驗證碼、密碼、電話號碼、生日、多行文字
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AdvancedTextFieldPreviewContent(
    codeState: MutableState<String>,
    passwordState: MutableState<String>,
    focusManager: FocusManager,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    phoneState: MutableState<String>,
    birthdayState: MutableState<String>,
    noteState: MutableState<String>,
    hintState: MutableState<String>
) {
    // Stacks the fields with 16dp gaps. Each one writes back into its MutableState, so the next
    // composition shows the edit.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // isError is computed from the current text, so the border turns red as soon as
        // checkNumberInput fails. No errorMsg is passed, so only the border changes.
        NormalInputField(
            value = codeState.value,
            label = "驗證碼",
            isError = !checkNumberInput(codeState.value),
            placeholder = "請輸入正確的驗證碼",
            keyboardType = KeyboardType.Number,
            onValueChanged = {
                codeState.value = it
            }
        )

        // The border turns red at 12 or more characters. No errorText is passed, so no message
        // appears.
        PasswordField(
            value = passwordState.value,
            label = "密碼",
            isError = passwordState.value.length > 11,
            placeholder = "請輸入正確的密碼",
            onValueChanged = {
                passwordState.value = it
            }
        )

        // 電話號碼輸入
        PhoneNumberField(
            value = phoneState.value,
            label = stringResource(R.string.mobile_number),
            placeholder = "0912345678",
            isError = phoneState.value.length > 10,
            errorText = stringResource(R.string.common_label_require_current_phone),
            helperText = hintState.value,
            countryCode = "886",
            flagUrl = "",
            showFlag = true,
            onFlagClick = {
                focusManager.clearFocus()
                coroutineScope.launch {
                    // Each tap toggles the sheet: a visible sheet is hidden, otherwise it is
                    // shown. Focus is cleared first, which dismisses the keyboard before the sheet
                    // moves.
                    if (modalBottomSheetState.isVisible) modalBottomSheetState.hide()
                    else modalBottomSheetState.show()
                }
            },
            onValueChanged = {
                phoneState.value = it
            }
        )

        // 生日輸入框
        BirthdayField(
            value = birthdayState.value,
            onValueChanged = {
                birthdayState.value = it
            }
        )

        // 帶字數限制的文字輸入框
        TextFieldWithCount(
            value = noteState.value,
            focusedHint = "請輸入乘車事由",
            hint = "乘車事由",
            maxCount = 85,
            height = 120.dp,
            onValueChanged = {
                noteState.value = it
            }
        )
    }
}
