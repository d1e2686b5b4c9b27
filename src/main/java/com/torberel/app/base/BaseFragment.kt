/*
 * Base screen that inflates a view binding through the subclass's inflater lambda in onCreateView,
 * then in onViewCreated registers the declared broadcast receivers, connects the view model's
 * LiveData to the overridable hooks, and only then calls setupView. onDestroyView undoes the
 * receivers and the error and loading observers before the view goes away. Error and loading
 * events go through onError, onErrorRetry and onLoadingChanged, and a force-logout event sends the
 * user to the login screen when no access token is stored. Dialogs, toasts, the keyboard, back
 * handling and broadcasts are all routed through the hosting BaseActivity.
 */
package com.torberel.app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import com.torberel.app.R
import com.torberel.app.utils.Permissions
import com.torberel.app.utils.Preference
import com.torberel.app.utils.broadcast.BroadcastAction
import com.torberel.app.utils.extensions.TAG
import com.torberel.app.utils.extensions.handle
import com.torberel.app.utils.extensions.hideKeyboard
import com.torberel.app.utils.extensions.showDialog
import com.torberel.app.utils.extensions.showKeyboard
import com.torberel.app.utils.extensions.showShort

abstract class BaseFragment<V : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView for each new view, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: V
        protected set

    /**
     * The cast throws ClassCastException if the hosting activity is not a BaseActivity.
     */
    open val parent: BaseActivity<*> get() = requireActivity() as BaseActivity<*>

    /**
     * Called with attachToParent false, because the fragment manager attaches the returned root
     * itself.
     */
    abstract val inflater: (LayoutInflater, ViewGroup?, Boolean) -> V
    abstract fun setupView(binder: V)

    open val interruptBackPressed = false
    /**
     * Each receiver is registered for exactly one action while the view exists.
     */
    open val broadcasts: List<Pair<BroadcastReceiver, BroadcastAction>> = listOf()

    /**
     * Keeps the retry dialog currently shown, so a new retry error replaces it instead of stacking
     * another.
     */
    private var errorDialog: DialogFragment? = null
    lateinit var permissions: Permissions

    /**
     * The screen's view model, given either as vm or through getVM(); null when it has none.
     */
    open val vm: BaseViewModel? get() = null
    /**
     * All the lifecycle wiring calls getVM, so overriding either vm or getVM is enough.
     */
    open fun getVM(): BaseViewModel? = vm

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // this.inflater selects the abstract lambda property, not the LayoutInflater parameter of
        // the same name.
        binding = this.inflater.invoke(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Receivers and observers are in place before setupView runs, so broadcasts or loads
        // started during setup reach their handlers.
        registerReceivers()
        setupViewModel()
        setupView(binding)
    }

    override fun onDestroyView() {
        unregisterReceivers()
        // Only error and loading are removed here; the other observers end with the view lifecycle
        // owner.
        getVM()?.apply {
            error.removeObservers(viewLifecycleOwner)
            loading.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    open fun onError(error: String) {
        parent.showError(error)
    }

    open fun onErrorRetry(error: String) {
        // The retry action calls retry on whatever view model getVM returns when the button is
        // pressed.
        errorDialog?.dismiss()
        errorDialog = parent.showError(error) { getVM()?.retry() }
    }

    /**
     * The optional bundle is copied into the intent's extras, and the intent is sent through the
     * activity.
     */
    protected fun sendBroadcast(broadcast: BroadcastAction, bundle: Bundle? = null) {
        Log.d(TAG, "Broadcast Sending: ${broadcast.value}")
        handle {
            val intent = Intent().apply {
                action = broadcast.value
                bundle?.also { putExtras(it) }
            }
            parent.sendBroadcast(intent)
        }
    }

    fun showToast(message: Any) = requireContext().showShort(message)
    protected fun showDialog(message: Any) = requireContext().showDialog(message)

    protected fun forceLogout() {
        // Navigates to login only when the stored access token is empty, so a logout event with a
        // token still present does nothing.
        if (Preference.accessToken.isEmpty())
            parent.findNavController(R.id.navHostFragmentMain).navigate(R.id.loginFragment)
    }


    protected fun hideKeyboard() {
        parent.hideKeyboard()
    }


    protected fun showKeyboard() {
        parent.showKeyboard()
    }

    private fun registerReceivers() {
        // Each pair's action becomes its own single-action IntentFilter.
        broadcasts.forEach { (BC, ACTION) ->
            handle { requireContext().registerReceiver(BC, IntentFilter(ACTION.value)) }
        }
    }

    private fun unregisterReceivers() {
        broadcasts.forEach { (BC, _) ->
            handle { requireContext().unregisterReceiver(BC) }
        }
    }

    private fun setupViewModel(): BaseViewModel? = getVM()?.apply {
        error.observe(viewLifecycleOwner, ::onError)
        errorRetry.observe(viewLifecycleOwner, ::onErrorRetry)
        loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        onForceLogout.observe(viewLifecycleOwner) {
            forceLogout()
        }
    }

    open fun onLoadingChanged(isLoading: Boolean) = Unit

    open val fm: FragmentManager get() = parent.supportFragmentManager

    open fun requestWifiPermissions() {
        // On API levels below 26 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            parent.permissions.requestLocation()
        }
    }


    open fun onBack() = parent.onBackPressed()

    /**
     * Bound to viewLifecycleOwner, so the callback is removed automatically when the view is
     * destroyed.
     */
    protected fun onBackPressed(callback: OnBackPressedCallback) = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)


    protected fun vibratePhone() {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A one-shot 200 ms vibration at default amplitude on API 26+, otherwise the duration-only
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(200)
        }
    }


}
