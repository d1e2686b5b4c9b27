/*
 * Lists a sensor's own power limits and its consumption limits, and lets the user add, retype,
 * delete and save one unsaved limit. setupView wires the toolbar and the RecyclerView, then
 * setupViewModel starts a fetch from the shared view model and rebuilds the adapter list on each
 * consumptionLimits emission. Adapter callbacks and the wheel picker edit the adapter's list
 * directly, and the save button sends its last non-remote entry to the view model. Every list
 * rebuild turns the save button off, and only onLimitChanged turns it back on.
 */
package com.torberel.app.ui.sensors.change_power_limit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.dictionary.Limit
import com.torberel.app.database.entity.ConsumptionLimit
import com.torberel.app.databinding.FragmentChangePowerLimitBinding
import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.ui.sensors.change_power_limit.adapter.LimitAdapter
import com.torberel.app.ui.sensors.change_power_limit.event.LimitListener
import com.torberel.app.ui.sensors.change_power_limit.model.LimitModel
import com.torberel.app.utils.extensions.hideKeyboard
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.widget.dialog.WheelPickerDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangePowerLimitFragment : BaseFragment<FragmentChangePowerLimitBinding>(), LimitListener,
    WheelPickerDialog.Listener {
    val viewModel: SensorSettingSharedViewModel by sharedViewModel()
    override val vm: SensorSettingSharedViewModel
        get() = viewModel
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangePowerLimitBinding
        get() = FragmentChangePowerLimitBinding::inflate
    private val limitAdapter: LimitAdapter = LimitAdapter(this)

    override fun setupView(binder: FragmentChangePowerLimitBinding) {
        with(binder) {
            toolbar.isActionActive = false
            toolbar.btnAction.safeClick {
                // The last LimitModel not marked remote is treated as the draft being edited; with
                // no such entry the tap does nothing.
                val limit = limitAdapter.listLimits.filterIsInstance<LimitModel>().lastOrNull { !it.isRemote }
                if(limit != null){
                    when(Limit.byKey(limit.limit.limitType)){
                        // An INSTANT draft is saved as the sensor's own lower and upper limits
                        // with both switched on; every other type is saved as a separate
                        // consumption limit.
                        Limit.INSTANT -> vm.updatePowerLimits(limit.limit.minLimit, true, limit.limit.maxLimit, true)
                        else -> vm.addConsumptionLimit(limit.limit)
                    }
                }
            }
            rvLimits.layoutManager = LinearLayoutManager(rvLimits.context)
            rvLimits.adapter = limitAdapter
            toolbar.back {
                findNavController().navigateUp()
            }
        }
        setupViewModel()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop delivering once the fragment's view
     * is destroyed.
     */
    private fun setupViewModel() = vm.apply {
        fetchConsumptionLimits()
        consumptionLimits.observeNonNull(viewLifecycleOwner) { limits ->
            parent.hideKeyboard()
            val list = arrayListOf<LimitModel>()
            // The sensor's own power limits are shown first, with id 0
            sensor.value?.settings?.let {
                if (it.isUpperLimitActive || it.isLowerLimitActive) {
                    list.add(LimitModel(
                            true, false, ConsumptionLimit(
                        0,
                        "",
                        0,
                        it.lowerLimit,
                        it.upperLimit
                    )))
                }
            }
            // Fetched limits are grouped by type in enum order, skipping the type with index 0; a
            // fetched limit whose type matches none of the remaining keys is left out of the list.
            Limit.values().filter { it.index != 0 }.forEach { limit ->
                list.addAll(limits.filter { it.limit.limitType == limit.key })
            }
            limitAdapter.updateList(list)
            // A rebuilt list holds no draft, so there is nothing to save yet.
            binding.toolbar.isActionActive = false
        }
        loading.observeNonNull(viewLifecycleOwner) {
            binding.progress.showIf(it)
        }
        // Any field change triggers a refetch, whose result rebuilds the list through the
        // consumptionLimits observer above.
        onFieldChanged.observeNonNull(viewLifecycleOwner) {
            fetchConsumptionLimits()
            binding.toolbar.isActionActive = false
        }
    }

    /**
     * Returns every Limit whose key is not used by an entry in the adapter; for example, with
     * three types and one already listed, two remain.
     */
    private fun getAvailableLimitTypes() = mutableListOf<Limit>().apply {
        addAll(Limit.values())
        limitAdapter.listLimits.filterIsInstance<LimitModel>().map { it.limit }.forEach { limit ->
            removeAll { it.key == limit.limitType }
        }
    }

    private fun changeActionButtonState(isActive: Boolean) {
        binding.toolbar.isActionActive = isActive
    }

    override fun addNewLimit() {
        getAvailableLimitTypes()
        // The adapter's last item is removed before the draft is appended, so the draft takes that
        // item's place at the end.
        limitAdapter.deleteItem(limitAdapter.listLimits.size - 1)
        // The draft gets id -1, the first free type and -1.0 for both bounds; its second flag is
        // true when exactly one type is still free.
        limitAdapter.addToEnd(LimitModel(false, getAvailableLimitTypes().size == 1, ConsumptionLimit(
            -1,
            getAvailableLimitTypes()[0].key,
            0,
            -1.0,
            -1.0
        )))
    }

    override fun showLimitPicker(limit: LimitModel) {
        WheelPickerDialog().apply {
            // The dialog goes on the parent's fragment manager; its data and listener are set
            // right after show.
            show(this@ChangePowerLimitFragment.parent.supportFragmentManager, WheelPickerDialog::class.java.toString())
            setData(getAvailableLimitTypes())
            setListener(this@ChangePowerLimitFragment)
        }
    }

    override fun deleteLimit(itemPosition: Int, limit: LimitModel) {
        // id -1: not saved yet, id 0: the sensor's own power limits
        when (limit.limit.id) {
            -1 -> vm.fetchConsumptionLimits()
            // The sensor's limits are switched off but their values are passed back unchanged.
            0 -> vm.updatePowerLimits(limit.limit.minLimit, false, limit.limit.maxLimit, false)
            else -> vm.deleteConsumptionLimit(limit.limit.id)
        }
    }

    override fun onLimitChanged(isValid: Boolean) {
        changeActionButtonState(isValid)
    }

    override fun onWheelItemSelected(item: Any, position: Int) {
        val limit = limitAdapter.listLimits.filterIsInstance<LimitModel>().lastOrNull { !it.isRemote }
        if(limit != null){
            // The draft's type is replaced and both bounds are reset to -1.0, so values entered
            // for the previous type do not carry over.
            limitAdapter.updateLimit(limitAdapter.getItemPosition(limit),
                limit.limit.copy(limitType = (item as Limit).key, minLimit = -1.0, maxLimit = -1.0)
            )
        }
    }

    override fun onWheelCanceled() {

    }
}
