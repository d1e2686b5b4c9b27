/*
 * Builds NavigationHomeViewModel on demand through Koin, as a function object that can be passed
 * anywhere a () -> ViewModel producer is expected. Each call to invoke reads the store from owner,
 * so the instance is kept in that owner's ViewModelStore and lives as long as that owner does, not
 * as long as the fragment.
 */
package com.torberel.app.ui.sensors.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.torberel.app.domain.nav_home_fragment.NavigationHomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [NavigationHomeViewModel] through Koin in the store of [owner].
 */
class NavigationHomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Creation extras come from extrasProducer when it is given and otherwise from the fragment's
     * defaults; parameters is forwarded to Koin as a lambda and is not invoked here.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        NavigationHomeViewModel::class,
        owner().viewModelStore,
        key = null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
