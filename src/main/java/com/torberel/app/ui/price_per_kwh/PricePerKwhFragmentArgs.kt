/*
 * Carries the four values the price-per-kWh screen needs and converts them to and from a Bundle or
 * a SavedStateHandle under the same four string keys. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle. Both readers throw IllegalArgumentException
 * on any missing key or null value, so a read either restores every field or fails.
 */
package com.torberel.app.ui.price_per_kwh

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * No property is nullable or has a default, so all four keys must be present for either reader to
 * succeed.
 */
data class PricePerKwhFragmentArgs(
  val flowId: Int,
  val locationId: Int,
  val defaultPrice: Float,
  val currencySymbol: String,
) : NavArgs {
  /**
   * Each value is stored under a key spelled like its property name, and fromBundle looks up
   * exactly those keys.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("flowId", this.flowId)
    result.putInt("locationId", this.locationId)
    result.putFloat("defaultPrice", this.defaultPrice)
    result.putString("currencySymbol", this.currencySymbol)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can rebuild an equal instance.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("flowId", this.flowId)
    result.set("locationId", this.locationId)
    result.set("defaultPrice", this.defaultPrice)
    result.set("currencySymbol", this.currencySymbol)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PricePerKwhFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(PricePerKwhFragmentArgs::class.java.getClassLoader())
      val __flowId : Int
      if (bundle.containsKey("flowId")) {
        // For the int and float keys only presence is checked, because a primitive getter cannot
        // hand back null.
        __flowId = bundle.getInt("flowId")
      } else {
        throw IllegalArgumentException("Required argument \"flowId\" is missing and does not have an android:defaultValue")
      }
      val __locationId : Int
      if (bundle.containsKey("locationId")) {
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __defaultPrice : Float
      if (bundle.containsKey("defaultPrice")) {
        __defaultPrice = bundle.getFloat("defaultPrice")
      } else {
        throw IllegalArgumentException("Required argument \"defaultPrice\" is missing and does not have an android:defaultValue")
      }
      val __currencySymbol : String?
      if (bundle.containsKey("currencySymbol")) {
        // A key can be present yet hold null, for example after putString("currencySymbol", null),
        // so presence and null are checked separately.
        __currencySymbol = bundle.getString("currencySymbol")
        if (__currencySymbol == null) {
          throw IllegalArgumentException("Argument \"currencySymbol\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currencySymbol\" is missing and does not have an android:defaultValue")
      }
      // Round trip example: flowId 3, locationId 7, defaultPrice 0.25f and currencySymbol "kr"
      // come back as an equal instance.
      return PricePerKwhFragmentArgs(__flowId, __locationId, __defaultPrice,
          __currencySymbol)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PricePerKwhFragmentArgs {
      val __flowId : Int?
      if (savedStateHandle.contains("flowId")) {
        // Unlike the Bundle path, a SavedStateHandle can hold null even for the int key, so null
        // is rejected here as well.
        __flowId = savedStateHandle["flowId"]
        if (__flowId == null) {
          throw IllegalArgumentException("Argument \"flowId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flowId\" is missing and does not have an android:defaultValue")
      }
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        __locationId = savedStateHandle["locationId"]
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __defaultPrice : Float?
      if (savedStateHandle.contains("defaultPrice")) {
        __defaultPrice = savedStateHandle["defaultPrice"]
        if (__defaultPrice == null) {
          throw IllegalArgumentException("Argument \"defaultPrice\" of type float does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"defaultPrice\" is missing and does not have an android:defaultValue")
      }
      val __currencySymbol : String?
      if (savedStateHandle.contains("currencySymbol")) {
        __currencySymbol = savedStateHandle["currencySymbol"]
        if (__currencySymbol == null) {
          throw IllegalArgumentException("Argument \"currencySymbol\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currencySymbol\" is missing and does not have an android:defaultValue")
      }
      return PricePerKwhFragmentArgs(__flowId, __locationId, __defaultPrice, __currencySymbol)
    }
  }
}
