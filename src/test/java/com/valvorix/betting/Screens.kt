package com.valvorix.betting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Drives the app as a person would: from its launcher, through each screen that opens the next. */
object Screens {

  /** Starts the launcher activity, as a tap on the icon does, and follows it to the screen it settles on. */
  fun launch(timeoutSeconds: Long = 30): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return follow(start(intent), timeoutSeconds)
  }

  fun start(intent: Intent): Activity =
      Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
          .setup()
          .get()

  /**
   * Lets the main looper and the app's background work run until no activity starts another
   * within [quietSeconds], then returns the last one started.
   */
  fun follow(first: Activity, timeoutSeconds: Long = 30, quietSeconds: Long = 3): Activity {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var current = first
    val end = System.currentTimeMillis() + timeoutSeconds * 1000
    var quietSince = System.currentTimeMillis()
    while (System.currentTimeMillis() < end) {
      idle()
      val next = app.nextStartedActivity
      if (next != null && next.component != null) {
        current = start(next)
        quietSince = System.currentTimeMillis()
      } else if (System.currentTimeMillis() - quietSince > quietSeconds * 1000) {
        break
      }
    }
    return current
  }

  /** Runs what the main looper has due, advancing its clock a little, and gives other threads time. */
  fun idle() {
    shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
    Thread.sleep(50)
  }

  fun tap(activity: Activity, id: Int) {
    val view = activity.findViewById<View>(id)
    check(view != null && view.isShown) { "${activity.resources.getResourceEntryName(id)} not shown on ${activity.javaClass.simpleName}" }
    touch(view)
  }

  /** Touches the field, as a person does before typing, and types [text] into it. */
  fun type(activity: Activity, id: Int, text: String) {
    val field = activity.findViewById<TextView>(id)
    touch(field)
    field.text = text
    idle()
  }

  /**
   * Touches the middle of [view] as a finger does: scrolled into sight, a press and a release sent
   * through its window. Fails when the view has no area there, or another view takes the touch.
   */
  fun touch(view: View) {
    check(view.isShown) { "${name(view)} not shown" }
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    val root = view.rootView
    settle(root, view)
    check(view.width > 0 && view.height > 0) { "${name(view)} has no area (${view.width}x${view.height})" }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    val taker = touchTaker(root)
    if (taker !== view && (view.isClickable || !isAncestor(taker, view))) {
      root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, x, y, 0))
      fail("a touch on ${name(view)} at ($x, $y) went to ${name(taker)} (window ${root.width}x${root.height}; " +
          generateSequence(view.parent as? View) { it.parent as? View }.joinToString { "${name(it)} ${it.width}x${it.height}+${it.top}" } + ")")
    }
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    idle()
  }

  /**
   * Draws [root]'s frames, as a device does while a smooth scroll runs (a pager's or a scroll view's
   * scroller moves on when drawn; Robolectric draws none), until [view] stands still in its window.
   */
  private fun settle(root: View, view: View) {
    val canvas = Canvas(Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888))
    var last = IntArray(2).also { view.getLocationInWindow(it) }.toList()
    for (frame in 0 until 20) {
      root.draw(canvas)
      idle()
      val now = IntArray(2).also { view.getLocationInWindow(it) }.toList()
      if (now == last && frame > 0) return
      last = now
    }
  }

  /** The view that took the last press under [root]: the end of its groups' chain of touch targets. */
  private fun touchTaker(root: View): View {
    var view = root
    while (view is ViewGroup) {
      val target = ReflectionHelpers.getField<Any?>(view, "mFirstTouchTarget") ?: break
      view = ReflectionHelpers.getField(target, "child")
    }
    return view
  }

  private fun isAncestor(group: View, view: View): Boolean {
    var parent = view.parent
    while (parent != null) {
      if (parent === group) return true
      parent = parent.parent
    }
    return false
  }

  private fun name(view: View): String =
      (if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null) ?: view.javaClass.simpleName

  /**
   * What a person can't use among the shown views under [root]: a view with a click and no area,
   * a clickable text with no word (text, hint or image), a shown text with no area.
   */
  fun unusable(root: View): List<String> {
    val out = mutableListOf<String>()
    fun walk(view: View) {
      if (!view.isShown) return
      val noArea = view.width == 0 || view.height == 0
      if (view.hasOnClickListeners() && noArea) out += "${name(view)} has no area (${view.width}x${view.height})"
      if (view is TextView && view !is EditText && view.hasOnClickListeners() && view.text.isBlank() && view.hint.isNullOrBlank() &&
          view.compoundDrawables.all { it == null }) out += "${name(view)} has no word"
      if (view is TextView && view.text.isNotBlank() && noArea) out += "${name(view)} '${view.text}' has no area"
      if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return out
  }

  /** Polls the app until [done] holds, or fails with [what] (worked out then, so it can tell what shows at the end). */
  fun waitUntil(what: () -> String, seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
      if (done()) return
      idle()
    }
    fail("timed out waiting until ${what()}")
  }

  fun waitUntil(what: String, seconds: Int = 20, done: () -> Boolean) = waitUntil({ what }, seconds, done)

  /** The first shown view under [root] that [match] accepts. */
  fun find(root: View, match: (View) -> Boolean): View? {
    if (!root.isShown) return null
    if (match(root)) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
    return null
  }

  /** The first shown view with [id] under [root]. */
  fun find(root: View, id: Int): View? = find(root) { it.id == id }

  /** The first shown text under [root] (not a field being typed in) that is [text], or holds it unless [whole]. */
  fun findText(root: View, text: String, whole: Boolean = false): TextView? =
      find(root) { it is TextView && it !is EditText && if (whole) it.text.toString() == text else it.text.contains(text) } as TextView?

  fun findText(activity: Activity, text: String) = findText(activity.window.decorView, text)

  /** Taps the shown view under [root] that is [text] (else one that holds it), or its nearest clickable parent. */
  fun tapText(root: View, text: String) {
    waitUntil({ "'$text' shows: ${texts(root)}" }) { findText(root, text) != null }
    var view: View? = findText(root, text, whole = true) ?: findText(root, text)
    while (view != null && !view.isClickable) view = view.parent as? View
    touch(checkNotNull(view) { "nothing clickable holds '$text'" })
  }

  fun tapText(activity: Activity, text: String) = tapText(activity.window.decorView, text)

  /** Scrolls [list] down, as a person does, to the first row that shows a view [match] accepts; returns that view. */
  fun scrollTo(list: RecyclerView, match: (View) -> Boolean): View? {
    for (position in 0 until (list.adapter?.itemCount ?: 0)) {
      list.scrollToPosition(position)
      idle()
      find(list, match)?.let { return it }
    }
    return null
  }

  /** Scrolls [list] down to the first shown text that holds [text]. */
  fun scrollTo(list: RecyclerView, text: String): TextView? =
      scrollTo(list) { it is TextView && it !is EditText && it.text.contains(text) } as TextView?

  /** The texts that a person sees on the activity's window. */
  fun visibleTexts(activity: Activity): List<String> = texts(activity.window.decorView)

  /** The texts that a person sees under [root]. */
  fun texts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
      if (!view.isShown) return
      if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
      if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return texts
  }

  /** Draws the activity's window into a PNG file. */
  fun screenshot(activity: Activity, file: File) {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
