/*
 * Rounds a float to at most symbolsAfterDot decimals with a "#.##"-style DecimalFormat and forces
 * a dot separator, e.g. (3.14159, 2) gives "3.14".
 */
package com.torberel.app.utils

import java.text.DecimalFormat

fun decimalRoundFormat(value: Float, symbolsAfterDot: Int): String =
  "#.${"#".repeat(symbolsAfterDot)}"
      .let { DecimalFormat(it) }
      .format(value)
          .replace(",", ".")


fun decimalRound(value: Float, symbolsAfterDot: Int): Float =
  decimalRoundFormat(value, symbolsAfterDot).toFloat()
