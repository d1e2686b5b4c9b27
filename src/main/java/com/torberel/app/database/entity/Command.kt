/*
 * Immutable record pairing a sensor with an instruction, a success flag and timestamps.
 */
package com.torberel.app.database.entity

data class Command(
    val id: Int,
    val sensor: Int,
    val instruction: Int,
    val isSucceeded: Boolean,
    val syncMoment: String?,
    val createdAt: String
)
