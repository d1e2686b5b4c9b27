/*
 * Supplies Rx transformers that make Single and Completable streams retry after failure.
 */
package com.torberel.app.utils.rx

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer

interface RxRetry {
    fun <T> retrySingle(): SingleTransformer<T, T>
    fun retryCompletable(): CompletableTransformer
}
