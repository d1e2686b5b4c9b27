/*
 * Home list element that wraps one Sensor, shown as a sensor row.
 */
package com.torberel.app.ui.home.adapter

import com.torberel.app.database.entity.Sensor

class ElementSensor(val sensor: Sensor) : ElementOfHomeScreen()
