/*
 * Drives the app under Robolectric with real-time pumping, and reads and acts on what is shown.
 * start closes the earlier launch, then open builds each activity through a controller, and
 * controllers and activities grow together. until runs the main looper and opens every activity of
 * this package that the app starts, so later calls see the newest one as activity. The texts and
 * nodes are gathered from every shown window root, which are found through WindowManagerGlobal by
 * reflection. click and type invoke Compose semantics actions directly, touch sends MotionEvents,
 * and png draws the windows.
 */
package dbx.weltavan.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import dbx.weltavan.v9.login.LoginActivity
import java.io.File
import java.time.Duration
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer

/**
 * The app as a device runs it: the stand-in server and the key store are up, an activity is launched,
 * the main looper is pumped while the server answers on its own threads, and each activity that the
 * app starts is opened in turn. Reads the texts on screen (views and Compose) and acts on Compose nodes.
 */
class AppRun {
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every activity opened is kept here in order, and none is ever removed. After a start the new
     * activity is appended after the old ones.
     */
    val activities = ArrayList<Activity>()
    /**
     * This is the most recently opened activity, even once it is finishing. It throws before the
     * first start.
     */
    val activity: Activity get() = activities.last()

    init {
        StandInServer.ensureStarted()
        forgetKoinOfEarlierTests()
    }

    /**
     * Koin's Compose locals read their default (Koin and its root scope) once per class loader, and the tests of a run
     * share one: each test's app starts its own Koin, so the defaults are read again, from this test's Koin.
     */
    @OptIn(KoinInternalApi::class)
    private fun forgetKoinOfEarlierTests() {
        // LazyValueHolder is built by reflection from a Function0. Each new holder reads
        // GlobalContext only when the local's default is first needed, so the Koin that the app
        // starts later is the one found.
        val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        val default = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        default.set(LocalKoinApplication, holder.newInstance({ GlobalContext.get() }))
        default.set(LocalKoinScope, holder.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
    }

    /**
     * Each entry lines up with the entry at the same index in activities, because open adds to
     * both.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** Launches the app (or [intent]'s activity) anew: the activities of an earlier launch are closed first. */
    fun start(intent: Intent = Intent(app, LoginActivity::class.java)): AppRun = apply {
        // Controllers whose activity is already destroyed are skipped. The others are paused,
        // stopped and destroyed, in lifecycle order.
        controllers.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        // the windows of the earlier launch (its activities' and their dialogs') go with it
        val windows = app.getSystemService(WindowManager::class.java)
        // removeViewImmediate takes each attached window root off synchronously. The next launch
        // therefore cannot read or draw an old dialog.
        windowViews().filter { it.isAttachedToWindow }.forEach(windows::removeViewImmediate)
        open(intent)
    }

    private fun open(intent: Intent) {
        // The intent needs an explicit component. A class that is not an Activity fails at
        // asSubclass.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start, resume and visible before it is
        // recorded.
        controllers += Robolectric.buildActivity(type, intent).setup()
        activities += controllers.last().get()
    }

    /**
     * Pumps the main looper until [done] holds, at most [seconds]; opens the app's own activities as they are started.
     * The looper's clock goes on as far as real time did (at most 100 ms a step), as a device's does: a delay or a
     * timeout of the app lasts as long for the server's answers, which come on real threads, however busy the machine.
     */
    fun until(seconds: Int = 15, done: () -> Boolean): Boolean {
        // The loop runs on the wall clock. For example, if 250 ms passed since the last step, the
        // looper is advanced by only 100 ms, and it always advances at least 1 ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        var pumped = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((now - pumped).coerceIn(1, 100)))
            pumped = now
            // nextStartedActivity removes the intent from the queue, so an intent for another
            // package, such as a VIEW of a link, is dropped. At most one activity is opened per
            // step.
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }?.let(::open)
            if (done()) return true
            Thread.sleep(20)
        }
        // After the deadline, done is checked one last time, so a condition met during the final
        // step still counts.
        return done()
    }

    /** Pumps for a while, e.g. to let a screen settle. */
    fun settle(seconds: Int = 3) { until(seconds) { false } }

    /** The member leaves the app (the shown activity is paused and stopped) and comes back to it (started and resumed again), as a device does. */
    fun leaveAndReturn() {
        // The controller used is the last one whose activity is the shown one. It goes pause,
        // stop, restart, resume, the order of a device's onRestart.
        controllers.last { it.get() === activity }.pause().stop().restart().resume()
        settle(1)
    }

    /** Waits until [text] is on screen; fails with the texts on screen otherwise. */
    fun see(text: String, seconds: Int = 15) = check(until(seconds) { texts().any { text in it } }) { "\"$text\" not on screen: ${texts()}" }

    /**
     * WindowManagerGlobal is not public API, so its singleton and its list of window root views
     * are reached through reflection. Dialog windows are included.
     */
    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<View>
    }

    /**
     * Only shown roots are kept. If the reflection fails, the activity's decor view is the only
     * root.
     */
    private fun roots(): List<View> = try {
        windowViews().filter { it.isShown }
    } catch (e: ReflectiveOperationException) {
        listOf(activity.window.decorView)
    }

    /** [view] and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Lays out what Compose changed in the shown activity, which the next frame of a display would (there is none here). */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layOut() {
        // Each Compose root view measures and lays out its pending changes. settle then runs the
        // work that this posts.
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        settle(1)
    }

    /**
     * These are the merged semantics nodes of every Compose root in every shown window.
     */
    private fun nodes(): List<SemanticsNode> = roots().flatMap(::views).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Text values are joined by spaces and followed by any editable text. A field with a label and
     * a value therefore reads "label value", and a node with neither reads as empty.
     */
    fun SemanticsNode.text(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" ", transform = AnnotatedString::text),
        config.getOrNull(SemanticsProperties.EditableText)?.text,
    ).joinToString(" ")

    /** The texts on screen: shown TextViews, then Compose text nodes. */
    fun texts(): List<String> =
        roots().flatMap(::views).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() } +
            nodes().map { it.text() }.filter { it.isNotBlank() }

    /** Clicks the Compose node (or view) that shows [text], one that shows just [text] first. */
    fun click(text: String) {
        // see waits up to 15 s and throws first if the text never appears.
        see(text)
        // The node's OnClick action is invoked directly, so nothing covering the node can block
        // it. A node whose text is exactly the given text wins, and the last such node in window
        // and tree order is taken. Otherwise the last node that only contains the text is used.
        // With no such node, the last shown TextView containing the text is clicked, and it throws
        // if there is none.
        val clickable = nodes().filter { text in it.text() && SemanticsActions.OnClick in it.config }
        (clickable.lastOrNull { it.text() == text } ?: clickable.lastOrNull())
            ?.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
            ?: roots().flatMap(::views).last { it is TextView && it.isShown && text in it.text.toString() }.performClick()
        settle(1)
    }

    /** The Compose nodes on screen that take a click, with the texts they show. */
    fun clickableNodes(): List<SemanticsNode> = nodes().filter { SemanticsActions.OnClick in it.config }

    /**
     * Touches the window of [view] at ([x], [y]) in that window as a finger does: down, then up (a tap) or cancel (a
     * touch that only looks where it lands). Answers the view that took the touch, the deepest that its window handed it to.
     */
    fun touch(view: View, x: Float, y: Float, tap: Boolean = true): View {
        // DOWN and the end event share a down time and coordinates in the root's window. The end
        // event comes 50 ms later.
        val root = view.rootView
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The target chain is read between DOWN and the end event, because ViewGroup clears
        // mFirstTouchTarget on UP or CANCEL. At each group the walk follows the child that took
        // the DOWN. It stops at a group with no target, which handled the touch itself, or at a
        // plain view.
        var taken = root
        while (taken is ViewGroup) {
            val target = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }.get(taken) ?: break
            taken = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
        }
        // CANCEL lets a check see where a touch lands without triggering a click.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, if (tap) MotionEvent.ACTION_UP else MotionEvent.ACTION_CANCEL, x, y, 0))
        // Only a real tap pumps the looper afterwards.
        if (tap) settle(1)
        return taken
    }

    /** Taps [view] at its centre as a finger does; fails when the touch lands on another view. */
    fun tap(view: View) {
        // getLocationInWindow gives window coordinates, which is what touch expects.
        val at = IntArray(2).also(view::getLocationInWindow)
        val taken = touch(view, at[0] + view.width / 2f, at[1] + view.height / 2f)
        // The tap passes when the view or one of its descendants took the touch.
        check(generateSequence(taken) { it.parent as? View }.any { it === view }) { "the touch on $view landed on $taken" }
    }

    /** Types [value] into the [index]th text field on screen. */
    fun type(index: Int, value: String) {
        // The index counts from zero among fields that accept SetText. The check waits up to 15 s
        // for index + 1 of them.
        check(until { nodes().count { SemanticsActions.SetText in it.config } > index }) { "no text field $index: ${texts()}" }
        // SetText replaces the field's whole text with the given value.
        nodes().filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle(1)
    }

    /** Draws the windows on screen, the activity's first, into a PNG. */
    fun png(file: File) {
        val decor = activity.window.decorView
        // Bitmap.createBitmap rejects a zero size, so each side is at least 1 px.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // the windows of finished activities are no longer on a device's screen
        val finished = activities.filter { it.isFinishing }.map { it.window.decorView }
        // The decor view is drawn first, then every other shown root except the decors of
        // finishing activities. Each is shifted by its screen position, so a dialog lands where it
        // is shown.
        for (root in listOf(decor) + roots().filter { it !== decor && it !in finished }) {
            val at = IntArray(2).also(root::getLocationOnScreen)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        // Quality 100 has no effect on a lossless PNG. Parent directories are created first.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
