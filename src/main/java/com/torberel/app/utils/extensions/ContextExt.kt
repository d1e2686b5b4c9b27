/*
 * Context helpers show a message as a long or short toast, or as a dialog with an OK button. They
 * resolve dimension, color, color-state and drawable resources, test whether a uri can open in a
 * Custom Tab, and start an email send intent. Every message path goes through parseResource, so
 * callers may pass a String, a string resource id or any other object.
 */
package com.torberel.app.utils.extensions

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.torberel.app.R

import java.util.Locale

fun Context.showToast(message: Any) =
    Toast.makeText(this, parseResource(message), Toast.LENGTH_LONG).show()

fun Context.showShort(message: Any) =
    Toast.makeText(this, parseResource(message), Toast.LENGTH_SHORT).show()

fun Context.showDialog(message: Any) =
    AlertDialog.Builder(this)
        .setMessage(parseResource(message))
        .setPositiveButton(R.string.action_ok) { dialog, _ -> dialog.dismiss() }
        .show()

/**
 * A String passes through unchanged. An Int is read as a string resource id and its text goes
 * through handleValue with the id's decimal text. Anything else uses toString, so 42L becomes
 * "42".
 */
fun Context.parseResource(message: Any): String = when (message) {
    is String -> message
    is Int -> getString(message).handleValue(message.toString())
    else -> message.toString()
}

fun Context.dimen(@DimenRes dimen: Int) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimen), resources.displayMetrics)

fun Context.color(@ColorRes color: Int) =
    ContextCompat.getColor(this, color)

fun Context.colorState(@ColorRes color: Int) =
    ContextCompat.getColorStateList(this, color)

fun Context.drawable(@DrawableRes drawable: Int) =
    ContextCompat.getDrawable(this, drawable)

// True if any app that can view the uri also provides a Custom Tabs service.
fun Context.canHandleCustomTabUrl(uri: Uri): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // An empty list of viewers makes the result false.
    val packages = packageManager.queryIntentActivities(intent, 0)

    // Each viewer's package is probed for the CustomTabsService action, and any stops at the first
    // package that resolves it.
    return packages.any {
        val customTabIntent = Intent()
        customTabIntent.action = "android.support.customtabs.action.CustomTabsService"
        customTabIntent.setPackage(it.activityInfo.packageName)

        packageManager.resolveService(customTabIntent, 0) != null
    }
}

// Sends to the given addresses, preferring the Gmail app when it is installed.
fun Context.writeToGmail(email: Array<String>) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_EMAIL, email)
    intent.type = "text/plain"

    val matches = packageManager.queryIntentActivities(intent, 0)
    var bestResolve: ResolveInfo? = null
    // The last match wins. A package ending in ".gm" qualifies, as does an activity name
    // containing "gmail" in any case.
    for (info in matches)
        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("gmail"))
            bestResolve = info

    // Without a match the intent stays implicit and the system picks the handler.
    if (bestResolve != null)
        intent.setClassName(bestResolve.activityInfo.packageName, bestResolve.activityInfo.name)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        throw e
    }
}
