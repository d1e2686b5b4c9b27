/*
 * Activity helpers hide or toggle the soft keyboard, launch a single-image picker from the gallery
 * or camera, show logout and error dialog fragments, tint the status bar and open a URL in a
 * Custom Tab or another viewer. Each dialog helper shows the fragment first, then sets its
 * arguments or listener, and returns the instance. Colors and toasts are resolved through the
 * Context extensions.
 */
package com.torberel.app.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity

import com.torberel.app.R
import com.torberel.app.ui.profile.ProfileLogOutDialog
import com.torberel.app.widget.error.ErrorDialog
import com.torberel.app.widget.error.ErrorRetryDialog
import com.zalrivel.imagepicker.imagepicker.ImagePicker
import com.zalrivel.imagepicker.imagepicker.ImagePickerCallback
import com.zalrivel.imagepicker.imagepicker.model.GalleryPicker

fun <A : Activity> A.hideKeyboard() {
    // The window token comes from the focused view, so nothing is hidden when no view has focus.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    val token = currentFocus?.windowToken
    if (token != null && imm != null) imm.hideSoftInputFromWindow(token, 0)
}

fun <A : Activity> A.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun <A : Activity> A.pickPhoto(callback: ImagePickerCallback) {
    // The provider authority is the package name plus ".provider", for example a package a.b gives
    // a.b.provider.
    ImagePicker.Builder("$packageName.provider", callback)
        .useGallery(true)
        .useCamera(false)
        .multipleSelection(false)
        .galleryPicker(GalleryPicker.NATIVE)
        .build()
        .launch(this)
}

fun <A : Activity> A.takePhoto(callback: ImagePickerCallback) {
    // Camera only, one image, and auto-rotation is turned on.
    ImagePicker.Builder("$packageName.provider", callback)
        .useGallery(false)
        .useCamera(true)
        .autoRotate(true)
        .multipleSelection(false)
        .build()
        .launch(this)
}

fun <A : FragmentActivity> A.logoutDialog(logout: () -> Unit) =
    ProfileLogOutDialog().also {
        it.show(supportFragmentManager, ProfileLogOutDialog::class.simpleName)
        // The listener is attached after show, and the caller's lambda runs when the dialog
        // reports onLogout.
        it.setListener(object : ProfileLogOutDialog.Listener {
            override fun onLogout() = logout()
        })
    }

/**
 * An empty error string is passed through as is under the key "torberel_bundle_error".
 */
fun <A : FragmentActivity> A.errorDialog(error: String = "") =
    ErrorDialog().also {
        it.show(supportFragmentManager, ErrorDialog::class.simpleName)
        // The retry variant below stores the text under this same key.
        it.arguments = Bundle().apply { putString("torberel_bundle_error", error) }
    }

fun <A : FragmentActivity> A.errorDialog(error: String = "", retry: () -> Unit) =
    ErrorRetryDialog().also {
        it.show(supportFragmentManager, ErrorRetryDialog::class.simpleName)
        it.arguments = Bundle().apply { putString("torberel_bundle_error", error) }
        // The retry lambda is wrapped, so the dialog's onRetry calls it.
        it.onRetry = { retry.invoke() }
    }

fun <A : Activity> A.statusBarColor(@ColorRes color: Int) {
    // Below Lollipop this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.apply {
            // The system-bar flag is needed for statusBarColor to take effect, and translucent
            // status is cleared because it overrides that color.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = color(color)
        }
    }
}

// Opens the url in a Custom Tab when available, otherwise in any app handling ACTION_VIEW.
fun Activity.openWebViewPage(url: String) {
    // Nothing happens when applicationContext or packageManager is null.
    applicationContext?.let { safeContext ->
        safeContext.packageManager?.let { pm ->
            val uri = Uri.parse(url)

            if (canHandleCustomTabUrl(uri)) {
                try {
                    CustomTabsIntent.Builder()
                        .setToolbarColor(color(R.color.colorMainDark))
                        .build().launchUrl(this, uri)
                } catch (e: Exception) {
                    // A Custom Tab launch failure is only printed and does not fall back to a
                    // plain viewer.
                    e.printStackTrace()
                }
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // A null resolveActivity result means no app can view the uri, so a toast is
                    // shown instead; an exception from startActivity shows the same toast.
                    intent.resolveActivity(pm)?.let {
                        startActivity(intent)
                    } ?: run {
                        showToast(R.string.error_no_browser_found)
                    }
                } catch (e: Exception) {
                    showToast(R.string.error_no_browser_found)
                }
            }
        }
    }
}
