package com.zalrivel.imagepicker.imagepicker.model

/**
 * NATIVE is the system's own content picker (ACTION_GET_CONTENT for image types).
 */
enum class GalleryPicker {
    NATIVE
}
