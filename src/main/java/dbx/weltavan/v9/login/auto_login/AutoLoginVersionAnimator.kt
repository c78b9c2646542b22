/*
 * Plays a three-step fade on the auto-login version label. The given text fades in over 200 ms and
 * stays for 600 ms, then fades out. The label then switches to the launch_view_login string and
 * fades back in. Before each step the code checks fragment.isAdded, so a detached fragment ends
 * the chain. The pause runs in the view tree's lifecycle scope, which cancels it when that owner
 * is destroyed.
 */
package dbx.weltavan.v9.login.auto_login

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentAutoLoginBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val FADE_ANIMATION_DURATION_MS = 200L
private const val VERSION_TEXT_DISPLAY_DELAY_MS = 600L

/**
 * 自動登入頁版本/品牌文字動畫。
 */
fun animateAutoLoginVersionText(
    fragment: AutoLoginFragment,
    binding: FragmentAutoLoginBinding,
    versionDisplayText: String
) {
    val tvAppVersion = binding.tvAppVersion
    // Without a view-tree lifecycle owner, the function returns before the text is set or any
    // animation starts.
    val lifecycleOwner = binding.root.findViewTreeLifecycleOwner() ?: return

    tvAppVersion.text = versionDisplayText
    tvAppVersion.animate()
        .alpha(1f)
        .setDuration(FADE_ANIMATION_DURATION_MS)
        .withEndAction {
            if (!fragment.isAdded) return@withEndAction

            lifecycleOwner.lifecycleScope.launch {
                delay(VERSION_TEXT_DISPLAY_DELAY_MS)
                if (!fragment.isAdded) return@launch

                tvAppVersion.animate()
                    .alpha(0f)
                    .setDuration(FADE_ANIMATION_DURATION_MS)
                    .withEndAction {
                        if (!fragment.isAdded) return@withEndAction
                        tvAppVersion.text = fragment.getString(R.string.launch_view_login)
                        tvAppVersion.animate()
                            .alpha(1f)
                            .setDuration(FADE_ANIMATION_DURATION_MS)
                            .start()
                    }
            }
        }
        .start()
}
