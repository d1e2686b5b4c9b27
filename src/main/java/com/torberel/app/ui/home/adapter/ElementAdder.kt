/*
 * Marker element that stands for the add-sensor row in the home list.
 */
package com.torberel.app.ui.home.adapter

class ElementAdder : ElementOfHomeScreen()
