/*
 * Returns a deferred factory that resolves SensorDetailSharedViewModel through Koin from the
 * ViewModelStore of the owner supplied at call time. Extras come from extrasProducer when given,
 * else from the fragment's default creation extras, and the fragment's Koin scope supplies
 * dependencies. Nothing is resolved, and owner() is not called, until the returned lambda runs.
 */
package com.torberel.app.ui.sensors.detail.charter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun sensorDetailSharedViewModelProvider(
    fragment: Fragment,
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreOwner,
    extrasProducer: (() -> CreationExtras)?,
    parameters: ParametersDefinition?
): () -> SensorDetailSharedViewModel {
    return {
        resolveViewModel(
            SensorDetailSharedViewModel::class,
            owner().viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            scope = fragment.getKoinScope(),
            parameters
        )
    }
}
