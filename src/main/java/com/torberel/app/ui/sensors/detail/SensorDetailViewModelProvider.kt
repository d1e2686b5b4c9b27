/*
 * Resolves the ScreenOrientationViewModel through Koin, looking it up in the view model store of
 * the owner returned by ownerProducer and in the fragment's Koin scope, so callers passing the
 * same owner get the same instance.
 */
package com.torberel.app.ui.sensors.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.torberel.app.ui.main.ScreenOrientationViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SensorDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ScreenOrientationViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ScreenOrientationViewModel {
        // The owner is produced on each call rather than at construction.
        val viewModelStore = ownerProducer().viewModelStore
        // Without an extras producer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            ScreenOrientationViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
