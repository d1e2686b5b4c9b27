/*
 * Holds a server error body that Gson reads into optional email and nonFieldErrors message arrays.
 * The error method picks one message from it to show. Because arrays compare by reference, equals,
 * hashCode and toString are written out to use array contents.
 */
package com.torberel.app.network.error

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("email")
    @Expose
    val email: Array<String>?,
    @SerializedName("nonFieldErrors")
    @Expose
    val nonFieldErrors: Array<String>?
) {
    /**
     * Prefers the first email message, then the first non-field message, and otherwise uses the
     * throwable's message. If that message is null, the result is the text "null".
     */
    fun error(t: Throwable): String {
        return when {
            !email.isNullOrEmpty() -> email.first()
            !nonFieldErrors.isNullOrEmpty() -> nonFieldErrors.first()
            else -> t.message.toString()
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ApiError
        if (email != null) {
            if (other.email == null) return false
            if (!email.contentEquals(other.email)) return false
        } else if (other.email != null) return false
        // The nullable contentEquals treats two nulls as equal, so this one check covers the null
        // cases that are spelled out for email above.
        if (!nonFieldErrors.contentEquals(other.nonFieldErrors)) return false
        return true
    }
    override fun hashCode(): Int {
        var result = email?.contentHashCode() ?: 0
        result = 31 * result + (nonFieldErrors?.contentHashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "ApiError(email=${email.contentToString()}, nonFieldErrors=${nonFieldErrors.contentToString()})"
    }
}
