/*
 * Lists social services by name; GOOGLE, named "google", is the only entry.
 */
package com.torberel.app.database.dictionary

enum class SocialService(val serviceName: String) {
    GOOGLE("google")
}
