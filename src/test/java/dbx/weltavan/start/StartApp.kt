/*
 * Runs the app by hand rather than asserting on it. One test builds an Intent from system
 * properties and lets the app run for a number of seconds. It can then swap the login container's
 * content for the login flow's graph at a chosen route. Last, it prints the visible texts and
 * saves a PNG. MemoryKeyStore is installed before AppRun is built, the same order the other tests
 * keep.
 */
package dbx.weltavan.start

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.rememberNavController
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.login.navigation.LoginNavGraph
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the real WeltaVanApplication and LoginActivity with the stand-in server;
 * the app runs its own start, then the texts on screen are printed and the screen is saved as a PNG.
 * Options (system properties): start.activity (a class of the app, opened with its own Intent),
 * start.extras ("key=value,..."), start.route (a route of the login flow, through LoginNavGraph),
 * start.seconds (how long the app runs), start.png (the file). Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = WeltaVanApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        MemoryKeyStore.install()
        val run = AppRun()
        val intent = Intent().setClassName(run.app, System.getProperty("start.activity") ?: LoginActivity::class.java.name)
        // Pieces without '=' are skipped, and limit 2 keeps any later '=' in the value:
        // "a=1,b=x=y,c" gives a as 1 and b as "x=y", and drops c.
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            // Only exact "true" or "false" becomes a Boolean and text that parses as an Int
            // becomes an Int; anything else is put as a String, so "TRUE" and "1.5" stay Strings.
            when (value) {
                "true", "false" -> intent.putExtra(key, value.toBoolean())
                else -> value.toIntOrNull()?.let { number -> intent.putExtra(key, number) } ?: intent.putExtra(key, value)
            }
        }
        run.start(intent)
        // Defaults to 8 seconds; a value that is not a whole number throws here, before any
        // waiting.
        val seconds = System.getProperty("start.seconds")?.toInt() ?: 8
        run.settle(seconds)
        System.getProperty("start.route")?.let { route ->
            // the login flow's own graph, in the login container, navigated to the route
            val activity = run.activity as FragmentActivity
            val container = activity.findViewById<ViewGroup>(R.id.login_layout_container)
            // The container's current views are removed so only the Compose graph is on screen.
            container.removeAllViews()
            container.addView(ComposeView(activity).apply {
                setContent {
                    val navController = rememberNavController()
                    // When start.activity names another activity the cast gives null and the two
                    // login callbacks do nothing; back still finishes whatever activity is shown.
                    val login = activity as? LoginActivity
                    LoginNavGraph(navController = navController, startAutoLogin = { login?.presenter?.finishLoginTask() },
                        finishLoginFlow = { login?.presenter?.finishLoginFlow() }, onBackPressed = { activity.finish() })
                    // Keyed on route, so recompositions do not navigate again.
                    LaunchedEffect(route) { navController.navigate(route) }
                }
            })
            run.settle(seconds)
        }
        println("=== ${run.activity.javaClass.name}: texts on screen")
        run.texts().forEach { println("  $it") }
        val png = File(System.getProperty("start.png") ?: "target/start.png")
        run.png(png)
        println("=== screen saved to ${png.absolutePath}")
    }
}
