/*
 * Collects a new location's name, address, currency and time zone, sends them to
 * LocationsAddViewModel.addLocation, and opens pricePerKwhFragment once createdLocation emits.
 * Typed text is copied into Preference's tmp fields on pause and on save, put back on resume, and
 * cleared after creation or on destroy. Both pickers open a WheelPickerDialog with this fragment
 * as listener, and onWheelItemSelected tells currency from time zone by the item's type. Time
 * zones come from the view model's timeZones, and an emission while no time zone is chosen fills
 * in defaults. The save button is enabled only while all four fields pass validation.
 */
package com.torberel.app.ui.locations.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.dictionary.Currency
import com.torberel.app.databinding.FragmentAddLocationBinding
import com.torberel.app.domain.location.LocationsAddViewModel
import com.torberel.app.ui.sensors.detail.model.TimeZoneObject
import com.torberel.app.utils.Preference
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import com.torberel.app.widget.dialog.WheelPickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationAddFragment : BaseFragment<FragmentAddLocationBinding>(), WheelPickerDialog.Listener {

    /**
     * Gives BaseFragment the same Koin-provided instance that the observers in setupViewModel use.
     */
    override fun getVM(): LocationsAddViewModel = viewModel
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddLocationBinding =
        FragmentAddLocationBinding::inflate
    val viewModel by viewModel<LocationsAddViewModel>()

    private val args by navArgs<LocationAddFragmentArgs>()
    /**
     * Read from the navigation arguments on first use and passed on unchanged in the bundle for
     * pricePerKwhFragment.
     */
    private val flowId by lazy { args.flowId }

    /**
     * Empty until timeZones first emits, so picker data and name lookups before that find nothing.
     */
    var listTimeZone = listOf<TimeZoneObject>()
    /**
     * An empty string means nothing is chosen yet; onResume and the timeZones observer both test
     * for that.
     */
    var locationCurrency = ""
    var locationTimezone = ""

    override fun setupView(binder: FragmentAddLocationBinding): Unit = binder.run {
        toolbar.setup(this@LocationAddFragment)

        selectorCurrency.onClick {
            // The dialog is shown first; its data, start position and listener are then set on
            // that same instance.
            WheelPickerDialog().also { it.show(parent.supportFragmentManager, WheelPickerDialog::class.java.toString()) }
                .let {
                    with(it) {
                        // Currency objects are passed in, so a pick comes back as a Currency and
                        // takes the first branch of onWheelItemSelected.
                        setData(Currency.values().toList())
                        setPosition(selectorCurrency.getPosition())
                        setListener(this@LocationAddFragment)
                    }
                }
        }

        selectorTimeZone.onClick {
            WheelPickerDialog().also { it.show(parent.supportFragmentManager, WheelPickerDialog::class.java.toString()) }
                .let {
                    with(it) {
                        // Only names are passed in, so a pick comes back as a String and takes the
                        // time zone branch.
                        setData(listTimeZone.map { it.name })
                        setPosition(selectorTimeZone.getPosition())
                        setListener(this@LocationAddFragment)
                    }
                }
        }

        inputName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Rechecks the edited field, then recomputes the save button from all four fields.
                inputName.validate { Validator.locationName(it) }
                validateBtnSave()
            }
        })
        inputAddress.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                inputAddress.validate { Validator.locationAddress(it) }
                validateBtnSave()
            }
        })
        btnSave.safeClick {
            validateForm {
                Preference.tmpLocationName = inputName.text
                Preference.tmpLocationAddress = inputAddress.text
                // Current selector values are read again here rather than trusting the fields.
                locationCurrency = selectorCurrency.getValue()
                locationTimezone = selectorTimeZone.getValue()
                // The currency goes lowercased. The time zone value is that of the last entry
                // whose name matches the selector, or the default's value if none matches.
                viewModel.addLocation(
                    inputName.text,
                    inputAddress.text,
                    locationCurrency.lowercase(),
                    listTimeZone.findLast { it.name == selectorTimeZone.getValue() }?.value
                        ?: TimeZoneObject.getDefault(listTimeZone).value
                )
            }
        }
        setDigits()
        setupViewModel()
    }

    /**
     * Stores the typed text so onResume can put it back after the user returns.
     */
    override fun onPause() {
        Preference.tmpLocationName = binding.inputName.text
        Preference.tmpLocationAddress = binding.inputAddress.text
        super.onPause()
    }

    /**
     * Called after every text change and selection, so the button follows the latest state of all
     * four checks.
     */
    fun validateBtnSave() = binding.run {
        btnSave.isEnabled = validate(
            inputName.validate { Validator.locationName(it) },
            inputAddress.validate { Validator.locationAddress(it) },
            selectorCurrency.isNotEmpty(),
            selectorTimeZone.isNotEmpty()
        )
    }

    override fun onWheelCanceled() {}

    /**
     * Any item that is neither a Currency nor a String is ignored. Each branch also keeps the
     * chosen value in its field for onResume.
     */
    override fun onWheelItemSelected(item: Any, position: Int) = binding.run {
        if (item is Currency) {
            selectorCurrency.setValue(item.value.also { locationCurrency = it })
            selectorCurrency.setPosition(position)
            validateBtnSave()
        } else if (item is String) {
            selectorTimeZone.setValue(item.also { locationTimezone = it })
            selectorTimeZone.setPosition(position)
            validateBtnSave()
        }
    }

    /**
     * Runs when timeZones emits while no time zone is chosen yet. The time zone position is that
     * of the last entry with the default's name, and last throws NoSuchElementException if no
     * entry has that name. The currency always starts at position 0.
     */
    private fun setupDefaultValues() {
        with(TimeZoneObject.getDefault(listTimeZone)) {
            onWheelItemSelected(name, listTimeZone.indexOf(listTimeZone.last { it.name == name }))
            onWheelItemSelected(Currency.default, 0)
        }
    }

    /**
     * Runs the same four checks as validateBtnSave and gives onValid to validate as the action for
     * a passing result.
     */
    private fun validateForm(onValid: () -> Unit) {
        binding.run {
            validate(
                inputName.validate { Validator.locationName(it) },
                inputAddress.validate { Validator.locationAddress(it) },
                selectorCurrency.isNotEmpty(),
                selectorTimeZone.isNotEmpty()
            ) { onValid() }
        }
    }

    private fun setupViewModel() = viewModel.apply {
        loading.observe(viewLifecycleOwner) {
            binding.progress.showIf(it)
        }
        timeZones.observeNonNull(viewLifecycleOwner) {
            listTimeZone = it
            // setupDefaultValues fills locationTimezone, so later emissions keep the user's
            // choice.
            if (locationTimezone.isEmpty()) setupDefaultValues()
        }
        createdLocation.observeNonNull(viewLifecycleOwner) {
            // Clears the saved text so the next add starts empty.
            Preference.tmpLocationName = ""
            Preference.tmpLocationAddress = ""
            findNavController().navigate(
                R.id.pricePerKwhFragment,
                Bundle().apply {
                    putInt("flowId", flowId)
                    putInt("locationId", it.id)
                    // -1 is passed as the default price, and the symbol is looked up from the
                    // created location's currency label.
                    putFloat("defaultPrice", -1f)
                    putString("currencySymbol", Currency.byTag(it.currencyLabel).symbol)
                })
        }
    }

    override fun onDestroy() {
        // Clears saved text when the fragment itself is destroyed, not only when its view is.
        Preference.tmpLocationName = ""
        Preference.tmpLocationAddress = ""
        super.onDestroy()
    }

    override fun onResume() = binding.run {
        super.onResume()
        (inputName.apply {
            setText(Preference.tmpLocationName.ifEmpty { "" })
            setHint(R.string.hint_location_name)
        })
        (inputAddress.apply {
            setText(Preference.tmpLocationAddress.ifEmpty { "" })
            setHint(R.string.hint_address)
        })
        // Both selectors are set directly first, then overwritten by the onWheelItemSelected calls
        // below.
        selectorCurrency.setValue(locationCurrency.ifEmpty { "" })
        selectorTimeZone.setValue(locationTimezone.ifEmpty { "" })
        // If no currency is chosen, Currency.default is selected at the last index with its value,
        // which also stores its value in locationCurrency.
        val currSelected = Currency.values().findLast { it.value == locationCurrency } ?: Currency.default
        onWheelItemSelected(
            currSelected,
            Currency.values().indexOfLast { it.value == locationCurrency.ifEmpty { Currency.default.value } },
        )
        // If no time zone is chosen, the selector gets an empty value at the default entry's
        // position. indexOf gives -1 if the lookup finds no entry.
        onWheelItemSelected(
            locationTimezone,
            listTimeZone.indexOf(listTimeZone.findLast {
                it.name == locationTimezone.ifEmpty { TimeZoneObject.getDefault(listTimeZone).name }
            })
        )
    }

    // Limits both inputs to the allowed characters while keeping a plain text keyboard
    private fun setDigits() {
        binding.inputAddress.editText.keyListener =
            DigitsKeyListener.getInstance(getString(R.string.digits_name))
        binding.inputAddress.editText.setRawInputType(1)
        // The name field uses the same allowed character set as the address.
        binding.inputName.editText.keyListener =
            DigitsKeyListener.getInstance(getString(R.string.digits_name))
        binding.inputName.editText.setRawInputType(1)
    }
}
