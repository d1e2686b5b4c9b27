/*
 * Base fragment whose subclasses implement reload; forceHideChartTextView defaults to false.
 */
package com.torberel.app.base

import androidx.viewbinding.ViewBinding

abstract class BaseCharterFragment<V : ViewBinding> : BaseFragment<V>() {
    abstract fun reload(forceHideChartTextView: Boolean = false)
}
