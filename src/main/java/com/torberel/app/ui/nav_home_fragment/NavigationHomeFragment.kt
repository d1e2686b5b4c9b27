/*
 * Hosts the bottom navigation bar and drives the NavController of navHostFragment from bar
 * selections and sensor events. setupView wires the bar first, then starts three observers tied to
 * viewLifecycleOwner: the shared loading flag toggles the progress view, the activity-scoped
 * orientation shows or hides the bar, and onSensor opens the sensor detail screen. Selecting a bar
 * item posts loading as true before navigating. Only the home branch and the sensor navigation
 * post it back to false in this class.
 */
package com.torberel.app.ui.nav_home_fragment

import android.app.Activity
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentWithBottomNavBinding
import com.torberel.app.domain.nav_home_fragment.NavigationHomeViewModel
import com.torberel.app.ui.main.ScreenOrientationViewModel
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.visible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NavigationHomeFragment : BaseFragment<FragmentWithBottomNavBinding>() {

    /**
     * sharedViewModel scopes this view model to the host activity, so other fragments of that
     * activity read and write the same loading flag.
     */
    val viewModel: NavigationHomeViewModel by sharedViewModel()
    private val orientationViewModel: ScreenOrientationViewModel by activityViewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWithBottomNavBinding =
        FragmentWithBottomNavBinding::inflate

    override fun getVM() = viewModel

    override fun setupView(binder: FragmentWithBottomNavBinding) {
        setupBottomNavigation()
        viewModel.loading.observeNonNull(viewLifecycleOwner, binder.progress::showIf)
        orientationViewModel.screenOrientation.observeNonNull(viewLifecycleOwner) {
            // Only portrait and landscape are matched; any other orientation value leaves the bar
            // as it was.
            when(it){
                Configuration.ORIENTATION_PORTRAIT -> binding.bottomNav.visible()
                Configuration.ORIENTATION_LANDSCAPE -> binding.bottomNav.gone()
            }
        }
        orientationViewModel.onSensor.observeNonNull(viewLifecycleOwner){
            // The cast throws ClassCastException if parent is not an Activity.
            val navController = (parent as Activity).findNavController(R.id.navHostFragment)
            // The detail screen receives the sensor's id and location under the argument keys
            // sensorId and location.
            navController.navigate(R.id.detailSensorFragment, bundleOf("sensorId" to it.id, "location" to it.location))
            viewModel.loading.postValue(false)
        }
    }

    private fun setupBottomNavigation(){
        binding.bottomNav.setOnNavigationItemSelectedListener {
            viewModel.loading.postValue(true)
            when(it.itemId){
                R.id.navHome ->{
                    val navController = (parent as Activity).findNavController(R.id.navHostFragment)
                    // With inclusive false the target stays on screen. If detailSensorFragment is
                    // not on the back stack, popBackStack returns false and the stack is popped
                    // back to homeFragment instead.
                    if(!navController.popBackStack(R.id.detailSensorFragment, false)){
                        navController.popBackStack(R.id.homeFragment, false)
                    }
                    viewModel.loading.postValue(false)
                }
                R.id.navNotification ->
                    activity?.let { it.findNavController(R.id.navHostFragment).navigate(R.id.notificationFragment) }
                R.id.navProfile ->
                    activity?.let { it.findNavController(R.id.navHostFragment).navigate(R.id.profileFragment) }
                else ->
                    activity?.let { it.findNavController(R.id.navHostFragment).navigate(R.id.homeFragment) }
            }
            // Returning true tells the bottom bar to show the tapped item as selected.
            true
        }
    }
}
