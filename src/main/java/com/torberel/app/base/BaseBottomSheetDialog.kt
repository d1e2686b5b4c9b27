package com.torberel.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * BaseFragment's contract for a bottom sheet: the binding is inflated in onCreateView, then setupView
 * runs once the view exists.
 */
abstract class BaseBottomSheetDialog<V : ViewBinding> : BottomSheetDialogFragment() {

    lateinit var binding: V
        protected set

    open val parent: BaseActivity<*> get() = requireActivity() as BaseActivity<*>

    /**
     * Some sheets declare the container as non-null; the sheet's container may be null, which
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
