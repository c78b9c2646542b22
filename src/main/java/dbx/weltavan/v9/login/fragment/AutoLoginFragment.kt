/*
 * Shows the login progress screen hosted by LoginActivity. initView asks the activity's presenter
 * either to finish the login flow, when the AFTER_USER_LOGIN argument is true, or to load default
 * data. It then waits for Remote Config before styling and revealing the progress bar. onResume
 * runs a chained label animation, and other code drives the bar through setProgressBar once the
 * view exists.
 */
package dbx.weltavan.v9.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentAutoLoginBinding
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.mainpage.extensions.uiHandler
import dbx.weltavan.v9.payment.views.setProgressAnimate
import dbx.weltavan.v9.remote_config.RemoteConfigManager
import kotlinx.coroutines.launch

/**
 * 登入畫面
 */
class AutoLoginFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so reading it earlier, including through setProgressBar, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAutoLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAutoLoginBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setStatusBarStyle()
        // Assumes the host is LoginActivity, otherwise ClassCastException; commonBean and
        // presenter resolve on the activity inside this block.
        with(activity as LoginActivity) {
            LogTool.d(commonBean.account)
            binding.progressBar.isEnabled = false

            // 檢查是否從登入完成後進入
            if (arguments?.getBoolean(AFTER_USER_LOGIN) == true) {
                // 直接完成登入流程
                presenter.finishLoginFlow()
            }
            // 設定預設狀態
            else {
                presenter.getDefaultData()
            }

            // 等待 Remote Config 就緒後再決定進度條樣式
            this@AutoLoginFragment.lifecycleScope.launch {
                RemoteConfigManager.awaitConfigReady()
                setPromotionMode()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.tvAppVersion.let { tv ->
            tv.text = "${getString(R.string.common_title_version)} v10.2.0"
            // Timeline: fade in over 200 ms, hold 600 ms, fade out over 200 ms, swap to the login
            // text, fade in over 200 ms, about 1.2 s in all.
            tv.animate()
                .alpha(1f).setDuration(200)
                .withEndAction {
                    // getString needs an attached fragment, so each step stops once the fragment
                    // is no longer added.
                    if (!isAdded) return@withEndAction
                    // The posted runnable is not removed on pause, which is why the inner end
                    // action checks isAdded again.
                    uiHandler.postDelayed({
                        tv.animate()
                            .alpha(0f)
                            .setDuration(200)
                            .withEndAction {
                                if (!isAdded) return@withEndAction
                                tv.text = getString(R.string.launch_view_login)
                                tv.animate()
                                    .alpha(1f)
                                    .setDuration(200)
                                    .start()
                            }
                            .start()
                    }, 600)
                }
                .start()
        }
    }

    fun setProgressBar(progress: Int) {
        binding.progressBar.setProgressAnimate(progress)
    }

    private fun setStatusBarStyle() {
        StatusBarUtil.setStatusBarStyle(requireActivity(), R.color.white)
    }

    private fun setPromotionMode() {
        // Only promotion mode replaces the thumb drawable; if the context is null the thumb is
        // skipped but the bar is still shown.
        val isPromotionMode = RemoteConfigManager.getConfigValueAppPromotionMode()
        if (isPromotionMode) {
            context?.let { context ->
                binding.progressBar.thumb =
                    ContextCompat.getDrawable(context, R.drawable.thumb_car_raised)
            }
        }
        binding.progressBar.visibility = View.VISIBLE
    }

    companion object {
        /**
         * 登入成功後的 flag
         */
        const val AFTER_USER_LOGIN = "AFTER_USER_LOGIN"
    }
}
