/*
 * Defines the login screen as four roles, each extending its BaseContract counterpart: Router for
 * navigation and dialogs, Interactor for data and backend requests, Presenter for the actions the
 * View reports, and View for UI setup and display state. The Presenter's methods follow the View's
 * buttons (register, forget password, login, verification, country code), and the Interactor
 * supplies what they need: the formatted account, password limits, country data, the login request
 * and the third-party member query. A login carries a password, third-party token info, or both,
 * since both are nullable.
 */
package dbx.weltavan.v9.login.userlogin

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_result.QueryMemberResult
import dbx.weltavan.v9.payment.base.BaseContract

interface UserLoginContract {

    /**
     * Each dialog method takes a no-argument onConfirm callback, so the caller decides what
     * follows once the user confirms.
     */
    interface Router : BaseContract.Router {

        /**
         * 註冊頁
         */
        fun startRegisterPage()

        /**
         * 忘記密碼頁
         */
        fun startForgetPasswordPage()

        /**
         * 手機驗證號碼頁
         */
        fun startPhoneVerificationPage()

        /**
         * 登入成功後，發起指定的流程
         */
        fun finishLoginTask()

        /**
         *國碼選擇dialog
         */
        fun showCountryCodeDialog(onConfirm : (() -> Unit))

        /**
         * 敏感個資聲明的dialog
         */
        fun showPrivacyDialog(onConfirm : (() -> Unit))
    }

    /**
     * In UserLoginInteractor the country code, name and flag URL all come from CommonBean's
     * current country, and the password limits all come from one PasswordUtil, so
     * checkPasswordLength, getPasswordMinLength and getPasswordMaxLength agree on the same bounds.
     */
    interface Interactor : BaseContract.Interactor {

        /**
         * 登入後端api
         */
        fun userLogin(
            finalAccount: String,
            inputPassword: String?,
            thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?,
            onSuccess: (() -> Unit),
            onError: ((String?) -> Unit)
        )

        /**
         * 對 Username 使用者的帳號，根據不同國碼，進行最後帳號的處理
         */
        fun getFinalAccount(userAccount: String): String

        /**
         * 初始化 安全的 SP
         */
        fun initSecurePref()
        /**
         * 有無同意過 敏感個資聲明
         */
        fun hasAgreeSecureSensitiveData(): Boolean

        /**
         * 對 password 的字數做判斷
         */
        fun checkPasswordLength(
            userPassword: String,
            userPasswordLength: Int
        ): Boolean

        /**
         * 取得 password 預設最短長度
         */
        fun getPasswordMinLength(): Int

        /**
         * 取得 password 預設最長長度
         */
        fun getPasswordMaxLength(): Int

        /**
         * 取得國旗圖片url
         */
        fun getFlagUrl(): String

        /**
         * 取得國碼
         */
        fun getCurrentCountryCode(): String

        /**
         * 取得國家名字(ex: 台灣)
         */
        fun getCurrentCountryName(): String

        /**
         * 釋放資源
         */
        fun dispose()

        /**
         * Asks whether a third-party account (app, userId, idToken) belongs to a member; onSuccess
         * receives the QueryMemberResult, and onError receives a message plus the
         * RetrofitResultException. In UserLoginInteractor the token info is saved to preferences
         * before the request goes out, so it stays stored even when the query fails.
         */
        fun callQueryMemberApi(app: Int, userId: String?, idToken: String?, onSuccess: (QueryMemberResult) -> Unit, onError: (String, BaseObserver.RetrofitResultException) -> Unit)

        /**
         * Pairs with getThirdPartyAppTokenInfo; in UserLoginInteractor both use the
         * THIRD_PARTY_APP_TOKEN_INFO preference key.
         */
        fun saveThirdPartyAppTokenInfo(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj)

        /**
         * The result is nullable, so callers must handle the case where no token info is
         * available.
         */
        fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj?

        fun saveGoogleSignInAccountInfo(googleSignInAccount: GoogleSignInAccount)
    }

    /**
     * This checkPasswordLength returns nothing, unlike the Interactor's Boolean version; the
     * View's setPasswordErrorVisiable takes the validity flag and both limits that such a check
     * produces.
     */
    interface Presenter : BaseContract.Presenter {

        /**
         * 檢查 password 欄位，是否符合規定
         */
        fun checkPasswordLength(
            userPassword: String,
            userPasswordLength: Int
        )

        /**
         * [View] 按下 註冊鈕，前往 註冊頁
         */
        fun startRegisterPage()

        /**
         * [View] 按下 忘記密碼鈕，前往 忘記密碼頁
         */
        fun startForgetPasswordPage()

        /**
         * [View] 按下 登入鈕，開始登入流程
         */
        fun startLoginFlow(
            inputAccount: String,
            inputPassword: String? = null,
            thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj? = null
        )

        /**
         * [View] 按下 驗證碼鈕，前往 驗證碼頁
         */
        fun startPhoneVerificationPage()

        /**
         * [View] 設定國碼
         */
        fun setCountryCode()

        /**
         * [View] 檢查第三方帳號是否已綁定會員
         */
        fun checkUserBoundThirdPartyAccount(app: Int, userId: String?, idToken: String?)

        /**
         * [View] 選擇國碼
         */
        fun chooseCountryCode()

        /**
         * [View] 檢查 電話號碼 欄位，是否符合規定
         */
        fun checkPhoneNumberFormat(userAccount: String)

        /**
         * [View] 保存 Google 登入後的資訊
         */
        fun saveGoogleSignInAccountInfo(googleSignInAccount: GoogleSignInAccount)
    }


    /**
     * Listeners are installed by separate set/add methods, and several of them take the password
     * min and max lengths that correspond to the Interactor's getPasswordMinLength and
     * getPasswordMaxLength.
     */
    interface View : BaseContract.View {

        /**
         * 設定 [View] 的軟體鍵盤
         */
        fun initSoftInputMode()

        /**
         * 設定 [View] 的 狀態列
         */
        fun setStatusBarStyle()

        /**
         * Takes a flag image URL and a country code together, matching what the Interactor's
         * getFlagUrl and getCurrentCountryCode return.
         */
        fun setCountryCode(url: String, countryCode: String)

        fun setTextAccountErrorVisiable(isShow: Boolean)

        fun showLoadingDialog(isShow: Boolean)

        /**
         * 設定 password 錯誤訊息的顯示
         */
        fun setPasswordErrorVisiable(isValidPassword: Boolean, passwordLimitMin: Int, passwordLimitMax: Int)

        /**
         * 設定 country code 的監聽
         */
        fun setCountryClickListener()

        /**
         * 設定 register 的監聽
         */
        fun setRegisterClickListener()

        /**
         * 設定 forget password 的監聽
         */
        fun setForgetPasswordClickListener()

        /**
         * 設定 Login 的監聽
         */
        fun setLoginClickListener()

        /**
         * Takes the same two bounds as addPasswordTextChange and setPasswordErrorVisiable, so the
         * focus check and the typing check can use one range.
         */
        fun setPasswordTextInputFocusListener(minLength: Int, maxLength: Int)

        /**
         * 添加 password 的監聽
         */
        fun addPasswordTextChange(passwordLimitMin: Int, passwordLimitMax: Int)

        /**
         * 隱藏軟體鍵盤
         */
        fun hideKeyboardView()

        /**
         * Google 登出
         */
        fun googleSignOut(signOutCallBack: (() -> Unit) = {})

        fun setGoogleSignInListener()

        fun addAccountTextChangeListener()

        fun clearLastAccount()
    }
}
