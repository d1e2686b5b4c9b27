package com.zalrivel.imagepicker.imagepicker.utils

import android.graphics.Bitmap

/**
 * Sealed, so a when over it with no else branch must handle both NotRequired and Rotate.
 */
sealed class RotationResult {

    // Indicates that rotation is not required
    object NotRequired : RotationResult()

    // Indicates that rotation is required and provides the degrees and a new rotated bitmap
    data class Rotate(
        val angle: Float,
        val rotatedBitmap: Bitmap
    ) : RotationResult()
}
