/*
 * Hosts the main navigation screen, locks it to portrait, asks for notification permission on API
 * 33 and up, and turns push-notification extras into a sensor fetch. Deep links go through
 * HandleDeepLink 4 seconds after onCreate and at once from onNewIntent. Both paths call
 * viewModel.fetchSensor, whose onSensor result is observed in setupViewModel: a live sensor closes
 * open dialogs and returns to home, and an archived one opens a deleted-sensor dialog. Orientation
 * changes, live sensors and results for permission request code 1 are passed on to the shared
 * ScreenOrientationViewModel through postValue.
 */
package com.torberel.app.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseActivity
import com.torberel.app.databinding.ActivityMainBinding
import com.torberel.app.service.TorberelFirebaseMessagingService
import com.torberel.app.ui.main.socketlistener.AnalyticNotifier
import com.torberel.app.ui.sensors.detail.listener.SensorCharterProgressListener
import com.torberel.app.utils.extensions.observeNonNull
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MainActivity : BaseActivity<ActivityMainBinding>(), SensorCharterProgressListener,
    MainListener {
    val viewModel: MainViewModel by viewModel()
    private val orientationViewModel: ScreenOrientationViewModel by viewModel()

    /**
     * HandleDeepLink declares locals with the same names, so it does not write this field or
     * locationId.
     */
    var sensorId: Int = 0
    var locationId: Int = 0

    var analyticNotifier: AnalyticNotifier? = null
    var analyticNotifierCharter: AnalyticNotifier? = null

    private var paused: Boolean = false

    /**
     * Holds the delayed first deep-link pass; onDestroy clears its queue so the callback cannot
     * run after the activity is gone.
     */
    private val deepLinkHandler = Handler()

    override val inflater: (LayoutInflater) -> ActivityMainBinding
        get() = ActivityMainBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("$TAG | onCreate")


        // Only the launch intent waits the 4000 ms; intents that arrive later are handled at once
        // by onNewIntent.
        deepLinkHandler.postDelayed({
            HandleDeepLink(intent)
        }, 4000)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        println("$TAG | onNewIntent")
        HandleDeepLink(intent)
    }

    private fun setupViewModel() =
        viewModel.apply {
            onSensor.observeNonNull(this@MainActivity) { sensor ->
                if (!sensor.isArchived) {
                    // Only the most recently added bottom sheet, and then the most recent
                    // DialogFragment, are dismissed. Allowing state loss avoids an exception if
                    // state has already been saved.
                    fm.fragments.findLast { it is BottomSheetDialogFragment }
                        ?.let {
                            (it as BottomSheetDialogFragment).dismissAllowingStateLoss()
                        }
                    fm.fragments.findLast { it is DialogFragment }?.let {
                        (it as DialogFragment).dismissAllowingStateLoss()
                    }
                    val navController =
                        findNavController(R.id.navHostFragmentMain)

                    // Navigates home only when the bottom-navigation screen is not already
                    // current, so a second copy is not pushed onto the back stack.
                    if (navController.currentBackStackEntry?.destination?.id != R.id.bottomNavigationFragment) {
                        navController.navigate(R.id.globalHome)
                    }
                    // postValue delivers the sensor to observers of the shared view model on the
                    // main thread.
                    orientationViewModel.onSensor.postValue(sensor)
                } else {
                    // The dialog gets the sensor's name, or "Sensor" when the name is null.
                    findNavController(R.id.navHostFragmentMain).navigate(
                        R.id.sensorDeletedDialog,
                        bundleOf("sensorName" to (sensor.name ?: "Sensor"))
                    )
                }
            }
        }

    private fun HandleDeepLink(intent: Intent?) {
        val bundle = intent?.extras
        println("MainActivity | bundle = $bundle")
        bundle?.let {
            Log.d(
                "MainActivity", "bundle have data = ${
                    bundle.getString("data")
                } \n location = ${bundle.getString("location")}"
            )
            // getInt returns 0 for a missing key, so 0 here means "absent".
            val sensorId = bundle.getInt("sensorId")
            val location = bundle.getInt("location")
            // Optional JSON payload, parsed by messageToProtocol; when present, its id takes
            // precedence over sensorId.
            val sensorInfo: TorberelFirebaseMessagingService.PushNotificationParser? =
                bundle.getString("sensor")?.let { messageToProtocol(it) }
            println("MainActivity | sensorId = $sensorId | location = $location | sensorInfo = $sensorInfo")

            // For example, sensorId=12 with location=3 fetches 12. sensorId=12 with no location
            // fetches nothing unless a "sensor" payload is present, in which case the payload's id
            // is fetched.
            if ((sensorId != 0 && location != 0) || sensorInfo != null)
                viewModel.fetchSensor(sensorInfo?.id ?: sensorId)
        }
    }

    /**
     * Runs the portrait lock, time logging, permission request and observer setup in that order.
     */
    override fun setupView(binder: ActivityMainBinding) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        showTime()
        timeZone()
        dateFormat()
        askNotificationPermission()
        setupViewModel()
    }

    private fun showTime() {
        val tz: TimeZone = TimeZone.getDefault()
        println(
            "TimeZone   " + tz.getDisplayName(false, TimeZone.SHORT) + " Timezone id :: " +
                    tz.id
        )
    }

    private fun timeZone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            println(ZoneId.systemDefault())
        }
    }

    /**
     * Builds day and time strings in the device locale; only the raw Date is written to the log.
     */
    private fun dateFormat() {
        val date = Date()

        val formatterDate = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val dateFormatted = formatterDate.format(date)
        Log.d("format", date.toString())


        val formatterTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val timeFormatted = formatterTime.format(date)
        Log.d("format", date.toString())
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, including the delayed deep-link
        // run.
        deepLinkHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. On a grant it fetches the FCM token and only logs the outcome; the
     * token itself is not kept.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // FCM SDK (and your app) can post notifications.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w("MainActivity", "Fetching FCM registration token failed", task.exception)
                        return@addOnCompleteListener
                    }
                    Log.d("MainActivity", "token received")
                }
            }
        }

    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When the permission is already held, nothing runs here, so the token fetch in
            // requestPermissionLauncher happens only after a new grant. Below API 33 the whole
            // method does nothing.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // FCM SDK (and your app) can post notifications.
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // No rationale UI is shown and the permission is not requested here.
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than landscape or portrait post nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //user is set to landscape mode
            orientationViewModel.screenOrientation.postValue(Configuration.ORIENTATION_LANDSCAPE)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // user is set to vertical mode
            orientationViewModel.screenOrientation.postValue(Configuration.ORIENTATION_PORTRAIT)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only results for request code 1 are forwarded. An empty grantResults, as from a
        // cancelled request, counts as a denial.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                orientationViewModel.onPermissionGranted.postValue(true)
            } else {
                orientationViewModel.onPermissionGranted.postValue(false)
            }
        }
    }

    /**
     * Creates a new Gson on each call. The anonymous TypeToken subclass captures the target type
     * for deserialization.
     */
    private fun messageToProtocol(sensor: String): TorberelFirebaseMessagingService.PushNotificationParser {
        return Gson().fromJson(
            sensor, object :
                TypeToken<TorberelFirebaseMessagingService.PushNotificationParser>() {}.type
        )
    }

    /**
     * Progress changes are ignored by this activity.
     */
    override fun setProgress(value: Boolean) {}

    /**
     * Logout events are ignored here.
     */
    override fun userWasLogOut(event: Unit) {}

    companion object {
        const val TAG: String = "MainActivity"
    }
}
