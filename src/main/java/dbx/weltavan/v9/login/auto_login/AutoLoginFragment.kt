/*
 * Shows an auto-login screen with a progress bar and a version label while the hosting
 * LoginActivity's presenter either loads default data or finishes the login flow, chosen by a
 * boolean argument. After asking the view model for promotion mode, it collects UI state and
 * one-shot events while the view is started. State updates the progress thumb and reveals the bar,
 * and a ProceedToMain event sends the presenter to the main page. Privacy handling goes to a
 * lazily built coordinator that shares this fragment and its view model. The activity reaches the
 * coordinator through preloadPrivacyStatus and handleAutoLoginFinalStep, and reaches the bar
 * through setProgressBar.
 */
package dbx.weltavan.v9.login.auto_login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentAutoLoginBinding
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.payment.views.setProgressAnimate
import kotlinx.coroutines.launch

class AutoLoginFragment : BaseFragment() {

    private lateinit var binding: FragmentAutoLoginBinding

    internal val viewModel: AutoLoginViewModel by viewModel()

    /**
     * Unsynchronized lazy, so every access is expected on one thread; it is created on first use,
     * which is initView or an earlier activity call to preloadPrivacyStatus.
     */
    private val privacyCoordinator: AutoLoginPrivacyCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        AutoLoginPrivacyCoordinator(this, viewModel)
    }

    companion object {
        const val AFTER_USER_LOGIN = "AFTER_USER_LOGIN"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Calls to setProgressBar, applyPromotionMode or onResume before this assignment throw,
        // since binding is lateinit.
        binding = FragmentAutoLoginBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarStyle(requireActivity(), R.color.white)
        // Under any other host, setup stops here with no data load, promotion check, flow
        // collection or privacy observation.
        val loginActivity = (activity as? LoginActivity) ?: return

        binding.progressBar.isEnabled = false

        // Right after a user login only the login flow is finished; otherwise default data is loaded
        if (arguments?.getBoolean(AFTER_USER_LOGIN) != true) {
            loginActivity.presenter.getDefaultData()
        } else {
            loginActivity.presenter.finishLoginFlow()
        }

        viewModel.loadPromotionMode()
        collectViewModelFlows()
        privacyCoordinator.observeApiState()
    }

    fun setProgressBar(progress: Int) {
        binding.progressBar.setProgressAnimate(progress)
    }

    fun preloadPrivacyStatus() {
        privacyCoordinator.preloadPrivacyStatus()
    }

    fun handleAutoLoginFinalStep() {
        privacyCoordinator.handleFinalStep()
    }

    private fun collectViewModelFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A null mode is skipped, so the bar is left as it is until the mode is known.
                    viewModel.uiState.collect { state ->
                        state.isPromotionModeEnabled?.let(::applyPromotionMode)
                    }
                }

                launch {
                    viewModel.autoLoginEvent.collect { event ->
                        when (event) {
                            AutoLoginEvent.ProceedToMain -> (activity as? LoginActivity)?.presenter?.goToMainPage()
                        }
                    }
                }
            }
        }
    }

    /**
     * The bar is shown either way; only an enabled mode swaps the thumb, and that swap is skipped
     * without a context.
     */
    internal fun applyPromotionMode(isEnabled: Boolean) {
        if (isEnabled) {
            context?.let {
                binding.progressBar.thumb = ContextCompat.getDrawable(it, R.drawable.thumb_car_raised)
            }
        }
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume from the current state value.
        animateAutoLoginVersionText(this, binding,
            buildVersionDisplayText(viewModel.uiState.value))
    }

    private fun buildVersionDisplayText(uiState: AutoLoginUiState): String {
        // For example, a release build with buildVersionName "3.1" shows the version title
        // followed by " v3.1"; other builds pass name and revision to the dev format.
        return if (viewModel.isReleaseBuild) {
            "${getString(R.string.common_title_version)} v${uiState.buildVersionName}"
        } else {
            getString(
                R.string.my_version_dev_format,
                uiState.buildVersionName,
                uiState.buildRevision
            )
        }
    }
}
