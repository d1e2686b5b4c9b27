/*
 * Fetches an image over HTTP on the calling thread and decodes it to a Bitmap, yielding null if
 * any IOException occurs or the bytes cannot be decoded.
 */
package com.torberel.app.utils.url_convertor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

fun convertUrlToPicture(url: String): Bitmap? {
    var image: Bitmap? = null
    var connection: HttpURLConnection? = null
    try {
        Log.e("url", url)
        val url = URL(url)
        connection = url.openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val input = connection.inputStream
        image = input.use { BitmapFactory.decodeStream(it) }
        Log.e("Bitmap", "returned")
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // Releases the connection whether or not reading succeeded; it is still null if URL
        // parsing threw.
        connection?.disconnect()
    }

    return image
}
