/*
 * Callback interface that passes a single Boolean saying whether analytic mode is on.
 */
package com.torberel.app.ui.sensors.detail.listener

interface AnalyticDialogListener {
    fun isAnalyticOn(analyticMode: Boolean)
}
