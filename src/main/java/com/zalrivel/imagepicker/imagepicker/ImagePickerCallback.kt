package com.zalrivel.imagepicker.imagepicker

import com.zalrivel.imagepicker.imagepicker.model.PickedResult

/**
 * Receives the outcome of an ImagePicker launch on the main thread. A cancelled pick delivers
 * nothing.
 */
interface ImagePickerCallback {

    fun onImagePickerResult(result: PickedResult)
}
