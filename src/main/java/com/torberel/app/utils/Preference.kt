/*
 * Persists app settings and session state in one private SharedPreferences file, exposing each key
 * as a typed property whose setter commits at once and whose getter falls back to a default.
 * init(context) must run before any property is touched, because every getter and setter reaches
 * the lateinit store through getPrefs() and getEditor(). Most string getters trim what they read
 * and turn a missing value into an empty string. Setting homeLocationId also updates the
 * visitedLocationIds history, and clear() and onAppLaunch() reset groups of keys by going through
 * the same setters.
 */
package com.torberel.app.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

object Preference {

    /**
     * Assigned only by init(); touching it earlier throws UninitializedPropertyAccessException, so
     * every property below depends on init having run first.
     */
    private lateinit var sharedPreferences: SharedPreferences


    /*******************************************************************
     * [KEYS]
     ******************************************************************/

    private const val KEY_VISITED_LOCATIONS = "key_visited_location"

    private const val KEY_PAIRING_SENSOR_MAC_ADDRESS = "key_pairing_sensor_mac_address"

    private const val KEY_REGISTRATION_TOKEN   = "key_registration_token"
    private const val KEY_REGISTRATION_EMAIL   = "key_registration_email"

    private const val KEY_PASSWORD_RESET_TOKEN = "key_password_reset_token"
    private const val KEY_PASSWORD_RESET_EMAIL = "key_password_reset_email"
    private const val KEY_PASSWORD_RESET_OTP   = "key_password_reset_otp"

    private const val KEY_ACCESS_TOKEN             = "key_access_token"
    private const val KEY_REFRESH_TOKEN            = "key_refresh_token"
    private const val KEY_REFRESH_TOKEN_EXP        = "key_refresh_token_exp"

    private const val KEY_HOME_LOCATION                 = "key_home_location_id"
    private const val KEY_NOTIFICATION_LOCATION         = "key_notification_location_id"
    private const val KEY_HOME_TOOLBAR                  = "key_home_toolbar"
    private const val KEY_NOTIFICATION_TOOLBAR          = "key_notification_toolbar"
    private const val KEY_FIREBASE_NOTIFICATION_TOKEN   = "key_firebase_notification_token"
    private const val KEY_DEVICE_UUID                   = "key_device_uuid"

    private const val KEY_SORT_SENSOR_INDEX             = "key_sort_sensor_index"
    private const val KEY_SORT_SENSOR                   = "key_sort_sensor"
    private const val KEY_FILTER_SENSOR                 = "key_filter_sensor"
    private const val KEY_FILTER_SENSOR_INDEX           = "key_filter_sensor_index"

    private const val KEY_ANALYTIC_TIME                 = "key_analytic_time"
    private const val KEY_UPDATE_ANALYTIC_TIME          = "key_update_analytic_time"

    private const val KEY_TMP_LOCATION_NAME             = "key_tmp_location_name"
    private const val KEY_TMP_LOCATION_ADDRESS          = "key_tmp_location_address"

    private const val KEY_DEV_MODE                      = "key_dev_mode"

    private const val KEY_DATE_TIME_FORMAT              = "key_date_time_format"

    /*******************************************************************
     * [GETTERS & SETTERS]
     ******************************************************************/

    var visitedLocationIds: String
        set(value) {
            // Holds location ids joined by semicolons and maintained by the homeLocationId setter;
            // unlike most string getters below, this one does not trim.
            getEditor().putString(KEY_VISITED_LOCATIONS, value).commit()
        }

        get() = getPrefs().getString(KEY_VISITED_LOCATIONS, "") ?: ""


    var sensorMacAddress: String
        set(value) {
            // Each setter uses commit(), which writes synchronously on the calling thread; its
            // Boolean result is not checked anywhere in this object.
            getEditor().putString(KEY_PAIRING_SENSOR_MAC_ADDRESS, value).commit()
        }

        get() =
            getPrefs().getString(KEY_PAIRING_SENSOR_MAC_ADDRESS, "").orEmpty().trim()


    var registrationToken: String
        set(value) {
            getEditor().putString(KEY_REGISTRATION_TOKEN, value).commit()
        }

        get() =
            getPrefs().getString(KEY_REGISTRATION_TOKEN, "").orEmpty().trim()


    var registrationEmail: String
        set(value) {
            getEditor().putString(KEY_REGISTRATION_EMAIL, value).commit()
        }

        get() =
            getPrefs().getString(KEY_REGISTRATION_EMAIL, "").orEmpty().trim()


    var passwordResetToken: String
        set(value) {
            getEditor().putString(KEY_PASSWORD_RESET_TOKEN, value).commit()
        }

        get() =
            getPrefs().getString(KEY_PASSWORD_RESET_TOKEN, "").orEmpty().trim()


    var passwordResetEmail: String
        set(value) {
            getEditor().putString(KEY_PASSWORD_RESET_EMAIL, value).commit()
        }

        get() =
            getPrefs().getString(KEY_PASSWORD_RESET_EMAIL, "").orEmpty().trim()


    var passwordResetOtp: String
        set(value) {
            getEditor().putString(KEY_PASSWORD_RESET_OTP, value).commit()
        }

        get() =
            getPrefs().getString(KEY_PASSWORD_RESET_OTP, "").orEmpty().trim()


    var accessToken: String
        set(value) {
            // hasAuth() and accessTokenHeader read this value, and because the getter trims, a
            // token made only of spaces counts as no token.
            getEditor().putString(KEY_ACCESS_TOKEN, value).commit()
        }

        get() =
            getPrefs().getString(KEY_ACCESS_TOKEN, "").orEmpty().trim()


    var refreshToken: String
        set(value) {
            getEditor().putString(KEY_REFRESH_TOKEN, value).commit()
        }

        get() =
            getPrefs().getString(KEY_REFRESH_TOKEN, "").orEmpty().trim()


    var refreshTokenExpirationDate: String
        set(value) {
            getEditor().putString(KEY_REFRESH_TOKEN_EXP, value).commit()
        }

        get() =
            getPrefs().getString(KEY_REFRESH_TOKEN_EXP, "").orEmpty().trim()


    var homeLocationId: Int
        set(value) {
            // -1 is the "no location" value, also returned when nothing is stored, so it never
            // enters the history.
            if (value != -1) {
                // An existing id is moved to the end and a new one is appended, so the list is
                // ordered by last selection: with "3;5", choosing 3 gives "5;3" and choosing 7
                // gives "3;5;7".
                val visitedLocation = visitedLocationIds.split(";").toMutableList()
                if (visitedLocation.contains(value.toString())) {
                    visitedLocation.remove(value.toString())
                    visitedLocation.add(value.toString())
                } else {
                    visitedLocation.add(value.toString())
                }
                visitedLocationIds = TextUtils.join(";", visitedLocation)
            }
            // The id is stored even when it is -1, which is how clear() and onAppLaunch() unset
            // it.
            getEditor().putInt(KEY_HOME_LOCATION, value).commit()
        }

        get() =
            getPrefs().getInt(KEY_HOME_LOCATION, -1)

    var notificationLocationId: Int
        set(value) {
            // Defaults to -1 like homeLocationId, but setting it leaves the visit history alone.
            getEditor().putInt(KEY_NOTIFICATION_LOCATION, value).commit()
        }

        get() =
            getPrefs().getInt(KEY_NOTIFICATION_LOCATION, -1)

    var homeToolbar: String
        set(value) {
            getEditor().putString(KEY_HOME_TOOLBAR, value).commit()
        }

        get() =
            getPrefs().getString(KEY_HOME_TOOLBAR, "").orEmpty().trim()

    var notificationToolbar: String
        set(value) {
            getEditor().putString(KEY_NOTIFICATION_TOOLBAR, value).commit()
        }

        get() =
            getPrefs().getString(KEY_NOTIFICATION_TOOLBAR, "").orEmpty().trim()

    var fcmRegistrationToken: String
        set(value) {
            getEditor().putString(KEY_FIREBASE_NOTIFICATION_TOKEN, value).commit()
        }

        get() =
            getPrefs().getString(KEY_FIREBASE_NOTIFICATION_TOKEN, "").orEmpty().trim()


    var deviceUUID: String
        set(value) {
            getEditor().putString(KEY_DEVICE_UUID, value).commit()
        }

        get() = getPrefs().getString(KEY_DEVICE_UUID, "").orEmpty().trim()

    var sortSensorIndex: Int
        set(value) {
            // The sort and filter defaults here (0, "-consumption", "all") are the same values
            // clear() writes back.
            getEditor().putInt(KEY_SORT_SENSOR_INDEX, value).commit()
        }

        get() =
            getPrefs().getInt(KEY_SORT_SENSOR_INDEX, 0)

    var sortSensor: String
        set(value) {
            getEditor().putString(KEY_SORT_SENSOR, value).commit()
        }

        get() =
            getPrefs().getString(KEY_SORT_SENSOR, "-consumption") ?: "-consumption"

    var filterSensor: String
        set(value) {
            getEditor().putString(KEY_FILTER_SENSOR, value).commit()
        }

        get() =
            getPrefs().getString(KEY_FILTER_SENSOR, "all") ?: "all"

    var filterSensorIndex: Int
        set(value) {
            getEditor().putInt(KEY_FILTER_SENSOR_INDEX, value).commit()
        }

        get() =
            getPrefs().getInt(KEY_FILTER_SENSOR_INDEX, 0)

    var analyticTimeSelected: String
        set(value) {
            getEditor().putString(KEY_ANALYTIC_TIME, value).commit()
        }

        get() =
            getPrefs().getString(KEY_ANALYTIC_TIME, "continuous time") ?: "continuous time"

    var isUpdateAnalyticData: Boolean
        set(value) {
            // Reads as true until something writes false.
            getEditor().putBoolean(KEY_UPDATE_ANALYTIC_TIME, value).commit()
        }

        get() = getPrefs().getBoolean(KEY_UPDATE_ANALYTIC_TIME, true)

    var tmpLocationName: String
        set(value) {
            getEditor().putString(KEY_TMP_LOCATION_NAME, value).commit()
        }

        get() = getPrefs().getString(KEY_TMP_LOCATION_NAME, "") ?: ""

    var tmpLocationAddress: String
        set(value) {
            getEditor().putString(KEY_TMP_LOCATION_ADDRESS, value).commit()
        }

        get() = getPrefs().getString(KEY_TMP_LOCATION_ADDRESS, "") ?: ""

    var isDevMode: Boolean
        set(value) {
            // Reads as false when never set; clear() turns it off again.
            getEditor()
                    .putBoolean(KEY_DEV_MODE, value)
                    .commit()
        }

        get() = getPrefs().getBoolean(KEY_DEV_MODE, false)

    var userDateTimeFormat: String
        set(value) {
            // Falls back to "en-US" when unset, and clear() does not reset it.
            getEditor().putString(KEY_DATE_TIME_FORMAT, value).commit()
        }

        get() =
            getPrefs().getString(KEY_DATE_TIME_FORMAT, "en-US") ?: "en-US"

    /*******************************************************************
     * [ADDITIONAL METHODS]
     ******************************************************************/

    fun hasAuth(): Boolean = accessToken.count() > 0


    /**
     * Prefixes the trimmed token with "Token "; with no token stored it yields just "Token ", so
     * hasAuth() is the check for a usable header.
     */
    val accessTokenHeader: String get() = "Token ${accessToken}"


    /**
     * Resets session tokens, both location ids, sorting, filtering, dev mode and visit history to
     * their getter defaults, one commit per assignment; deviceUUID, fcmRegistrationToken,
     * refreshTokenExpirationDate, the toolbars, the analytic, temporary-location and date-format
     * keys keep their values.
     */
    fun clear() {
        registrationToken = ""
        registrationEmail = ""
        passwordResetToken = ""
        passwordResetEmail = ""
        passwordResetOtp = ""
        accessToken = ""
        refreshToken = ""
        homeLocationId = -1
        notificationLocationId = -1
        sortSensorIndex = 0
        sortSensor = "-consumption"
        filterSensor = "all"
        filterSensorIndex = 0
        isDevMode = false
        // The homeLocationId = -1 above skips the history update, so the history is emptied only
        // by this line.
        visitedLocationIds = ""
    }

    /**
     * Unsets both selected locations while keeping visitedLocationIds, because the -1 path of the
     * homeLocationId setter leaves the history untouched.
     */
    fun onAppLaunch() {
        homeLocationId = -1
        notificationLocationId = -1
    }

    /*******************************************************************
     * [PRIVATE ENGINE]
     ******************************************************************/

    fun init(context: Context) {
        // MODE_PRIVATE keeps the file readable only by this app; calling init again rebinds to the
        // same named store.
        sharedPreferences = context.getSharedPreferences("torberel_preference_storage", Context.MODE_PRIVATE)
    }

    private fun getPrefs(): SharedPreferences = sharedPreferences


    /**
     * Returns a fresh Editor on each call; every setter makes one change on it and commits it.
     */
    private fun getEditor(): SharedPreferences.Editor = getPrefs().edit()
}
