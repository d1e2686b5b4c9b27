/*
 * Builds transformers that report each upstream error to onError. They resubscribe to the upstream
 * only after the shared subject emits, so an external trigger drives every retry.
 */
package com.torberel.app.utils.rx

import io.reactivex.BackpressureStrategy
import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

class RxRetryUtility(
    private val subject: PublishSubject<Unit>,
    private val onError: (Throwable) -> Unit
) : RxRetry {

    override fun <T : Any?> retrySingle(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            upstream.doOnError { t -> onError(t) }.retryWhen { attempts ->
                attempts.zipWith(subject.toFlowable(BackpressureStrategy.LATEST),
                    BiFunction<Throwable, Unit, Throwable> { error1, _ -> error1 })
            }
        }
    }

    override fun retryCompletable(): CompletableTransformer {
        return CompletableTransformer { upstream ->
            upstream.doOnError { t -> onError(t) }.retryWhen { attempt ->
                attempt.zipWith(subject.toFlowable(BackpressureStrategy.LATEST),
                    BiFunction<Throwable, Unit, Throwable> { error1, _ -> error1 })
            }
        }
    }
}
