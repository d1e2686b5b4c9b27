package com.torberel.app.widget.flow

/**
 * Used for determining what flow we come from.
 */
enum class UiFlow(val value: Int) {
    /**
     * Starting Add Location flow from Settings menu.
     */
    LOCATION_ADD_SETTINGS(0),

    /**
     * Starting Add Location flow from Posting after signup.
     */
    LOCATION_ADD_AFTER_SIGN_UP(1),

    /**
     * Starting Add Location flow from Home menu.
     */
    LOCATION_ADD_HOME(2),

    /**
     * Starting Add Sensor flow from Home menu.
     */
    SENSORS_ADD_HOME(3);

    companion object {

        /**
         * Unknown ids fall back to LOCATION_ADD_SETTINGS, so this never returns null. Values are
         * unique, so findLast matches at most one.
         */
        fun byId(id: Int): UiFlow =
            values().findLast { it.value == id } ?: LOCATION_ADD_SETTINGS
    }
}
