/*
 * Shows the phone-number change screen as Compose content and passes its result to the presenter.
 * onCreateView builds a ComposeView whose navigation graph reports two things: title-bar back taps
 * and a finished number entry. A finished entry calls presenter.openSetPassword with the account,
 * the code and the current country code. The presenter is injected in onViewCreated through a
 * lazily built Dagger component tied to the application's appComponent, so it exists only after
 * the view is created. Back presses from the activity and from the title bar both pop this page.
 */
package dbx.weltavan.v9.mine.profile.change_number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.rememberNavController

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.compose.components.SoftInputMode
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.mine.profile.change_number.di.ChangeNumberComponent
import dbx.weltavan.v9.mine.profile.change_number.di.DaggerChangeNumberComponent
import dbx.weltavan.v9.mine.profile.navigation.ChangeNumberNavGraph
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

class ChangeNumberFragment : BaseV9Fragment() {

    @Inject
    lateinit var presenter: ChangeNumberPresenter
    /**
     * Lazy, so requireActivity runs only on first access, which happens in onViewCreated once the
     * fragment is attached.
     */
    val component: ChangeNumberComponent by lazy {
        val application = (this.requireActivity().application as WeltaVanApplication)
        val appComponent = application.appComponent
        DaggerChangeNumberComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Resizes the window for the soft keyboard so the input fields stay visible.
                SoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                ComposeTheme {
                    Surface {
                        // Remembered, so the same controller survives recomposition.
                        val navController = rememberNavController()
                        ChangeNumberNavGraph(
                            modifier = Modifier.fillMaxSize(),
                            navController = navController,
                            titleBarCallBack = {
                                popBack()
                            },
                            setPasswordCallBack = { userAccount, otp ->
                                presenter.openSetPassword(
                                    userAccount,
                                    otp,
                                    WeltaVanApplication.commonBean.currentCountryCode.toString()
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens after onCreateView has set the content; the presenter is read only
        // inside callbacks that fire on later user input.
        component.inject(this)
        initListener()
    }

    private fun initListener() {
        // Routes the activity's back press to popBack, the same action as the title bar.
        overideActivityOnBackPress {
            popBack()
        }
    }

}
