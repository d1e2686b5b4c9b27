/*
 * Declares a Flowable of report lists, which can emit many times, unlike the one-shot Single
 * fetches.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.database.entity.Report

import io.reactivex.Flowable

interface ReportsFlow {

    fun getReports(): Flowable<List<Report>>

}
