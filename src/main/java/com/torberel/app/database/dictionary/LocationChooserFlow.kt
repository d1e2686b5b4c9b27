/*
 * Location chooser flows keyed by string; byKey returns HOME for any key it does not know.
 */
package com.torberel.app.database.dictionary

enum class LocationChooserFlow(val key: String) {
    HOME("home"),
    NOTIFICATION("notification");

    companion object {
        fun byKey(key: String): LocationChooserFlow =
            values().findLast { it.key == key } ?: HOME
    }
}
