package com.torberel.app.ui.price_per_kwh

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.OnBackPressedEnabled
import com.torberel.app.database.dictionary.RangeHour
import com.torberel.app.database.dictionary.WeekDay
import com.torberel.app.database.entity.RateInterval
import com.torberel.app.databinding.FragmentPricePerKwhBinding
import com.torberel.app.domain.price_per_kwh.PricePerKwhViewModel
import com.torberel.app.ui.price_per_kwh.adapter.RangeAdapter
import com.torberel.app.ui.price_per_kwh.dialog.UnsavedChangesDialog
import com.torberel.app.ui.price_per_kwh.event.DeletePricePerKwListener
import com.torberel.app.ui.price_per_kwh.event.PricePerKwhListener
import com.torberel.app.ui.price_per_kwh.model.RangeModel
import com.torberel.app.utils.extensions.hideKeyboard
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.input.DigitsInputFilter
import com.torberel.app.utils.paging.paginate
import com.torberel.app.widget.rangepicker.RangePickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This fragment is used to set or edit the price per kWh. <br> <br>
 * This screen, can be open in three states:
 *
 * 1st. When you are in the LocationsListFragment screen and ADD a new location <br>
 * 2nd. When you are in the LocationsListFragment screen and EDIT a location <br>
 * 3rd. When you complete the new location creation form <br>
 */
class PricePerKwhFragment : BaseFragment<FragmentPricePerKwhBinding>(),
    RangePickerDialog.Listener,
    DeletePricePerKwListener,
    PricePerKwhListener {

    override val vm: PricePerKwhViewModel get() = viewModel

    val viewModel by viewModel<PricePerKwhViewModel>()

    private val args: PricePerKwhFragmentArgs by navArgs()
    /**
     * These are lazy so that the navigation arguments are read only on first use, after the
     * fragment has its arguments.
     */
    private val flowId: Int by lazy { args.flowId }
    private val locationId: Int by lazy { args.locationId }
    private val currencySymbol by lazy { args.currencySymbol }
    private val defaultPrice: Float by lazy { args.defaultPrice }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPricePerKwhBinding
        get() = FragmentPricePerKwhBinding::inflate

    /**
     * The fragment acts as both the delete listener and the price listener for the adapter.
     */
    private val rangeAdapter: RangeAdapter = RangeAdapter(this, this)
    private var rangeCallback: RangeAdapter.Callback? = null

    private var hasChanges: Boolean = false

    override fun setupView(binder: FragmentPricePerKwhBinding) {
        binder.apply {
            // We setup currency symbol to display it in the item price label.
            binding.tvCurrencySymbol.text = currencySymbol

            // The watcher is attached before the price is filled in below, so setting the initial
            // text already runs checkEmptyPrices and validates the ranges once.
            binding.etPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // If the set default price changes we need to make sure we have a valid default price
                    // to send the new rates to BE.
                    checkEmptyPrices()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // If we open this screen from edit flow, we display the previously set price passed via navArgs.
            binding.etPrice.setText(if (defaultPrice >= 0) defaultPrice.toString() else "")

            // A negative default price means no price was passed. The field stays empty and the
            // view model keeps its own default price.
            if (defaultPrice >= 0) {
                viewModel.defaultPrice = defaultPrice
            }

            // Setup the header of this screen, meaning the title and back arrow button.
            toolbar.setup(this@PricePerKwhFragment)
            toolbar.back {
                goBack()
            }

            // Setup the ranges list.
            rvRanges.layoutManager = LinearLayoutManager(rvRanges.context)
            rvRanges.adapter = rangeAdapter
            rvRanges.paginate {
            }

            // Saves the ranges list.
            btnSave.safeClick {
                validateAndSaveChanges()
            }

            etPrice.filters = arrayOf(DigitsInputFilter(6))
            // The user can change his mind and just click the back button instead of save.
            etPrice.setOnFocusChangeListener { _, hasFocus ->
                hasChanges = true
                // Any focus change, gained or lost, marks the screen as changed. The text is
                // completed by the filter only when focus is lost.
                if (!hasFocus) {
                    DigitsInputFilter.complete(binding.etPrice)
                }
            }

            setupViewModel()

            // The callback is enabled from the start, so system back always goes through goBack
            // and follows the same flow-specific navigation as the toolbar arrow.
            onBackPressed(object : OnBackPressedCallback(true) {
                /**
                 * Callback for handling the [OnBackPressedDispatcher.onBackPressed] event.
                 */
                override fun handleOnBackPressed() {
                    object : OnBackPressedEnabled {
                        override fun isEnabled(on: Boolean) {
                            isEnabled = on
                        }
                    }.let {
                        goBack()
                    }
                }
            })
        }
    }

    private fun goBack() {
        // With changes left unsaved, the dialog saves them or leaves without them.
        if (hasChanges) {
            UnsavedChangesDialog().apply {
                onSave { validateAndSaveChanges() }
                onCancel { hasChanges = false; goBack() }
            }.show(fm, UnsavedChangesDialog::class.java.toString())
            return
        }
        when (flowId) {
            // After a new location has been created, we pop back to the locations list screen.
            FLOW_NEW_LOCATION_PRICE -> {
                // Passing false keeps the locations list on the stack and removes everything above
                // it.
                findNavController().popBackStack(R.id.locationsListFragment, false)
            }
            // When adding a price, we navigate to the home screen.
            FLOW_ADD_PRICE -> {
                activity?.let {
                    // This uses the activity's main nav host rather than this fragment's
                    // controller, because globalHome is navigated from there.
                    it.findNavController(R.id.navHostFragmentMain).navigate(R.id.globalHome)
                }
            }
            // In any other flow, e.g. when editing a location, we just go back.
            else -> {
                findNavController().navigateUp()
            }
        }
    }

    private fun validateAndSaveChanges() {
        // Empty or non-numeric text is saved as 0f, not rejected. For example, "" becomes 0f and
        // "0.25" becomes 0.25f.
        viewModel.defaultPriceUpdated = binding.etPrice.text.toString().toFloatOrNull() ?: 0f
        // The adapter list can hold items other than RangeModel. Only RangeModel items are sent
        // for validation and saving.
        val ranges = rangeAdapter.listRanges
            .filterIsInstance<RangeModel>()
            .map { range -> range.interval }

        viewModel.validateAndSave(ranges, locationId)
    }

    override fun provideCallback(callback: RangeAdapter.Callback?) {
        this.rangeCallback = callback
    }

    override fun addNewRange() {
        // We add a list item of type range to the end of the range adapter items.
        rangeAdapter.addToEnd(
            range = RangeModel(
                isSelected = false,
                groupOperationMode = false,
                currencySymbol = currencySymbol,
                interval = RateInterval.default(locationId)
            )
        )

        checkEmptyPrices()
        viewModel.validateRates(rangeAdapter.listRanges.filterIsInstance<RangeModel>()
            .map { range -> range.interval })
    }

    override fun showDayRangePicker(range: RangeModel) {
        hasChanges = true
        // We display the list of days as a numberPicker.
        RangePickerDialog().apply {
            // show() only commits a fragment transaction, so the fields below are still set before
            // the dialog builds its view.
            show(fm, RangePickerDialog::class.simpleName)
            setListener(this@PricePerKwhFragment)
            setRange(range)
            setPositionFrom(range.interval.startDay)
            setPositionTo(range.interval.endDay)
            setData(WeekDay.pickerValues.toList())
        }
    }

    override fun showTimeRangePicker(range: RangeModel) {
        hasChanges = true
        // We display the list of day hours as a numberPicker.
        RangePickerDialog().apply {
            show(fm, RangePickerDialog::class.simpleName)
            setListener(this@PricePerKwhFragment)
            setRange(range)
            // Determines from which item the range starts.
            setPositionFrom(RangeHour.byFormat(range.interval.startTime).id)
            // Determines from which item the range ends.
            setPositionTo(RangeHour.byFormat(range.interval.endTime).id)
            setData(RangeHour.pickerValues.toList())
        }
    }

    override fun isPriceChanged(isEmpty: Boolean) {
        checkEmptyPrices()
    }

    override fun onRangeSelected(
        range: RangeModel,
        itemFrom: Any,
        positionFrom: Int,
        itemTo: Any,
        positionTo: Int
    ) {
        hasChanges = true
        val listRanges = rangeAdapter.listRanges.filterIsInstance<RangeModel>()

        when {
            // If the picked items are of type WeekDay, then itemFrom corresponds to startDay and
            // itemTo corresponds to endDay.
            itemFrom is WeekDay && itemTo is WeekDay -> {
                // If several ranges share an interval id, only the last match is compared.
                val interval = listRanges.findLast { item -> item.interval.id == range.interval.id }?.interval

                if (interval != null) {
                    // The adapter is updated only when the picked days differ. Re-picking the same
                    // days does not mark the interval as edited.
                    if (interval.startDay != itemFrom.id || interval.endDay != itemTo.id) {
                        rangeAdapter.updateInterval(
                            position = rangeAdapter.getItemPosition(range),
                            interval = range.interval.copy(
                                startDay = itemFrom.id,
                                endDay = itemTo.id,
                                isModified = true
                            )
                        )
                    }
                }
            }
            // If the picked items are of type RangeHour then itemFrom corresponds to startTime and
            // itemTo corresponds to endTime.
            itemFrom is RangeHour && itemTo is RangeHour -> {
                val interval = listRanges.findLast { item -> item.interval.id == range.interval.id }?.interval
                if (interval != null) {
                    // The stored times are strings, so they are converted to RangeHour before
                    // being compared with the picked values.
                    if (RangeHour.toRangeHour(interval.startTime) != itemFrom ||
                        RangeHour.toRangeHour(interval.endTime) != itemTo
                    ) {
                        rangeAdapter.updateInterval(
                            position = rangeAdapter.getItemPosition(range),
                            interval = range.interval.copy(
                                startTime = itemFrom.format,
                                endTime = itemTo.format,
                                isModified = true
                            )
                        )
                    }
                }
            }
        }
        viewModel.validateRates(listRanges.map { item -> item.interval })
    }

    /**
     * We trigger the viewModel to get all the ranges for a location and display them in the
     * ranges list
     */
    private fun setupViewModel() = viewModel.apply {
        // Only the update flow loads existing ranges. The other flows start with an empty list.
        if (flowId == FLOW_UPDATE_PRICE) {
            fetchRanges(locationId, currencySymbol)
        } else {
            rangeAdapter.updateList(emptyList())
        }

        binding.progress.let { progress ->
            loading.observeNonNull(viewLifecycleOwner) { isVisible ->
                progress.showIf(isVisible)
            }
        }

        /**
         * Displays the ranges loaded for the selected location.
         */
        ranges.observeNonNull(viewLifecycleOwner) { ranges ->
            // We reset the ranges in the adapter.
            (parent as Activity).hideKeyboard()
            rangeAdapter.updateList(ranges)

            // The save button is disabled after the ranges are reset.
            binding.btnSave.isEnabled = false
        }

        // We listen to changes to the default price.
        onPriceUpdated.observeNonNull(viewLifecycleOwner) {
        }

        /**
         * Called when a batch of price per kWh and ranges in relation with the location
         * has been completed.
         */
        onBatchComplete.observeNonNull(viewLifecycleOwner) {
            // The flag is cleared before leaving once the batch has been saved.
            hasChanges = false
            goBack()
        }

        /**
         * Based on if the 'Default price' is valid and ranges are valid, we enable
         * the "Save" button.
         */
        onValidRanges.observeNonNull(viewLifecycleOwner) { isValid ->
            binding.btnSave.isEnabled = isValid
        }
    }

    override fun deleteItemByClick(itemPosition: Int, interval: RateInterval) {
        // Only intervals that already exist remotely are queued for deletion. A range added on
        // this screen is just removed from the adapter.
        if (interval.isRemote) {
            viewModel.rangesToDelete.add(interval.id)
        }

        rangeAdapter.deleteItem(itemPosition)

        checkEmptyPrices()
    }

    /**
     * Checks if the default price is empty or there are any items with a negative price, if true,
     * disable the 'Save' prices button.
     */
    private fun checkEmptyPrices() {
        // Save is enabled only when the price text is non-empty and no range has a negative price.
        // For example, with a price of "0.3" and ranges priced 0.2 and -1, Save is disabled.
        // validateRates runs right after, and its onValidRanges result can set the button state
        // again.
        binding.btnSave.isEnabled = !binding.etPrice.text.isNullOrEmpty() && rangeAdapter.listRanges
            .filterIsInstance<RangeModel>()
            .firstOrNull { item -> item.interval.price < 0f } == null

        viewModel.validateRates(rangeAdapter.listRanges.filterIsInstance<RangeModel>()
            .map { range -> range.interval })
    }

    /**
     * These values must match the flowId passed through the navigation arguments. Any value other
     * than 0 or 2 navigates up when leaving.
     */
    companion object {
        // The flows in which this screen can be opened.
        const val FLOW_ADD_PRICE = 0
        const val FLOW_UPDATE_PRICE = 1
        const val FLOW_NEW_LOCATION_PRICE = 2
    }
}
