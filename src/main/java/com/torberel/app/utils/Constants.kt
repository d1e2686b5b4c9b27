/*
 * Gathers the app's fixed values into nested objects grouped by use: REST endpoint paths, date
 * patterns, UI timings and pickers, web and socket addresses, bundle and JSON field keys, request
 * headers, validation limits, database names, HTTP settings, error messages and small integer
 * state codes. Every member is a compile-time constant except the two picker lists in UI, which
 * are created when that object is initialized. Other code reads these by qualified name, for
 * example Constants.UI.DATE_FORMAT_BUILD.
 */
package com.torberel.app.utils

import com.torberel.app.R
import com.torberel.app.widget.bottompicker.BottomAction

object Constants {

    /**
     * All entries but GOOGLE are host-less paths beginning with /api/v1, while GOOGLE is a full
     * URL. Segments in braces are placeholders filled per request, e.g. SENSOR with id 7 gives
     * /api/v1/sensors/7.
     */
    object Api {
        const val REGISTRATION = "/api/v1/users/registration"
        const val REGISTRATION_SOCIAL = "/api/v1/social/registration"
        const val OTP_VERIFY = "/api/v1/users/verify"
        const val OTP_RESEND = "/api/v1/users/verify/resend"
        const val OTP_RESET = "/api/v1/users/password/reset/verify"
        const val LOGIN = "/api/v1/users/login"
        const val LOGOUT = "/api/v1/users/logout"
        const val PASSWORD_CHANGE = "/api/v1/users/password/change"
        const val PASSWORD_CREATE = "/api/v1/users/password/set"
        const val RESET = "/api/v1/users/password/reset"
        const val USER_PROFILE = "/api/v1/users/profile"

        const val SENSORS = "/api/v1/sensors"
        const val SENSOR = "/api/v1/sensors/{id}"
        /**
         * Placeholder names differ between entries ({id}, {sensorId}, {location_id}, {locationId},
         * {commandID}), so whatever fills them must use the exact name written in each string.
         */
        const val SENSORS_CHART = "/api/v1/sensors/{sensorId}/reports/chart"
        const val LIMITS = "/api/v1/sensors/{id}/consumption/limits"
        /**
         * Takes two placeholders, the sensor id and the limit, and extends the LIMITS path by one
         * segment.
         */
        const val LIMIT = "/api/v1/sensors/{id}/consumption/limits/{limit}"
        const val ACTIONS = "/api/v1/sensors/{id}/actions"
        const val REPORTS_TOTAL_CONSUMPTION = "/api/v1/reports/total/{id}"
        const val REPORTS = "/api/v1/reports"
        const val REPORTS_LOGS = "/api/v1/sensors/{id}/reports/logs"
        const val REPORTS_CHART = "/api/v1/reports/chart"

        const val ARCHIVE = "/api/v1/sensors/{id}/archive"

        const val LOCATIONS = "/api/v1/locations"
        const val LOCATION = "/api/v1/locations/{id}"
        const val MEMBERS = "/api/v1/locations/{location_id}/members"
        const val MEMBERS_USER_ID = "/api/v1/locations/{location_id}/members/{id}"
        const val LOCATION_CONSUMPTION = "/api/v1/locations/{id}/current-consumption"

        const val LOCATIONS_CHARTS = "/api/v1/locations/{locationId}/reports/chart"

        const val NOTIFICATIONS = "/api/v1/notifications"
        const val NOTIFICATION = "/api/v1/notifications/{id}"
        const val NOTIFICATIONS_SENSOR_STATUS = "/api/v1/user/notification/sensor/{id}"
        const val NOTIFICATIONS_LOCATION_STATUS = "/api/v1/user/notification/location/{id}"

        const val KWH = "/api/v1/locations/{id}/rates"
        /**
         * Adds a {rate} segment after the path held in KWH, which addresses one rate under a
         * location.
         */
        const val KWH_BATCH = "/api/v1/locations/{id}/rates/{rate}"

        /**
         * Standard OAuth 2.0 token endpoint; the client_id, client_secret, grant_type and
         * authorization_code strings in Key match that protocol's form field names and grant
         * value.
         */
        const val GOOGLE = "https://www.googleapis.com/oauth2/v4/token"

        const val FORMAT = "/api/v1/users/profile/settings"
        const val TIME_ZONE = "/api/v1/timezones"
        /**
         * Same path as USER_PROFILE, while FORMAT points at the settings subpath beneath it.
         */
        const val TIME_FORMAT = "/api/v1/users/profile"

        /**
         * Unlike the other paths this one ends in a slash, so anything appended becomes a further
         * segment.
         */
        const val FIREBASE_DEVICE_ID = "/api/v1/device/"

        const val INSTRUCTIONS = "/api/v1/instructions"

        const val EVENTS = "/api/v1/events"

        const val COMMANDS = "/api/v1/commands"
        const val COMMANDS_ID = "/api/v1/commands/{commandID}"

        /**
         * Uses the singular sensor segment, unlike the sensors paths above.
         */
        const val EXISTS = "/api/v1/sensor/exists"
        const val TOKEN_RENEW = "/api/v1/users/token/refresh"
    }

    object UI {
        const val DEFAULT_DELAY = 1000L
        const val HOME_TAB_COUNT = 3
        const val HOME_LIST_SPAN = 2

        /**
         * Patterns here follow SimpleDateFormat syntax. In both server patterns the quoted 'Z' is
         * literal text, not a zone field, so the zone has to be set on the formatter separately;
         * V2 differs only by having no fractional seconds.
         */
        const val DATE_FORMAT_SERVER = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
        const val DATE_FORMAT_SERVER_V2 = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        /**
         * A time zone ID rather than a pattern.
         */
        const val DATE_FORMAT_GMT = "GMT"
        const val DATE_FORMAT_SENSOR = "hh:mma dd MMM"
        /**
         * The embedded newline splits the output over two lines, time first and day.month.year
         * second.
         */
        const val DATE_FORMAT_SENSOR_DATA = "hh:mm,\ndd.MM.yy"
        const val DATE_FORMAT_SENSOR_DAY_OF_WEEK = "dd MMM"
        const val DATE_FORMAT_SENSOR_DATA_HOUR = "hh:mm a"
        /**
         * Prints the hour with minutes fixed to 00, so any time within one hour formats to the
         * same text.
         */
        const val DATE_FORMAT_SENSOR_DATA_DAY = "hh:00 a"
        const val DATE_FORMAT_SENSOR_DATA_MONTH = "dd.MM.yy"
        /**
         * No AM/PM marker and a 12-hour field, so a morning and an evening time can print alike;
         * the HH variant below is the 24-hour form.
         */
        const val DATE_FORMAT_LAST_SYNC = "h:mm"
        const val DATE_FORMAT_LAST_SYNC_HH = "HH:mm"
        const val DATE_FORMAT_LAST_SYNC_DATE = "HH:mm, dd MMM"
        const val DATE_FORMAT_LAST_SYNC_DATE_US = "h:mm a, MMM d"
        /**
         * Begins with a space, which appears at the start of the formatted text, and quotes 'at'
         * so it prints as a literal word.
         */
        const val DATE_FORMAT_BUILD = " dd.MM.yyyy 'at' HH:mm"
        const val DATE_FORMAT_SENSOR_MONTH = "MMM, yyyy"
        const val DATE_FORMAT_SENSOR_EVENT_US = "MMM dd"
        const val DATE_FORMAT_SENSOR_DAY_US = "MMM d, yyyy"
        const val DATE_FORMAT_HOUR_DAY_US = "h:mm a, MMM dd, yyyy"
        const val DATE_FORMAT_SENSOR_ANALYTIC = "HH:mm:ss"
        const val DATE_FORMAT_SENSOR_ANALYTIC_US = "hh:mm:ss a"
        const val DATE_FORMAT_SENSOR_LOGS = "MM-dd HH:mm"
        const val DATE_FORMAT_SENSOR_DAY = "dd MMM, yyyy"
        const val DATE_FORMAT_HOUR_DAY = "HH:mm, dd MMM, yyyy"
        const val DATE_FORMAT_CHART_MONTH_SERVER = "MM.dd"
        const val DATE_FORMAT_CHART_MONTH_SERVER_US = "M.dd"
        const val DATE_FORMAT_CHART_MONTH_US = "MMM d"
        /**
         * A single m prints the minute without zero padding.
         */
        const val DATE_FORMAT_CHART_MINUTE = "m"
        const val DATE_FORMAT_SENSOR_MANUFACTURED = "dd MMM, yyyy 'at' hh:mm"
        const val DATE_FORMAT_SENSOR_MANUFACTURED_US = "MMM d, yyyy 'at' h:mm a"
        /**
         * One X gives an ISO 8601 offset of hours only, such as -08, and prints Z for a zero
         * offset.
         */
        const val DATE_FORMAT_ZONE = "X"
        const val BROADCAST_ACTION = "com.torberel.android"
        const val SPLASH_TOKEN_DELAY = 10000L
        const val DATE_FORMAT_NOTIFICATION = "h:mm a"
        const val DATE_FORMAT_NOTIFICATION2 = "h:mm a'T'HH:mm:ss'Z'"
        const val DATE_FORMAT_NOTIFICATION_HEADER = "dd.MM"
        const val DATE_FORMAT_NOTIFICATION_PREDICATE = "dd.MM.yyyy"
        const val DATE_FORMAT_SENSOR_JUST_DAY = "dd"
        const val DATE_FORMAT_COMMAND_DETAIL = "MM-dd-yyyy HH:mm"

        /**
         * Lies in the 0.0f to 1.0f range that EXCEPTION_INVALID_ALPHA names.
         */
        const val PROGRESS_VIEW_DEFAULT_TRANSPARENCY = 0.2f

        const val CHARTER_DELAY = 1800L

        const val IMAGE_PROGRESS_STROKE = 10F
        const val IMAGE_PROGRESS_RADIUS = 50F

        const val SAFE_CLICK_DELAY = 500L

        /**
         * Both defaults use HH:mm:ss, giving a start at 1 o'clock and an end at 6 o'clock.
         */
        const val KWH_TIME_START_DEFAULT = "01:00:00"
        const val KWH_TIME_END_DEFAULT = "06:00:00"
        /**
         * Negative, so it lies outside the 0-or-greater range stated by EXCEPTION_INVALID_PRICE.
         */
        const val KWH_PRICE_DEFAULT = -1f
        const val KWH_LOCATION = -1

        /**
         * Each is one shared ArrayList instance held by the object. CHANGE repeats UPLOAD's two
         * actions in the same order and appends delete, so positions 0 and 1 mean the same action
         * in both lists.
         */
        val PICKER_AVATAR_UPLOAD = arrayListOf(BottomAction(R.string.action_photo_choose), BottomAction(R.string.action_photo_take))
        val PICKER_AVATAR_CHANGE = arrayListOf(BottomAction(R.string.action_photo_choose), BottomAction(R.string.action_photo_take), BottomAction(R.string.action_photo_delete))
    }

    object Web {
        const val POLICY = "https://app.example/privacy_policy.html"
        const val TERMS = "https://policies.google.com/terms?hl=en-US"
        const val FAQ = "https://uk.wikipedia.org/wiki/FAQ"

        const val GMAIL_MATCHER_1 = ".gm"
        const val GMAIL_MATCHER_2 = "gmail"

        /**
         * The socket paths below carry the access token as a query parameter through the
         * {access_token} placeholder next to {id}.
         */
        const val BASE_SOCKET_URL = "wss://sockets.example"

        const val SOCKET_SENSOR = "/ws/sensors/{id}?token={access_token}"
        const val SOCKET_LOCATION = "/ws/locations/{id}?token={access_token}"
        const val SOCKET_NOTIFICATION = "/ws/notifications?token={access_token}"

        /**
         * Starts with a question mark, so it suits only a URL that has no query yet.
         */
        const val SEND_TOKEN = "?token="
    }

    object Key {
        /**
         * The torberel_ prefix keeps bundle keys apart from the bare field names below.
         */
        const val BUNDLE_EMAIL = "torberel_bundle_email"
        const val BUNDLE_USER_ID = "torberel_bundle_user_id"
        const val BUNDLE_PREFERENCE = "torberel_preference_storage"
        const val BUNDLE_FLOW = "torberel_bundle_flow"
        const val BUNDLE_ERROR = "torberel_bundle_error"
        const val BUNDLE_KEY = "torberel_bundle_key"
        const val BUNDLE_ROUTE = "torberel_bundle_route"
        const val BUNDLE_ID = "torberel_bundle_id"
        const val BUNDLE_LOCATION = "torberel_bundle_location"

        /**
         * From here on values are field names in camelCase, except client_id, client_secret and
         * grant_type, which use OAuth 2.0 snake_case; authorization_code is a grant_type value,
         * not a field name.
         */
        const val EMAIL = "email"
        const val PASSWORD = "password"
        const val REFRESH_TOKEN = "refreshToken"
        const val ACCESS_TOKEN = "accessToken"
        const val TOKEN = "token"
        const val REMEMBER_ME = "rememberMe"
        const val IS_SUCCEEDED = "isSucceeded"
        const val SERVICE_NAME = "serviceName"
        const val MAC_ADDRESS = "macAddress"
        const val NAME = "name"
        const val ADDRESS = "address"
        const val LIMIT_TYPE = "limitType"
        const val VOLTAGE = "voltage"
        const val PHASE = "phase"
        const val SCALE = "scale"
        const val WIRE_TYPE = "wireType"
        const val PASSWORD_OLD = "oldPassword"
        const val USER = "user"
        const val DAY_START = "startDay"
        const val DAY_END = "endDay"
        const val TIME_START = "startTime"
        const val TIME_END = "endTime"
        const val AVATAR = "avatar"
        const val INSTRUCTION = "instruction"
        const val IS_ARCHIVED = "isArchived"
        const val TIME_ZONE_REGION = "timeZoneRegion"
        const val AUTHOR = "author"
        const val DEFAULT_PRICE = "defaultPrice"
        const val CURRENCY = "currency"
        const val PRICE = "price"
        const val LIMIT = "limit"
        const val KEY = "key"
        const val CODE = "code"
        const val REGISTRATION_ID = "registrationId"
        const val CLOUD_MESSAGE_TYPE = "cloudMessageType"
        const val SENSOR = "sensor"
        /**
         * These four keys differ only by suffix, marking strict and inclusive lower and upper
         * bounds.
         */
        const val UNIXTIMEGT = "unixTimeGt"
        const val UNIXTIMELT = "unixTimeLt"
        const val UNIXTIMEGTE = "unixTimeGte"
        const val UNIXTIMELTE = "unixTimeLte"
        const val OFFSET = "offset"
        const val STATUS = "status"
        const val LOCATION = "location"
        const val IS_MUTE = "isMute"
        const val DATE_TIME_FORMAT = "dateTimeFormat"
        const val CONNECTION_ANALYTIC_PERIOD = "connectionAnalyticPeriod"
        const val TIME_ZONE = "timeZone"
        const val CLIENT_ID = "client_id"
        const val CLIENT_SECRET = "client_secret"
        const val GRANT_TYPE = "grant_type"
        const val AUTHORIZATION_CODE = "authorization_code"
        const val ARCHIVE = "archive"
        const val ORDERING = "ordering"
        const val SENSOR_ID = "sensorId"
        const val UPDATE = "update"
        const val MIN_LIMIT = "minLimit"
        const val MAX_LIMIT = "maxLimit"
        /**
         * The string is chartState, not the constant's name.
         */
        const val SENSOR_CHART_STATE = "chartState"
        const val VIEW_UNIT = "viewUnit"
        const val ROLE = "role"
        const val LOCATION_ID = "locationId"
    }

    /**
     * Concatenated, TOKEN's trailing space separates scheme and value, giving Authorization: Token
     * abc for token abc.
     */
    object Header {
        const val AUTHORIZATION = "Authorization"
        const val TOKEN = "Token "
    }

    object Validation {
        const val NAME_MAX_LENGTH = 30
        const val PASSWORD_MIN_LENGTH = 8
        /**
         * Six two-digit hex pairs plus five separators give 6 * 2 + 5 = 17 characters; the Mock
         * MAC below has that length with underscores as separators.
         */
        const val MAC_ADDRESS_LENGTH = 17
        const val ADDRESS_MAX_LENGTH = 100
        const val WIFI_NAME_MIN_LENGTH = 1

    }

    /**
     * NAME is the database name and VERSION its schema number; the remaining strings name stored
     * entities.
     */
    object Db {
        const val USER = "user"
        const val NAME = "default_app_db"
        const val VERSION = 5
        const val SENSORS = "sensors"
        const val SAMPLE = "sample"
        const val WIFI = "wifi"
        const val LOCATION_SHORT = "location_short"
        const val LOCATIONS = "locations"
        const val REPORTS = "reports"
        const val REPORTS_DATA = "reports_data"
        const val SENSORS_SETTINGS = "sensors_settings"
        const val SENSORS_DATA = "sensors_data"
        const val SENSORS_DATA_EVENT = "sensors_data_event"
        const val REPORTS_CHART = "reports_chart"
        const val NOTIFICATIONS = "notifications"
        const val NOTIFICATIONS_HEADER = "notifications_header"
        const val REPORTS_TOTAL_CONSUMPTION = "reports_total_consumption"
        const val INVITED = "invited"
        const val RATE_INTERVAL = "rate_interval"
        const val CONSUMPTION_LIMIT = "consumption_limit"
        const val EVENTS = "events"
    }

    object Mock {
        const val MAC = "00_14_85_A8_04_28"
    }

    /**
     * Plain Int codes rather than an enum, so any Int can reach code that expects them; only 0 to
     * 3 are defined, starting at 0.
     */
    object ChartState {
        const val ANALYTIC = 0
        const val HOUR = 1
        const val DAY = 2
        const val MONTH = 3

    }

    /**
     * Two Int codes, 0 for nothing to show and 1 for a list.
     */
    object State {
        const val EMPTY = 0
        const val LIST = 1
    }

    /**
     * Durations here carry no unit of their own; the unit comes from whatever code uses them.
     */
    object HTTP {
        const val KEEP_ALIVE_DURATION = 30L
        const val MAX_IDLE_CONNECTION = 5
        /**
         * Standard HTTP status codes for bad request, unauthorized, not found and internal server
         * error.
         */
        const val ERROR_BAD_REQUEST = 400
        const val ERROR_UNAUTHORIZED = 401
        const val ERROR_NOT_FOUND = 404
        const val ERROR_SERVER_CRASHED = 500
        const val TIMEOUT_CONNECT = 30L
        const val TIMEOUT_READ = 30L
        const val TIMEOUT_WRITE = 30L

        const val MOCK_LIMIT = 300

        /**
         * Page size; paired with an offset key such as OFFSET, the third page would begin at 2 *
         * 20 = 40.
         */
        const val PAGINATION_LIMIT = 20
    }

    object MIME {
        const val JPEG = "image/jpeg"
        const val TEXT_PLAIN = "text/plain"
    }

    /**
     * Fixed English text held as constants, unlike the R.string resources that AppVersion reads.
     */
    object Exception {
        const val EXCEPTION_NOT_FOUND = "Not found"
        const val EXCEPTION_TOKEN_EXPIRED = "Your session has expired."
        const val EXCEPTION_TOKEN_INVALID = "Email does not registered."
        const val EXCEPTION_OTP_INVALID = "Code is invalid."
        const val EXCEPTION_RANGE_INTERSECTION = "This time diapason intersects with the existing one."
        const val EXCEPTION_INVALID_TIME_INTERVAL = "Invalid time interval"
        const val EXCEPTION_UNSET_TIME_INTERVAL = "Please, set time interval"
        const val EXCEPTION_INVALID_DAY_INTERVAL = "Invalid day interval"
        const val EXCEPTION_UNSET_DAY_INTERVAL = "Please, set day interval"
        const val EXCEPTION_INVALID_ALPHA = "Alpha must be in range 0.0f to 1.0f"
        const val EXCEPTION_WIFI_SAVE = "Error while saving Wi-Fi Network."
        const val EXCEPTION_INVALID_PRICE = "Price must be 0 or greater"
        const val EXCEPTION_OLD_PASSWORD_INCORRECT = "Your older password was entered incorrectly. Please enter it again."
        const val EXCEPTION_SERVER_ERROR = "Internal server error"
        const val EXCEPTION_TEST_CRASHLYTICS = "This is test crashlytics exception. Feel free to ignore it."
        const val EXCEPTION_UNKNOWN = "There was an error. Please, try again..."
    }

    /**
     * Steps are numbered from 1 to 5, unlike ChartState, which starts at 0.
     */
    object GuideState {
        const val FIRST_STEP = 1
        const val SECOND_STEP = 2
        const val THIRD_STEP = 3
        const val FOURTH_STEP = 4
        const val FIFTH_STEP = 5
    }

    /**
     * Three Int codes from 1 to 3 for unselected, selected and finished.
     */
    object CircleProgressBar {
        const val UNSELECTED = 1
        const val SELECTED = 2
        const val FINISH = 3
    }

    /**
     * Values are singular words, command and sensor, not the names of the constants.
     */
    object WebSocketLocationType {
        const val COMMANDS = "command"
        const val SENSOR = "sensor"
    }

    /**
     * Values are camelCase command and field names; CALIBR_START keeps the spelling calibrStart.
     */
    object TCPCommands {
        const val WIFI_STATE = "wifiState"
        const val DEV_NAME = "devName"
        const val SSID = "ssid"
        const val PASS = "pass"
        const val SERVER = "server"

        const val WIRE = "wire"
        const val PHASE = "phase"
        const val CALIBR_START = "calibrStart"
        const val SAVE_SETTINGS = "saveSettings"
        const val DATA_STREAM = "dataStream"
    }
}
