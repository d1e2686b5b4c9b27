/*
 * Grab-bag of app-wide helpers: guarding a block against exceptions, delaying work onto the main
 * thread, showing a date picker, bottom sheets and dialogs, reading the UTC offset and scaling
 * file sizes. Sheets and dialogs are built by reflection and shown with their class name as tag.
 */
package com.torberel.app.utils.extensions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.torberel.app.base.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Catches Exception only, so Errors still propagate; the stack trace is printed and the call
 * returns normally.
 */
inline fun handle(action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T : List<*>> T.state(): Int =
    if (this.isEmpty())
        0
    else
        1

fun delay(ms: Long = 1000, action: () -> Unit) {
    // Runs action on the main looper after ms milliseconds; no handle is returned, so the post
    // cannot be removed.
    Handler(Looper.getMainLooper()).postDelayed({ action() }, ms)
}

fun datePicker(
    fm: FragmentManager,
    onPicked: (Date) -> Unit
) {
    val constraints =
        CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())
            .build()
    val picker = MaterialDatePicker.Builder.datePicker()
        .setCalendarConstraints(constraints)
        .build()

    // The selection is epoch milliseconds at UTC midnight of the chosen day.
    picker.addOnPositiveButtonClickListener { onPicked(Date(it)) }
    picker.show(fm, MaterialDatePicker::class.toString())
}

inline fun <reified T : BottomSheetDialogFragment> showBottomSheet(fragmentManager: FragmentManager): T =
    T::class.java.newInstance().apply {
        show(fragmentManager, T::class.java.toString())
    }

inline fun <reified T : BaseDialogFragment<*>> dialog(
    fm: FragmentManager,
    bundle: Bundle? = null
): T {
    return T::class.java.newInstance().apply {
        bundle?.let {
            arguments = it
        }
        show(fm, T::class.java.toString())
    }
}

// Zone offset in hours, e.g. "+3" or "-5"; the leading zero after the sign is dropped
fun getTimeZone(): String {
    val tz = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
    val now = tz.time
    val format = SimpleDateFormat("X", Locale.ENGLISH).format(now)
    // A zero offset prints as "Z", which has no sign and passes through unchanged.
    return format.replaceFirst(Regex("(?<=[+-])0"), "")
}

fun <T : Any> T.handleValue(errorValue: T): T {

    return this
}

val File.size: Double
    get() = if (!exists()) 0.0 else length().toDouble()

/**
 * Each step divides by 1024: 3,145,728 bytes gives 3072.0 KB and 3.0 MB.
 */
val File.sizeInKb get() = size / 1024

val File.sizeInMb get() = sizeInKb / 1024

val File.sizeInGb get() = sizeInMb / 1024
