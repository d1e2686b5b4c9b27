package com.zalrivel.imagepicker.imagepicker.model

sealed class PickedResult {

    data class Single(val image: PickedImage) : PickedResult()

    data class Multiple(val images: List<PickedImage>) : PickedResult()

    /**
     * The camera permission was refused, no app could take the request, or the image could not be
     * copied or rotated.
     */
    object Error : PickedResult()
}
