package com.torberel.app.utils.rx

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each transformer runs the work on the io scheduler and hands the result to the main thread.
 */
class RxTransformers {

    fun <T> presentationSingleTransformer() = SingleTransformer<T, T> {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun presentationCompletableTransformer() = CompletableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> presentationFlowableTransformer() = FlowableTransformer<T, T> {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> fetchingSingleTransformer() = presentationSingleTransformer<T>()

    fun fetchingCompletableTransformer() = presentationCompletableTransformer()
}
