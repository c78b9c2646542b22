/*
 * Runs the login screen. initView injects the presenter and the shared CommonBean, then fills the
 * bean with the UUID, the decrypted stored account, the refresh token and the app version. It then
 * binds itself to the presenter and hands over the launch intent. As the presenter's view, it
 * passes progress, privacy preload and the final auto-login step to an AutoLoginFragment when one
 * fills the login container, and it shows hint, retry and update dialogs. Every touch reaches the
 * overlay guard before normal dispatch.
 */
package dbx.weltavan.v9.login

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAppStarted
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventSoftBackgroundUpdated
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.manager.KeyStoreHelper
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.base.util.UuidUtil
import dbx.weltavan.v9.login.auto_login.AutoLoginFragment
import dbx.weltavan.v9.login.di.DaggerLoginComponent
import dbx.weltavan.v9.login.di.LoginComponent
import dbx.weltavan.v9.login.dialog.LoginRetryDialogComponent
import dbx.weltavan.v9.login.dialog.LoginRetryDialogType
import dbx.weltavan.v9.notification.manager.FirebaseManager
import org.koin.core.component.get
import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginContract.View {
    /**
     * Built lazily on first use, which is the inject call in initView. The cast assumes the
     * running application is a WeltaVanApplication and throws otherwise.
     */
    val component: LoginComponent by lazy {
        DaggerLoginComponent.builder()
            .appComponent((this.application as WeltaVanApplication).appComponent)
            .activity(this)
            .build()
    }

    private val retryDialogComponent: LoginRetryDialogComponent by lazy {
        // The retry action repeats the bindView call made in initView with the same commonBean.
        // presenter is read only when the action runs, which is after injection.
        LoginRetryDialogComponent(this) { presenter.bindView(commonBean, this) }
    }

    @Inject lateinit var presenter: LoginPresenter
    @Inject lateinit var commonBean: CommonBean
    @Inject lateinit var alertPopupBuilder: AlertDialogBuilder
    private val overlayAttackGuard = LoginOverlayAttackGuard(this)

    override fun getContentViewLayout() = R.layout.activity_login_container

    override fun initView() {
        setMixpanelEventForAppStarted()
        // Must run before any use of presenter, commonBean or alertPopupBuilder, because reading
        // an unset lateinit property throws.
        component.inject(this)
        lifecycle.addObserver(overlayAttackGuard)
        lifecycle.addObserver(retryDialogComponent)

        commonBean.UUID = UuidUtil.getUUID()
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.UUID, commonBean.UUID)

        // The stored account is encrypted JSON; a missing or unreadable value falls back to an empty string
        val keyStoreHelper = KeyStoreHelper(PreferenceDataStoreManager.get())
        val decryptedAccount = keyStoreHelper.decrypt(
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.ACCOUNT, PreferenceDataStoreType.LOCAL) ?: ""
        )

        // The decrypted text is parsed as a JSON string. A null result or any parse error leaves
        // account empty.
        commonBean.account = try {
            Gson().fromJson(decryptedAccount, String::class.java) ?: ""
        } catch (e: Exception) {
            ""
        }

        commonBean.refreshToken = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.refreshToken) ?: ""
        // Defaults to true when the launching intent carries no such extra.
        val isOpenApp = intent.getBooleanExtra("INTENT_TO_IS_APP_OPEN", true)
        commonBean.appVersion = PackageUtil.getGitTagVersionName()

        // Called only after every commonBean field above is set, and before handleIntent, so the
        // presenter gets the filled bean.
        presenter.bindView(commonBean, this)
        FirebaseManager.initSuccessListener(isOpenApp)
        presenter.handleIntent(intent)
        presenter.updateIfFileDownloaded(this) {
            setMixpanelEventSoftBackgroundUpdated()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents whose package is this app's are forwarded. An intent with no package set
        // returns null here and is dropped.
        if (intent.`package` == packageName) {
            presenter.onNewIntent(intent)
        }
    }

    override fun setProgressBar(progress: Int) {
        (supportFragmentManager.findFragmentById(R.id.login_layout_container) as? AutoLoginFragment)?.setProgressBar(progress)
    }

    override fun setHintDialog(hintText: String) {
        alertPopupBuilder.showOneButtonPopupDialog(this, supportFragmentManager, content = hintText)
    }

    override fun preloadPrivacyStatus() {
        (supportFragmentManager.findFragmentById(R.id.login_layout_container) as? AutoLoginFragment)?.preloadPrivacyStatus()
    }

    /**
     * Returns false and does nothing when the container holds no AutoLoginFragment, so the caller
     * can tell the step was not handled.
     */
    override fun handleAutoLoginFinalStep(): Boolean {
        val autoLoginFragment = supportFragmentManager.findFragmentById(R.id.login_layout_container) as? AutoLoginFragment
            ?: return false

        autoLoginFragment.handleAutoLoginFinalStep()
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        overlayAttackGuard.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun showRetryDialog(type: LoginRetryDialogType) = retryDialogComponent.show(type)

    override fun showUpdateMessage() {
        // The dialog is not cancelable, and its cancel callback shows the same dialog again, so
        // dismissing it brings the prompt back. Confirming opens the store listing through an
        // ACTION_VIEW intent.
        alertPopupBuilder.showOneButtonPopupDialog(
            context = this,
            fragmentManager = supportFragmentManager,
            isCancelable = false,
            content = getString(R.string.init_update),
            confirmCallBack = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dbx.taiwantaxi"))) },
            cancelCallBack = { showUpdateMessage() }
        )
    }

    override fun onDestroy() {
        // The presenter drops its view before the activity is torn down.
        presenter.unbindView()
        super.onDestroy()
    }
}
