/*
 * Resolves SensorCommandsSharedViewModel through the fragment's Koin scope into the ViewModelStore
 * returned by owner. Because the store belongs to owner rather than to the fragment, the instance
 * outlives the fragment when owner is, for example, the host activity.
 */
package com.torberel.app.ui.sensors.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [SensorCommandsSharedViewModel] through Koin in the store of [owner].
 */
class SensorCommandsSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * owner is called on every invoke rather than at construction, so the store owner only has to
     * be available once the view model is requested; a null extrasProducer falls back to
     * fragment.defaultViewModelCreationExtras.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        SensorCommandsSharedViewModel::class,
        owner().viewModelStore,
        key = null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
