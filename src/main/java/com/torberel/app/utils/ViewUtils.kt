/*
 * Renders a drawable at its intrinsic size into a new ARGB_8888 bitmap, and as a side effect sets
 * the drawable's own bounds.
 */
package com.torberel.app.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {

  val c = Canvas()
  val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
  c.setBitmap(bitmap)

  setBounds(0, 0, intrinsicWidth, intrinsicHeight)
  draw(c)
  return bitmap
}
