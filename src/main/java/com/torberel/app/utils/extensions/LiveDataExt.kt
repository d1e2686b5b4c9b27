/*
 * notify posts Unit, so it can be called off the main thread; observeNonNull skips null emissions.
 */
package com.torberel.app.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun MutableLiveData<Unit>.notify() {
    postValue(Unit)
}


fun <T> LiveData<T>.observeNonNull(
    owner: LifecycleOwner,
    fn: (T & Any) -> Unit
) {
    observe(owner) {
        if (it != null) {
            fn(it)
        }
    }
}
