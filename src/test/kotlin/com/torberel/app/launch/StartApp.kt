package com.torberel.app.launch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.ui.main.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app the way a phone's launcher does, with Robolectric as its host and the
 * backend and sensor stand-ins running: prints the texts of the first screen and writes a PNG of
 * the window. Run by the README's start command, not by the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() = StandIns().use { standIns ->
        println("Backend stand-in: ${standIns.backend.baseUrl()}, sensor stand-in: 127.0.0.1:${standIns.sensor.tcpPort()}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val root = activity.window.decorView
        var shown = ""
        idleUntil(15_000) {
            val texts = texts(root).joinToString("\n")
            (texts == shown && texts.isNotEmpty()).also { shown = texts }
        }
        println("The screen shows:\n$shown")

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("screenshot") ?: "target/app-start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to $png")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
