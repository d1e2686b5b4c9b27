/*
 * Base for view-binding activities. In onCreate it inflates the binding with the subclass's
 * inflater, runs the onBindingCreated hook, creates a Permissions helper, sets the binding root as
 * content and then calls setupView. The keyboard is hidden on start and on back press. Error
 * dialogs come from the errorDialog extensions.
 */
package com.torberel.app.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.torberel.app.utils.Permissions
import com.torberel.app.utils.extensions.errorDialog
import com.torberel.app.utils.extensions.hideKeyboard
import com.torberel.app.widget.error.ErrorDialog
import com.torberel.app.widget.error.ErrorRetryDialog

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {
    abstract val inflater: (LayoutInflater) -> V
    protected lateinit var binding: V
    lateinit var permissions: Permissions

    abstract fun setupView(binder: V)

    protected val fm: FragmentManager get() = supportFragmentManager

    override fun onStart() {
        super.onStart()
        hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it has to be set here before onBindingCreated, setContentView or
        // setupView read it.
        binding = inflater(layoutInflater)
        onBindingCreated()
        permissions = Permissions(this)
        setContentView(binding.root)
        setupView(binding)
    }

    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    open fun showError(error: String, retry: () -> Unit): ErrorRetryDialog {
        return errorDialog(error, retry)
    }

    open fun showError(error: String): ErrorDialog {
        return errorDialog(error)
    }

    open fun requestWifiPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API level O no permission request is made.
            permissions.requestLocation()
        }
    }

    open fun onBindingCreated() {}
}
