/*
 * Walks the app from its launcher activity through up to five screens. Each activity is built from
 * the intent and set up, the main looper is advanced ten seconds of simulated time, and the decor
 * view is drawn into a PNG. The next activity it started becomes the next one built. The walk ends
 * when nothing was started or after the fifth screen.
 */
package com.garbenia.myapplicationlatest

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as Android does: the manifest's MAIN/LAUNCHER activity, run in simulated time. Each
 * screen it reaches is saved as target/screens/N-Name.png and its texts are printed.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity in this package answers
        // MAIN/LAUNCHER.
        val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        var intent: Intent? = launch.setClassName(app, info.name)
        var n = 0
        // The cap of five stops the walk if screens keep starting one another.
        while (intent != null && n < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs create, start, postCreate, resume and visible, so the views are
            // attached and laid out before drawing.
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Work posted up to ten seconds ahead runs before the capture and before the started
            // intent is read.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
            save(activity, ++n)
            // null when nothing was started, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun save(activity: Activity, n: Int) {
        val root = activity.window.decorView
        // coerceAtLeast(1) stops createBitmap from throwing when the decor view has zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/screens on the first save; the index prefix keeps two screens of
        // the same activity apart.
        val file = File("target/screens/$n-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen $n: ${activity.javaClass.simpleName} -> $file")
        texts(root).forEach { println("  \"$it\"") }
    }

    /**
     * A view that is not VISIBLE hides every text below it, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
