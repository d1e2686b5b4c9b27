package com.torberel.app.domain.emitter

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentMap

abstract class EventEmitter<T> {
    /**
     * Concurrent queues let listeners be added or removed while emit iterates, including by a
     * listener removing itself, without ConcurrentModificationException.
     */
    private val callbacksMap: ConcurrentMap<String, ConcurrentLinkedQueue<Listener<T>>> = ConcurrentHashMap()

    /**
     * Enables you to pass event with an argument (of type T)
     */
    fun emit(event: String, args: T): EventEmitter<T> {
        callbacksMap[event]?.let {
            for (listener in it) {
                listener.call(args)
            }
        }
        return this
    }

    /**
     * Sets listener for an event
     */
    fun on(event: String, fn: Listener<T>): EventEmitter<T>{

        val queue = callbacksMap[event] ?:
        ConcurrentLinkedQueue<Listener<T>>().let {
            // putIfAbsent returns the queue another thread stored first, so callers that race
            // share one queue.
            callbacksMap.putIfAbsent(event, it) ?: it
        }

        queue.add(fn)
        return this
    }

    /**
     * Sets one time listener for an event, equivalent to: val listener = Listener { .. code .. off(event, listener) }
     */
    fun once(event: String, fn: Listener<T>) = on(event, DisposableListener(event, fn))

    /**
     * Removes all listeners
     */
    fun off(): EventEmitter<T> {
        callbacksMap.clear()
        return this
    }

    /**
     * Removes all listeners of an event
     */
    fun off(event: String): EventEmitter<T> {
        callbacksMap.remove(event)
        return this
    }

    /**
     * Removes a listener of an event
     */
    fun off(event: String, fn: Listener<T>):EventEmitter<T> {
        val listeners = callbacksMap[event] ?: return this
        val iterator = listeners.iterator()
        while(iterator.hasNext()) {
            val listener = iterator.next()
            if (sameAs(fn, listener)) {
                iterator.remove()
                // Only the first match is removed, so a listener added twice stays registered
                // once.
                break
            }
        }
        return this
    }


    /**
     * Also matches the wrapped fn, so off(event, fn) cancels a pending once(event, fn).
     */
    private fun sameAs(fn: Listener<T>, listener: Listener<T>): Boolean {
        return if (fn == listener) {
            true
        } else if (listener is DisposableListener){
            fn == listener.fn
        } else {
            false
        }
    }

    interface Listener<T> {
        fun call(args: T)
    }

    inner class DisposableListener(private val event: String, val fn: Listener<T>): Listener<T> {
        override fun call(args: T) {
            // Detaches before calling fn, so if fn emits the same event it does not run again.
            off(event, this)
            fn.call(args)
        }
    }
}
