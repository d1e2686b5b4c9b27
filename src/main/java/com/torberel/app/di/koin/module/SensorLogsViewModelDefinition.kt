/*
 * Builds a SensorLogsViewModel for Koin from the scope's ReportLogs and RxTransformers.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.ui.sensors.logs.SensorLogsViewModel
import com.torberel.app.usecases.reports.ReportLogs
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SensorLogsViewModelDefinition :
    Function2<Scope, ParametersHolder, SensorLogsViewModel> {
    /**
     * ReportLogs is passed first and RxTransformers second, matching the constructor, and both are
     * looked up afresh whenever Koin invokes this.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = SensorLogsViewModel(
        MyScope.get<ReportLogs>(),
        MyScope.get<RxTransformers>()
    )
}
