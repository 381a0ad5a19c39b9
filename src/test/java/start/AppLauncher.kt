package start

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.TextView
import android.widget.Toast
import android.widget.ToastPresenter
import com.elritix.data.installPlayStore
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import org.xmlpull.v1.XmlPullParser
import stub.server.StubServer
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (not a test: surefire skips it by name). It starts the stand-in server, points
 * the app at it, lets Robolectric start the app as Android would (the manifest's Application, then
 * the launcher activity from the PackageManager) and then only delivers the input given in APP_INPUT
 * (or -Dapp.input), steps split by ';' (with `-`, read from standard input, one a line): `link:URI` (as `am start -d URI`
 * from another app: the app's task comes to the front), `tap:ID-or-text` (a text also by its string name),
 * `type:ID=text`, `enter:ID` (the field's editor action, as the keyboard's action key sends it), `swipe:up|down|left|right`
 * (a finger's drag across the top window's middle), `tapat:X,Y` (a touch down and up at that pixel of the screen, as the
 * PNG shows it, to the top window), `back`, `wait:MS`. After the start and after each step it prints the screen (views
 * with ids and texts, the windows over the activity, and the toasts shown during the step) and saves it as
 * target/screens/NN.png. Started activities follow their launch modes: a running single-task one comes to the top,
 * closing those above it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private val app = RuntimeEnvironment.getApplication()
    private val running = ArrayList<ActivityController<out Activity>>()
    // Each activity started for a result: its caller and the intent that started it (its result goes back on finish).
    private val callers = HashMap<Activity, Pair<Activity, Intent>>()
    // The activities a newer one covers: stopped, as Android stops them, until they are on top again
    private val covered = HashSet<ActivityController<out Activity>>()
    private var shot = 0
    private var toasts = 0

    @Test
    fun run() {
        // a view's animation runs as on a device, as its window is drawn (Robolectric's own run of it never calls the
        // view's onAnimationEnd, where a pull to refresh calls its listener)
        ShadowView.setUseRealViewAnimations(true)
        // Frames come as the clock reaches them, as a device's do: unpaused, Robolectric's choreographer moves the clock
        // on at each frame it schedules, so a running animation (auto read's 40 s line) ends within one settle.
        ShadowChoreographer.setPaused(true)
        installPlayStore()
        install()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        deliver(launch)
        show("start")
        val input = System.getProperty("app.input") ?: System.getenv("APP_INPUT") ?: "tap:privacy_agree;wait:4000"
        // "-": the steps from standard input, one a line, each read after the screen before it is printed
        val steps = if (input == "-") generateSequence { System.out.flush(); readLine() } else input.split(';').asSequence()
        for (step in steps.map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "link" -> deliver(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT))
                "tap" -> find(arg)?.let { clickable(it).takeIf { it.isEnabled }?.let(::click) ?: println("! \"$arg\" is disabled") }
                    ?: println("! nothing on the screen shows \"$arg\"")
                "type" -> (find(arg.substringBefore('=')) as? TextView)?.apply { requestFocus(); text = arg.substringAfter('=') }
                    ?: println("! no text field \"${arg.substringBefore('=')}\" on the screen")
                "enter" -> (find(arg) as? TextView)?.apply { onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION) }
                    ?: println("! no text field \"$arg\" on the screen")
                "swipe" -> swipe(arg)
                "tapat" -> arg.split(',').map { it.trim().toFloat() }.let { (x, y) -> touch(listOf(x to y, x to y)) }
                "back" -> for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                    val key = KeyEvent(action, KeyEvent.KEYCODE_BACK)
                    roots().lastOrNull()?.dispatchKeyEvent(key)
                }
                "wait" -> settle(arg.toLong())
                else -> println("! unknown step \"$step\"")
            }
            if (verb != "wait") settle(300)
            show(step)
        }
        running.reversed().forEach { end(it) }
    }

    /**
     * As a phone has the app installed: the manifest's permissions that the platform defines as normal granted (a
     * dangerous one waits for the user's answer), and an intent that no activity takes throws ActivityNotFoundException
     * from startActivity. What the phone itself answers (its chooser, photo picker, settings screens and browser) resolves
     * outside the app, and [deliver] prints it.
     */
    private fun install() {
        val android = "http://schemas.android.com/apk/res/android"
        val normal = HashSet<String>()
        AssetManager.getSystem().openXmlResourceParser("AndroidManifest.xml").use { p ->
            while (p.next() != XmlPullParser.END_DOCUMENT) if (p.eventType == XmlPullParser.START_TAG && p.name == "permission" &&
                p.getAttributeIntValue(android, "protectionLevel", 0) and PermissionInfo.PROTECTION_MASK_BASE == PermissionInfo.PROTECTION_NORMAL
            ) normal.add(p.getAttributeValue(android, "name"))
        }
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*requested.filter { it in normal }.toTypedArray())
        // Android 13 and later: an app's notifications are off while POST_NOTIFICATIONS waits (nothing here grants it later)
        shadowOf(app.getSystemService(NotificationManager::class.java))
            .setNotificationsEnabled(app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
        mapOf(
            ComponentName("com.android.intentresolver", "ChooserActivity") to listOf(IntentFilter(Intent.ACTION_CHOOSER)),
            ComponentName("com.android.providers.media", "PhotoPickerActivity") to
                listOf(IntentFilter(MediaStore.ACTION_PICK_IMAGES), IntentFilter(MediaStore.ACTION_PICK_IMAGES, "*/*")),
            ComponentName("com.android.settings", "Settings") to listOf(IntentFilter(Settings.ACTION_APP_NOTIFICATION_SETTINGS),
                IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addDataScheme("package") }),
            ComponentName("com.android.browser", "BrowserActivity") to listOf(IntentFilter(Intent.ACTION_VIEW)
                .apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") }),
        ).forEach { (activity, filters) ->
            shadowOf(app.packageManager).addActivityIfNotPresent(activity)
            filters.forEach { shadowOf(app.packageManager).addIntentFilterForActivity(activity, it.apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
        }
        shadowOf(app).checkActivities(true)
    }

    /**
     * Starts the activity the intent resolves to, or hands a running one the new intent as Android does: a single-task one
     * comes to the top (the activities above it finish, cancelled), a single-top one takes it only while on top.
     */
    private fun deliver(intent: Intent, caller: Activity? = null) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        val name = intent.component?.className ?: info?.takeIf { it.packageName == app.packageName }?.name
            ?: return println("! no activity for $intent")
        val live = running.filter { !it.get().isFinishing }
        val open = live.lastOrNull { it.get().javaClass.name == name }
        val mode = info?.launchMode ?: ActivityInfo.LAUNCH_MULTIPLE
        if (open != null && (mode >= ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && open === live.last())) {
            live.drop(live.indexOf(open) + 1).forEach { it.get().apply { setResult(Activity.RESULT_CANCELED); finish() } }
            open.newIntent(intent)
        } else {
            @Suppress("UNCHECKED_CAST")
            val cls = runCatching { Class.forName(name) as Class<Activity> }.getOrNull() ?: return println("! $name is not in the build")
            live.lastOrNull()?.takeIf { covered.add(it) }?.pause()?.stop()
            // started for a result, it knows its caller from its creation, as on Android (getCallingActivity, getCallingPackage)
            running.add(Robolectric.buildActivity(cls, intent).also { c -> caller?.let { shadowOf(c.get()).setCallingActivity(it.componentName); callers[c.get()] = it to intent } }.setup())
        }
        settle(300)
    }

    /**
     * Runs the main looper and background work for [ms] of real and app time, drawing a frame each 16 ms as a device
     * does (Robolectric draws none; a page turn's scroller moves as the window is drawn), then follows starts and finishes.
     */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); frame() }
            Thread.sleep(48)
            shadowOf(app).nextStartedActivity?.let { started ->
                val forResult = top()?.let { shadowOf(it).nextStartedActivityForResult }
                deliver(started, top().takeIf { forResult?.intent === started && forResult.requestCode >= 0 })
            }
            running.filter { it.get().isFinishing }.forEach {
                running.remove(it)
                end(it)
                callers.remove(it.get())?.let { (caller, intent) ->
                    shadowOf(caller).receiveResult(intent, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent)
                }
            }
            running.lastOrNull()?.takeIf { covered.remove(it) }?.restart()?.resume()
        } while (System.currentTimeMillis() < end)
    }

    private fun top(): Activity? = running.lastOrNull()?.get()

    private fun end(c: ActivityController<out Activity>) = (if (covered.remove(c)) c else c.pause().stop()).destroy()

    private var frameBitmap: Bitmap? = null

    private val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }
    private val drawingTime = Class.forName("android.view.View\$AttachInfo").getDeclaredField("mDrawingTime").apply { isAccessible = true }

    /** One frame: each window drawn, off screen, at the clock's time (a view's animation, as a refresh spinner's, runs by it). */
    private fun frame() = roots().filter { it.width > 0 && it.height > 0 }.forEach { root ->
        drawingTime.setLong(attachInfo.get(root), SystemClock.uptimeMillis())
        val bitmap = frameBitmap?.takeIf { it.width >= root.width && it.height >= root.height }
            ?: Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { frameBitmap = it }
        root.draw(Canvas(bitmap))
    }

    /** A drag across the middle of the top window, over 60% of its width or height (or the percent after a comma), in the direction given. */
    private fun swipe(arg: String) {
        val frame = frameOf(roots().lastOrNull() ?: return)
        val (x, y, w, h) = listOf(frame.left, frame.top, frame.width(), frame.height()).map { it.toFloat() }
        val direction = arg.substringBefore(',')
        val far = 0.5f + arg.substringAfter(',', "60").toFloat() / 200
        val near = 1 - far
        val (from, to) = when (direction) {
            "up" -> (x + w / 2 to y + h * far) to (x + w / 2 to y + h * near)
            "down" -> (x + w / 2 to y + h * near) to (x + w / 2 to y + h * far)
            "left" -> (x + w * far to y + h / 2) to (x + w * near to y + h / 2)
            "right" -> (x + w * near to y + h / 2) to (x + w * far to y + h / 2)
            else -> return println("! unknown direction \"$direction\"")
        }
        touch((0..10).map { from.first + (to.first - from.first) * it / 10 to from.second + (to.second - from.second) * it / 10 })
    }

    /** A finger on the top window: down at the first point of the screen, moving through the others, up at the last. */
    private fun touch(points: List<Pair<Float, Float>>) {
        val root = roots().lastOrNull() ?: return
        val frame = frameOf(root)
        val down = SystemClock.uptimeMillis()
        points.map { (x, y) -> x - frame.left to y - frame.top }.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (points.size > 2) 16 else 80))
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { root.dispatchTouchEvent(this) }.recycle()
        }
    }

    /** The top activity's window, then the windows opened over it (its dialogs and sheets, their pop-ups), in the order they opened. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        val activity = top()?.window ?: return emptyList()
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(WindowManagerGlobal.getInstance()) as List<View>
        val roots = arrayListOf(activity.decorView)
        val tokens = hashSetOf(activity.attributes.token, activity.decorView.windowToken)
        val closed = ShadowDialog.getShownDialogs().filter { !it.isShowing }.map { it.window?.decorView }
        views.filter { it !== activity.decorView && it.isShown && it !in closed }.forEach {
            if ((it.layoutParams as WindowManager.LayoutParams).token in tokens) roots.add(it).also { _ -> tokens.add(it.windowToken) }
        }
        return roots
    }

    /** Where the window manager puts a window on the screen: by its gravity (none is the middle) and offset, kept on screen. */
    private fun frameOf(root: View): Rect {
        val screen = top()!!.window.decorView
        val display = Rect(0, 0, screen.width, screen.height)
        if (root === screen) return display
        val params = root.layoutParams as WindowManager.LayoutParams
        val gravity = params.gravity.takeIf { it != 0 } ?: Gravity.CENTER
        return Rect().also { Gravity.apply(gravity, root.width, root.height, display, params.x, params.y, it); Gravity.applyDisplay(gravity, display, it) }
    }

    /** What a window over the activity is: its dialog's class, else the root view's. */
    private fun windowName(root: View): String =
        (ShadowDialog.getShownDialogs().firstOrNull { it.window?.decorView === root } ?: root).javaClass.name

    /**
     * The view on top whose id name or text is [key] (or the text of the string resource named [key]), on the screen as a
     * finger reaches it: a view laid out off it or under one that takes the touch (a pager's other page, a row scrolled away, the
     * reader's next page under the current one) is not taken.
     */
    private fun find(key: String): View? {
        val res = app.resources.getIdentifier(key, "string", app.packageName)
        val text = if (res != 0) app.getString(res) else key
        return roots().reversed().firstNotNullOfOrNull { find(it, key, text) }
    }

    private fun find(v: View, key: String, text: String): View? {
        if (!v.isShown) return null
        if ((idName(v) == key || (v is TextView && v.text.toString() == text)) && reached(v)) return v
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), key, text) } }
    }

    /** Whether a finger at the middle of [v]'s part on the screen reaches it: what takes a touch there is [v], in it or holds it. */
    private fun reached(v: View): Boolean {
        val part = Rect().takeIf { v.getGlobalVisibleRect(it) } ?: return false
        val taker = taker(v.rootView, part.exactCenterX(), part.exactCenterY()) ?: return true
        return generateSequence(taker) { it.parent as? View }.any { it === v } || generateSequence(v) { it.parent as? View }.any { it === taker }
    }

    /** The view that a touch at ([x], [y]) of [v] goes to, as a ViewGroup hands it on: its top child there first, else [v] if it takes clicks. */
    private fun taker(v: View, x: Float, y: Float): View? {
        if (v.visibility != View.VISIBLE || x < 0 || y < 0 || x >= v.width || y >= v.height) return null
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt).sortedBy { it.z }.reversed()
            .firstNotNullOfOrNull { c -> taker(c, x + g.scrollX - c.left - c.translationX, y + g.scrollY - c.top - c.translationY) } }?.let { return it }
        return v.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun clickable(v: View): View = if (v.isClickable || v.parent !is View || v.parent is AbsListView) v else clickable(v.parent as View)

    /** A click as Android gives it: a list's row that takes no click itself is the list's item click at its position. */
    private fun click(v: View) = (v.parent as? AbsListView)?.takeIf { !v.isClickable }
        ?.let { list -> list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) } } ?: v.performClick()

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun show(title: String) {
        println("== after $title: ${top()?.javaClass?.name ?: "no activity"}")
        roots().forEachIndexed { i, root ->
            if (i > 0) println("-- window on top: ${windowName(root)}")
            print(root, "")
        }
        val shown = shadowOf(app).shownToasts.drop(toasts).map(::toastView).also { toasts += it.size }
        shown.forEach { println("-- toast:" + texts(it).joinToString("") { t -> " \"${t.replace('\n', ' ')}\"" }) }
        save(shown)
    }

    /**
     * A shown toast's view, laid out and placed as Android places it: its own (setView), else the system's text toast
     * view; by its gravity and offsets, else the system's (Robolectric runs no Toast constructor, which reads them).
     */
    @Suppress("DEPRECATION")
    private fun toastView(toast: Toast): View = (toast.view ?: ToastPresenter.getTextToastView(app,
        ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(toast)) as String)).apply {
        val screen = app.resources.displayMetrics
        measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        layoutParams = WindowManager.LayoutParams().also {
            it.gravity = toast.gravity.takeIf { g -> g != 0 } ?: app.resources.getInteger(com.android.internal.R.integer.config_toastDefaultGravity)
            it.x = toast.xOffset
            it.y = if (toast.gravity != 0) toast.yOffset else app.resources.getDimensionPixelSize(com.android.internal.R.dimen.toast_y_offset)
        }
    }

    private fun print(v: View, indent: String) {
        if (!v.isShown) return
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { " \"${it.replace('\n', ' ')}\"" } ?: ""
        val id = idName(v)?.let { " #$it" } ?: ""
        if (id.isNotEmpty() || text.isNotEmpty() || v !is ViewGroup) println("$indent${v.javaClass.simpleName}$id$text")
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { print(g.getChildAt(it), "$indent  ") } }
    }

    private fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList()
        else (v as? TextView)?.let { listOf(it.text.toString()) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    private fun save(toasts: List<View>) {
        val screen = top()?.window?.decorView ?: return
        val w = screen.width.coerceAtLeast(1)
        val h = screen.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        screen.draw(canvas)
        (roots().drop(1) + toasts).forEach {
            if ((it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(0x66000000)
            val frame = frameOf(it)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screens/%02d.png".format(shot++))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(saved ${file.path})")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer.fromSeed().start()
            System.setProperty("app.api.base_url", "http://127.0.0.1:${server.port}/")
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            println("stand-in server on http://127.0.0.1:${server.port}/")
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
