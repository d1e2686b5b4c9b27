/*
 * Holds one picker row's value and a mutable flag that controls its tick.
 */
package com.torberel.app.widget.tickbottompicker

data class TickBottomAction(var isChecked: Boolean, val value: Any)
