/*
 * Shows a paged list of locations and saves the one the user picks for the flow that opened the
 * screen. setupView connects the list to the adapter and to pagination, and then setupViewModel
 * sets the view model's flow, resets paging and fetches the first page. Each emitted batch of
 * locations is appended to the adapter. A tap goes to onTickPickerItemSelected, which may save the
 * location and then closes the screen through the parent's back press.
 */
package com.torberel.app.ui.locations.chooser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.dictionary.LocationChooserFlow
import com.torberel.app.database.entity.Location
import com.torberel.app.databinding.DialogLocationChooserBinding
import com.torberel.app.domain.location.LocationChooserViewModel
import com.torberel.app.utils.Preference
import com.torberel.app.utils.broadcast.BroadcastAction
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.paging.paginate
import com.torberel.app.widget.tickbottompicker.TickBottomAction
import com.torberel.app.widget.tickbottompicker.TickBottomPickerAdapter
import com.torberel.app.widget.tickbottompicker.TickBottomPickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationChooserFragment : BaseFragment<DialogLocationChooserBinding>(), TickBottomPickerDialog.Listener {

    val viewModel: LocationChooserViewModel by viewModel()
    override fun getVM() = viewModel
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogLocationChooserBinding = DialogLocationChooserBinding::inflate
    private val chooserAdapter = TickBottomPickerAdapter(this)
    /**
     * A missing argument falls back to an empty key before byKey runs. Because the value is lazy,
     * it is first read in setupViewModel.
     */
    private val flow by lazy { LocationChooserFlow.byKey(requireArguments().getString("flow", "")) }

    override fun setupView(binder: DialogLocationChooserBinding) {

        clip(binder.btnCancel, binder.rvSelection)
        binder.btnCancel.safeClick(parent::onBackPressed)

        binder.rvSelection.layoutManager = LinearLayoutManager(binder.rvSelection.context)
        binder.rvSelection.adapter = chooserAdapter
        // Only later pages are requested from this callback; setupViewModel issues the first fetch
        // itself.
        binder.rvSelection.paginate {
            viewModel.fetch()
        }
        setupViewModel()
    }

    /**
     * If the picked value is not a Location, nothing is saved, but the screen still closes.
     */
    override fun onTickPickerItemSelected(action: TickBottomAction, position: Int) {
        if (action.value is Location) onSelected(action.value)
        parent.onBackPressed()
    }

    private fun onSelected(location: Location) {
        // The when has no else branch, so any flow other than HOME or NOTIFICATION stores nothing
        // and sends no broadcast.
        when (flow) {
            LocationChooserFlow.HOME -> {
                // The id and the display name are saved together, and only then is the broadcast
                // sent, so receivers read the new values.
                Preference.homeLocationId = location.id
                Preference.homeToolbar = location.name
                sendBroadcast(BroadcastAction.UPDATE_HOME_SENSORS)
            }
            LocationChooserFlow.NOTIFICATION -> {
                Preference.notificationLocationId = location.id
                Preference.notificationToolbar = location.name
                sendBroadcast(BroadcastAction.UPDATE_NOTIFICATION_SETTINGS_SCREEN)
            }
        }
    }

    private fun setupViewModel() = viewModel?.apply {
        // Observers are registered before the first fetch, so its results and its loading change
        // reach this view.
        locations.observe(viewLifecycleOwner) { chooserAdapter.addAll(it) }
        locationFlow.value = flow
        // Any loading update reveals the list and hides the progress indicator
        loading.observe(viewLifecycleOwner) {
            binding.progress.gone()
            binding.btnCancel.visible()
            binding.rvSelection.visible()
        }
        // Paging restarts from the beginning each time the view is set up.
        this.resetPagination()
        this.fetch()
    }

}
