package com.torberel.app.ui.home.adapter

open class ElementOfHomeScreen {

    // Serves as the adapter view type of the element's class
    fun identifier(): Int {
        // Equal for every instance of one subclass, so each subclass gives one view type.
        return this::class.java.hashCode()
    }

}
