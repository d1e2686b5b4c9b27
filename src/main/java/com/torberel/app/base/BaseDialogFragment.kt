package com.torberel.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * BaseFragment's contract for a dialog: the binding is inflated in onCreateView, then setupView
 * runs once the view exists.
 */
abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment() {

    lateinit var binding: V
        protected set

    open val parent: BaseActivity<*> get() = requireActivity() as BaseActivity<*>

    /**
     * Some dialogs declare the container as non-null; the dialog's container may be null, which
     * every binding's inflate accepts.
     */
    abstract val inflater: (LayoutInflater, ViewGroup, Boolean) -> V
    abstract fun setupView(binder: V)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        val inflate = this.inflater as (LayoutInflater, ViewGroup?, Boolean) -> V
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(binding)
    }
}
