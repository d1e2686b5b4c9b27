/*
 * Declares the contract for fetching one report by id as a Single.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.database.entity.Report

import io.reactivex.Single

interface ReportDetail {

    fun fetchReport(id: Int): Single<Report>
}
