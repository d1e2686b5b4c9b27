/*
 * Sensor menu options; both fields hold string resource ids, key for the option identifier and
 * title for the menu text.
 */
package com.torberel.app.database.dictionary

import com.torberel.app.R

/**
 * Declaration order sets the ordinals, from CONSUMPTION at 0 to DELETE at 7.
 */
enum class SensorOptions(val key: Int, val title: Int) {
    CONSUMPTION(R.string.option_sensor_consumption, R.string.title_consumption),
    ANALYTIC(R.string.option_sensor_analytic, R.string.title_analytic),
    SETTINGS(R.string.option_sensor_settings, R.string.sensor_menu_settings),
    COMMANDS(R.string.option_sensor_commands, R.string.sensor_menu_commands),
    ABOUT(R.string.option_sensor_about, R.string.sensor_menu_about),
    LOGS(R.string.option_sensor_logs, R.string.sensor_menu_logs),
    ARCHIVE(R.string.option_sensor_archive, R.string.sensor_menu_archive),
    DELETE(R.string.option_sensor_delete, R.string.sensor_menu_delete)
}
