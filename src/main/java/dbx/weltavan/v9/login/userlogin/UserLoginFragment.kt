/*
 * Hosts the sign-in flow in a Compose view and puts a one-time welcome screen on top of it. A
 * saveable flag, read from the preference store, controls whether the welcome screen is visible
 * and which colour the theme uses. Pressing the welcome screen's finish button flips that flag.
 * The navigation graph's callbacks go to the hosting LoginActivity to end the task or the flow, or
 * to run its double-back exit.
 */
package dbx.weltavan.v9.login.userlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.rememberNavController
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.login.navigation.LoginNavGraph
import dbx.weltavan.v9.mainpage.extensions.backPressedTwiceFinish
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject

class UserLoginFragment : BaseV9Fragment() {

    /** Set by DaggerUserLoginComponent for the view-based sign-in pages. */
    @Inject
    lateinit var presenter: UserLoginPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // True means already welcomed; rememberSaveable keeps it across recreation, so
            // checkWelcomed only runs when no saved value exists.
            val isShowWelcomeScreen = rememberSaveable { mutableStateOf(checkWelcomed()) }
            // Colour and two flags follow the welcome state: white and both flags true once
            // welcomed, black and false while the welcome screen shows.
            ComposeTheme(
                transparent,
                if (isShowWelcomeScreen.value) white else black,
                isShowWelcomeScreen.value,
                isShowWelcomeScreen.value,
                false
            ) {
                Surface {
                    val navController = rememberNavController()
                    // The as? casts make these callbacks do nothing when the fragment is not
                    // attached to a LoginActivity or its presenter is null.
                    val toMainPage: () -> Unit = {
                        (activity as? LoginActivity)?.presenter?.finishLoginTask()
                    }
                    LoginNavGraph(Modifier.fillMaxSize(), navController, toMainPage, {
                        (activity as? LoginActivity)?.presenter?.finishLoginFlow()
                    }) {
                        (activity as? LoginActivity)?.backPressedTwiceFinish()
                    }
                }
            }
            // ✅ Welcome Screen 永遠在最上層
            WelcomeScreen(
                modifier = Modifier.navigationBarsPadding(),
                visible = !isShowWelcomeScreen.value,
                onFinishBtnClicked = {
                    isShowWelcomeScreen.value = true
                }
            )
            // Keyed on Unit, so this runs once when the content enters composition and stores the
            // flag before any button press; the next start reads true and skips the welcome
            // screen.
            LaunchedEffect(Unit) {
                PreferenceDataStoreManager.putValue(
                    PreferenceDataStoreKey.WELCOME_PAGE_V9,
                    true,
                    PreferenceDataStoreType.TAIWAN_TAXI_NAME
                )
            }
        }
        return composeView
    }

    /**
     * A missing value or any exception from the store gives false, so the welcome screen is shown.
     */
    private fun checkWelcomed(): Boolean {
        return try {
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.WELCOME_PAGE_V9,
                PreferenceDataStoreType.TAIWAN_TAXI_NAME
            ) ?: false
        } catch (exception: Exception) {
            false
        }
    }
}
