/*
 * Lets a BaseFragment call actions defined on its host activity. The web page and support mail
 * calls catch any exception and show an error toast instead, while the photo helpers forward the
 * callback unchanged. All of them need the fragment attached, since requireActivity throws
 * otherwise.
 */
package com.torberel.app.utils.extensions

import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.zalrivel.imagepicker.imagepicker.ImagePickerCallback

fun BaseFragment<*>.openWebViewPage(url: String) {
    try {
        requireActivity().openWebViewPage(url)
    } catch (e: Exception) {
        requireActivity().showToast(R.string.error_can_not_open_url)
    }
}

fun BaseFragment<*>.writeToSupport() {
    try {
        requireActivity().writeToGmail(arrayOf(getString(R.string.support_email)))
    } catch (e: Exception) {
        requireActivity().showToast(R.string.error_no_mail_app_found)
    }
}

fun BaseFragment<*>.pickPhoto(callback: ImagePickerCallback) =
    requireActivity().pickPhoto(callback)

fun BaseFragment<*>.takePhoto(callback: ImagePickerCallback) =
    requireActivity().takePhoto(callback)
