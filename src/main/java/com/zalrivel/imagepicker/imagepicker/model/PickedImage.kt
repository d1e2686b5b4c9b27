package com.zalrivel.imagepicker.imagepicker.model

import java.io.File

/**
 * file is a copy in the app's cache folder, so it stays readable after the picker has closed.
 */
data class PickedImage(val file: File)
