/*
 * A developer screen where each button opens one of the app's dialogs, error handlers or the
 * location chooser with fixed sample data. The layout comes from FragmentDevBinding through the
 * inflater property, and setupView wires one click handler per button. No view model backs it.
 */
package com.torberel.app.utils.develop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.dictionary.LocationChooserFlow
import com.torberel.app.database.dictionary.WeekDay
import com.torberel.app.databinding.FragmentDevBinding
import com.torberel.app.ui.invite.DeleteUserDialog
import com.torberel.app.ui.locations.chooser.LocationChooserActivity
import com.torberel.app.ui.price_per_kwh.dialog.UnsavedChangesDialog
import com.torberel.app.utils.MockIT
import com.torberel.app.utils.extensions.logoutDialog
import com.torberel.app.widget.dialog.RequestSentDialog
import com.torberel.app.widget.dialog.WheelPickerDialog
import com.torberel.app.widget.rangepicker.RangePickerDialog
import com.torberel.app.widget.tickbottompicker.TickBottomAction
import com.torberel.app.widget.tickbottompicker.TickBottomPickerDialog

class DevFragment : BaseFragment<FragmentDevBinding>() {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDevBinding
        get() = FragmentDevBinding::inflate

    override fun getVM(): BaseViewModel? = null

    override fun setupView(binder: FragmentDevBinding) {
        binder.toolbar.setup(this)
        // Both error buttons pass the default error string to the handlers inherited from
        // BaseFragment.
        binder.devError.onClick { onError(getString(R.string.error_default)) }
        binder.devRetry.onClick { onErrorRetry(getString(R.string.error_default)) }
        // The callback given to logoutDialog only shows the logout toast here.
        binder.devLogout.onClick { parent.logoutDialog { showToast(R.string.action_logout) } }
        binder.devSent.onClick {
            // Each dialog is built through its no-argument constructor by reflection, and its tag
            // is the class's toString text, such as "class " followed by the full class name.
            RequestSentDialog::class.java.newInstance().show(fm, RequestSentDialog::class.java.toString())
        }
        binder.devRange.onClick {
            val dialog = RangePickerDialog::class.java.newInstance()
            dialog.show(fm, RangePickerDialog::class.java.toString())
            // show commits its fragment transaction asynchronously, so setData reaches the dialog
            // instance before that transaction has run.
            dialog.setData(WeekDay.pickerValues.toList())
        }
        binder.devUnsaved.onClick {
            UnsavedChangesDialog::class.java.newInstance().show(fm, UnsavedChangesDialog::class.java.toString())
        }
        binder.devDeleteUser.onClick {
            // The sample user id, location and email are placed in the arguments bundle before
            // show, so the dialog has them when it is created.
            val arg = Bundle().apply {
                putInt("userId", 1)
                putString("location", "Home")
                putString("email", "email@domain.ns")
            }
            DeleteUserDialog::class.java.newInstance().apply {
                arguments = arg
            }.show(fm, DeleteUserDialog::class.java.toString())
        }
        binder.devWheel.onClick {
            val dialog = WheelPickerDialog::class.java.newInstance()
            dialog.show(fm, WheelPickerDialog::class.java.toString())
            dialog.setData(MockIT.wheel())
        }
        binder.devSort.onClick {
            val dialog = TickBottomPickerDialog::class.java.newInstance()
            dialog.show(fm, TickBottomPickerDialog::class.java.toString())
            // The first entry is passed as true and the second as false, for both the sort and
            // filter samples.
            dialog.setData(listOf(
                TickBottomAction(true, "Sort 1"),
                TickBottomAction(false, "Sort 2"))
            )
        }
        binder.devFilter.onClick {
            val dialog = TickBottomPickerDialog::class.java.newInstance()
            dialog.show(fm, TickBottomPickerDialog::class.java.toString())
            dialog.setData(listOf(
                TickBottomAction(true, "Filter 1"),
                TickBottomAction(false, "Filter 2"))
            )
        }
        binder.devLocations.onClick {
            // Nothing happens when the fragment has no context, for example after it is detached.
            context?.run {
                val intent = Intent(context, LocationChooserActivity::class.java).apply {
                    // The chooser is started in the HOME flow, passed through the "flow" extra.
                    putExtra("flow", LocationChooserFlow.HOME.key)
                }
                startActivity(intent)
            }
        }
    }
}
