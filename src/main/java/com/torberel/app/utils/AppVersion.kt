/*
 * Builds the app's one-line version label from the app_version string resource, filling it with a
 * fixed channel word, the installed package's versionName and its build number, then trimming
 * surrounding whitespace. Every read of label queries PackageManager again.
 */
package com.torberel.app.utils

import android.content.Context
import android.os.Build
import com.torberel.app.R
import com.torberel.app.utils.Constants.UI.DATE_FORMAT_BUILD
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppVersion(private val context: Context) {

    val label: String
        get() = context.getString(R.string.app_version, "Production", getVersion(), getBuildNumber().toString())
            .trim()

    private fun getVersion(): String = context.packageManager.getPackageInfo(context.packageName, FLAGS).versionName

    private fun getBuildNumber(): Long = context.packageManager.getPackageInfo(context.packageName, FLAGS).run {
        // longVersionCode exists only from API 28; older releases fall back to the deprecated int
        // versionCode, widened to Long.
        if (Build.VERSION.SDK_INT >= 28)
            longVersionCode
        else
            @Suppress("DEPRECATION")
            versionCode.toLong()
    }

    private fun formatBuildDate(): String =
        context.getString(R.string.app_build, SimpleDateFormat(DATE_FORMAT_BUILD, Locale.ENGLISH).format(getBuildDate()))

    fun getBuildDate(): Date = Date("1691503290292".toLong())

    companion object {
        private const val FLAGS = 0
    }
}
