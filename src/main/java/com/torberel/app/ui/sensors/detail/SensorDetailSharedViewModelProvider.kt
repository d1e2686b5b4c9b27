/*
 * Resolves SensorDetailSharedViewModel from the fragment's Koin scope on each invoke and keeps it
 * in the ViewModelStore of whatever owner returns, so its lifetime follows that owner rather than
 * the fragment. When extrasProducer is null, the fragment's default creation extras are used;
 * qualifier and the parameters lambda are forwarded to Koin unchanged.
 */
package com.torberel.app.ui.sensors.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [SensorDetailSharedViewModel] through Koin in the store of [owner].
 */
class SensorDetailSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * owner() is evaluated here rather than stored at construction, so the owner only needs to
     * exist when invoke runs.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        SensorDetailSharedViewModel::class,
        owner().viewModelStore,
        key = null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
