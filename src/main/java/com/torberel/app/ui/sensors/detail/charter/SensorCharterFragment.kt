package com.torberel.app.ui.sensors.detail.charter

fun String.fullTrim(): String {
    return trim().replace("\uFEFF", "")
}
