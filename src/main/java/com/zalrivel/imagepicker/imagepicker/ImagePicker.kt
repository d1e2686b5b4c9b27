package com.zalrivel.imagepicker.imagepicker

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zalrivel.imagepicker.imagepicker.model.GalleryPicker
import com.zalrivel.imagepicker.imagepicker.model.PickedImage
import com.zalrivel.imagepicker.imagepicker.model.PickedResult
import com.zalrivel.imagepicker.imagepicker.utils.RotationResult
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

/**
 * Takes a photo with the camera app or picks images from the gallery, copies each into the app's
 * cache folder and hands the files to the callback. The camera wins when both sources are on.
 */
class ImagePicker private constructor(
    private val authority: String,
    private val callback: ImagePickerCallback,
    private val useGallery: Boolean,
    private val useCamera: Boolean,
    private val autoRotate: Boolean,
    private val multipleSelection: Boolean,
    private val galleryPicker: GalleryPicker
) {

    /**
     * authority is the FileProvider authority the camera app writes the photo through; the
     * manifest must declare a provider with it that shares the cache folder's "image_picker"
     * directory.
     */
    class Builder(private val authority: String, private val callback: ImagePickerCallback) {

        private var useGallery = true
        private var useCamera = false
        private var autoRotate = false
        private var multipleSelection = false
        private var galleryPicker = GalleryPicker.NATIVE

        fun useGallery(useGallery: Boolean) = apply { this.useGallery = useGallery }

        fun useCamera(useCamera: Boolean) = apply { this.useCamera = useCamera }

        /**
         * Turns each image upright by its EXIF orientation, re-encoding it as JPEG when needed.
         */
        fun autoRotate(autoRotate: Boolean) = apply { this.autoRotate = autoRotate }

        /**
         * Gallery only: the result is then PickedResult.Multiple. The camera always gives Single.
         */
        fun multipleSelection(multipleSelection: Boolean) =
            apply { this.multipleSelection = multipleSelection }

        fun galleryPicker(galleryPicker: GalleryPicker) = apply { this.galleryPicker = galleryPicker }

        fun build() = ImagePicker(
            authority, callback, useGallery, useCamera, autoRotate, multipleSelection, galleryPicker
        )
    }

    /**
     * activity must be a ComponentActivity. The result comes back through its
     * ActivityResultRegistry, so one that arrives after the activity was recreated is dropped. The
     * camera permission is asked for first when it has not been granted.
     */
    fun launch(activity: Activity) {
        val host = activity as ComponentActivity
        when {
            useCamera -> {
                val permission = Manifest.permission.CAMERA
                if (ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto(host)
                } else {
                    start(host, ActivityResultContracts.RequestPermission(), permission) { granted ->
                        if (granted) takePhoto(host) else callback.onImagePickerResult(PickedResult.Error)
                    }
                }
            }
            useGallery -> when (galleryPicker) {
                GalleryPicker.NATIVE -> pickFromGallery(host)
            }
        }
    }

    private fun takePhoto(host: ComponentActivity) {
        val file = newFile(host)
        val uri = FileProvider.getUriForFile(host, authority, file)
        start(host, ActivityResultContracts.TakePicture(), uri) { saved ->
            if (saved) deliver { PickedResult.Single(toImage(file)) } else file.delete()
        }
    }

    private fun pickFromGallery(host: ComponentActivity) {
        if (multipleSelection) {
            start(host, ActivityResultContracts.GetMultipleContents(), IMAGE_TYPE) { uris ->
                if (uris.isNotEmpty()) {
                    deliver { PickedResult.Multiple(uris.map { toImage(copy(host, it)) }) }
                }
            }
        } else {
            start(host, ActivityResultContracts.GetContent(), IMAGE_TYPE) { uri ->
                if (uri != null) deliver { PickedResult.Single(toImage(copy(host, uri))) }
            }
        }
    }

    /**
     * Registers under a fresh key and unregisters once the result is in, so the picker needs no
     * registration made before the activity started.
     */
    private fun <I, O> start(
        host: ComponentActivity,
        contract: ActivityResultContract<I, O>,
        input: I,
        onResult: (O) -> Unit
    ) {
        lateinit var launcher: ActivityResultLauncher<I>
        launcher = host.activityResultRegistry.register("image_picker_${UUID.randomUUID()}", contract) {
            launcher.unregister()
            onResult(it)
        }
        try {
            launcher.launch(input)
        } catch (e: ActivityNotFoundException) {
            launcher.unregister()
            callback.onImagePickerResult(PickedResult.Error)
        }
    }

    /**
     * A failure while copying or rotating is reported as PickedResult.Error.
     */
    private fun deliver(result: () -> PickedResult) {
        callback.onImagePickerResult(
            try {
                result()
            } catch (e: Exception) {
                PickedResult.Error
            }
        )
    }

    private fun toImage(file: File): PickedImage {
        if (autoRotate) {
            when (val rotation = rotationOf(file)) {
                RotationResult.NotRequired -> Unit
                is RotationResult.Rotate -> {
                    file.outputStream().use {
                        rotation.rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
                    }
                    rotation.rotatedBitmap.recycle()
                }
            }
        }
        return PickedImage(file)
    }

    /**
     * Only the 90, 180 and 270 degree orientations are turned; mirrored ones are left as they are.
     */
    private fun rotationOf(file: File): RotationResult {
        val orientation = ExifInterface(file.absolutePath)
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val angle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return RotationResult.NotRequired
        }
        val source = BitmapFactory.decodeFile(file.absolutePath)
            ?: throw IllegalStateException("Cannot decode ${file.name}")
        val matrix = Matrix().apply { postRotate(angle) }
        val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        source.recycle()
        return RotationResult.Rotate(angle, rotated)
    }

    private fun copy(context: Context, uri: Uri): File {
        val file = newFile(context)
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    private fun newFile(context: Context): File {
        val dir = File(context.cacheDir, DIRECTORY).apply { mkdirs() }
        return File.createTempFile("image_", ".jpg", dir)
    }

    private companion object {
        const val IMAGE_TYPE = "image/*"
        const val DIRECTORY = "image_picker"
        const val JPEG_QUALITY = 90
    }
}
