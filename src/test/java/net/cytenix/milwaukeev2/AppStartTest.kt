package net.cytenix.milwaukeev2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.MitaVikApplication
import java.io.File
import java.lang.reflect.Method
import java.time.Duration
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * The program's start, run the way Android runs it with Robolectric as the host: the manifest's
 * Application, then the manifest's launcher activity. The README's start command runs this class;
 * it prints the screen that is shown (destination and visible texts) and writes a screenshot to
 * app/target/start-screen.png.
 */
@RunWith(AppStartTest.AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startsFromTheLauncherToTheFirstScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is MitaVikApplication)
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo
        val intent = Intent(Intent.ACTION_MAIN).setClassName(app, launcher.name)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher.name) as Class<Activity>, intent).setup().get()

        // Let the app settle: the main looper runs what the screens post, background work ends.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(25)
        }

        val destination = activity.findNavController(com.mitavik.android.client.R.id.nav_host_fragment).currentDestination!!
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        println("Screen: ${app.resources.getResourceEntryName(destination.id)} (${destination.displayName})")
        println("Visible texts: ${texts.joinToString(" | ")}")

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")

        // The splash screen routes on by itself: onboarding, the location prompt or the park map.
        assertNotEquals(com.mitavik.android.client.R.id.splashFragment, destination.id)
    }

    /** Robolectric as the app's host: like Android, it creates the manifest's content providers
     * (Facebook's init provider) before Application.onCreate. */
    class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
