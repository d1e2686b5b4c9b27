package com.torberel.app.utils

import java.util.Locale

/**
 * Each letter becomes its regional indicator: "us" gives U+1F1FA U+1F1F8 ('U' 0x55 - 0x41 = 20, +
 * 0x1F1E6).
 */
fun countryCodeToEmojiFlag(countryCode: String): String {
    val flagOffset = 0x1F1E6;
    val asciiOffset = 0x41;

    // Each letter maps to its regional indicator symbol
    return countryCode.uppercase(Locale.US)
        .map { Character.codePointAt(it.toString(), 0) - asciiOffset + flagOffset }
        .map { Character.toChars(it) }
        .joinToString("") { String(it) }
}
