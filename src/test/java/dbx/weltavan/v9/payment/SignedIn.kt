package dbx.weltavan.v9.payment

import android.view.View
import com.google.gson.Gson
import android.view.ViewGroup
import android.widget.TextView
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.extension.saveLoginData
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.Signature
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import standin.server.StandInServer

const val PHONE = "0912345678"

/**
 * The app on a new device with a member signed in: the server opens the member's session and the app
 * holds its tokens and signatures as its login does (UserLoginApiHelper, saveLoginData), without the
 * main page. [before] sets up the server first.
 */
fun signedIn(before: () -> Unit = {}): AppRun {
    MemoryKeyStore.install()
    val state = StandInServer.state
    state.reset()
    PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
    val member = state.addMember(PHONE, "secret123").also { it.privacyAccepted = true }
    // before runs after the member exists but before the session opens, so what it sets up on the
    // server is in place when the session is created.
    before()
    val session = state.openSession(member)
    val run = AppRun()
    val gson = Gson()
    WeltaVanApplication.commonBean.apply {
        account = PHONE
        refreshToken = session.refreshToken
        customerInfo.customerAccount = PHONE
        // The tokens go through a JSON round trip so Gson fills ServerAccessToken from the keys
        // "AccessToken" and "KeyToken" without needing a constructor.
        serverAccessToken = gson.fromJson(gson.toJson(mapOf("AccessToken" to session.accessToken, "KeyToken" to session.keyToken)), ServerAccessToken::class.java)
        signature = gson.fromJson(gson.toJson(session.signatures), Signature::class.java)
        saveLoginData()
    }
    PreferenceDataStoreManager.putEncrypted(PreferenceDataStoreKey.ACCOUNT, PHONE)
    return run
}

/** Opens the app's page as its opener does ([open] starts it), and waits until it is up. */
fun AppRun.open(page: Class<*>, open: (android.content.Context) -> Unit) {
    open(app)
    check(until { activities.any { page.isInstance(it) } }) { "${page.simpleName} did not open" }
}

/**
 * The list is depth-first with each parent before its children, so the last match in it is the
 * deepest and latest one.
 */
fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** Clicks the list row (the clickable view around the text) that shows [text] in the current activity (or the window [root]). */
fun AppRun.clickRow(text: String, root: View? = null) {
    see(text)
    // last throws when no shown TextView contains the text, so a missing row fails here.
    var view: View? = views(root ?: activity.window.decorView).last { it is TextView && it.isShown && text in it.text.toString() }
    // This climbs the parents until one has a click listener. If the root has none, view ends as
    // null and the check below fails with the text in its message.
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    checkNotNull(view) { "no clickable row shows \"$text\"" }.performClick()
    settle(2)
}

/** Every view in the windows on screen (the activity's and its dialogs'). */
@Suppress("UNCHECKED_CAST")
fun shownViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    // The hidden WindowManagerGlobal is reached by reflection because it lists the root view of
    // every window, including those of dialogs.
    val roots = global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<View>
    return roots.filter { it.isShown }.flatMap(::views)
}

/** The shown view with [id], the last window's first. */
@Suppress("UNCHECKED_CAST")
fun <T : View> find(id: Int): T = shownViews().last { it.id == id && it.isShown } as T
