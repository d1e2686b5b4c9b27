/*
 * Checks user-entered form text and turns each check into a Validation result; the fields covered
 * are names, e-mail, passwords, location and device fields, Wi-Fi credentials, MAC addresses and
 * electrical values. Each check tests its rules in a fixed order, so the first failing rule
 * decides the message. Success is the empty-message result built with true, and an empty field
 * usually yields a result with drawableError set. Several two-argument variants compare against a
 * previous value and return Validation("") when nothing changed, so callers can tell an unchanged
 * field from an edited valid one. The private regexes and Unicode-block helpers are shared by
 * several checks, and every result depends only on the arguments passed in.
 */
package com.torberel.app.utils.validation

import android.util.Log
import android.util.Patterns
import com.torberel.app.R
import com.torberel.app.utils.Constants.Validation.ADDRESS_MAX_LENGTH
import com.torberel.app.utils.Constants.Validation.NAME_MAX_LENGTH
import com.torberel.app.utils.Constants.Validation.PASSWORD_MIN_LENGTH
import com.torberel.app.utils.Constants.Validation.WIFI_NAME_MIN_LENGTH
import java.util.regex.Pattern

object Validator {

    /**
     * Matched against the whole string via matches(), so only ASCII letters, digits, space and the
     * listed punctuation are accepted. The trailing + needs at least one character, so an empty
     * string never matches.
     */
    private val passwordReg = Pattern.compile("[a-zA-Z0-9 !@#$%^&*()_?.,]+")
    /**
     * Same set as passwordReg plus Cyrillic а-я/А-Я and the hyphen; used as the last check for
     * location names and addresses.
     */
    private val nameReg = Pattern.compile("[а-яА-Яa-zA-Z0-9 !@#$%^&*()_?.,-]+")
    private val passwordRegSS =
        Pattern.compile(".*[!@#\$%^&*].*") // At least one special character

    private var currentPassword = false
    private var newPassword = false
    private var newAgainPassword = false

    /**
     * True when the name was edited; the comparison is exact and case-sensitive, with no trimming.
     */
    fun name(previousName: String, newName: String) = previousName != newName

    /**
     * Checks only for emptiness and for an unchanged value, not length or characters; an unchanged
     * name is reported as error_name_mismatch rather than as the empty-message result.
     */
    fun nameNew(previousName: String, name: String): Validation {
        return when {
            name.isEmpty() -> Validation(
                R.string.error_insufficient_number_of_symbols,
                drawableError = true
            )
            previousName == name -> Validation(R.string.error_name_mismatch)
            else -> Validation("", true)
        }
    }

    fun name(name: String): Validation {
        return when {
            name.isEmpty() -> Validation(R.string.error_empty_name, drawableError = true)
            // Rejects only when no character lies in the Cyrillic or Basic Latin block. Basic
            // Latin includes digits, space and punctuation, so "123" passes here, while a name
            // written wholly in Greek letters is rejected.
            !checkCyrillic(name) && !checkLatin(name) -> Validation(R.string.error_invalid_name)
            name.length > NAME_MAX_LENGTH -> Validation(R.string.error_long_name)
            else -> Validation("", true)
        }
    }

    /**
     * True as soon as any single character is in the Cyrillic block, so "Иван" and "abcИ" both
     * give true; checkLatin below works the same way for Basic Latin.
     */
    private fun checkCyrillic(name: String): Boolean {
        var isLetterInCyrillic = false
        name.toCharArray().forEach {
            if (Character.UnicodeBlock.of(it) === Character.UnicodeBlock.CYRILLIC)
                isLetterInCyrillic = true
        }
        return isLetterInCyrillic
    }

    private fun checkLatin(name: String): Boolean {
        var isLetterInLatin = false
        name.toCharArray().forEach {
            if (Character.UnicodeBlock.of(it) === Character.UnicodeBlock.BASIC_LATIN)
                isLetterInLatin = true
        }
        return isLetterInLatin
    }

    fun email(previousEmail: String, newEmail: String): Validation {
        // The new value is trimmed before comparing and validating. If it equals the stored e-mail
        // and is well-formed, the empty-message result without true marks the field as unchanged;
        // otherwise the trimmed value gets the full check.
        return if (previousEmail == newEmail.trim() && email(newEmail.trim()).isValid)
            Validation("")
        else
            email(newEmail.trim())
    }

    fun email(email: String): Validation {
        if (email.isEmpty()) return Validation("", drawableError = true)
        if (!Patterns.EMAIL_ADDRESS.matcher(email)
                .matches() && email.isNotEmpty()
        ) return Validation(
            R.string.error_invalid_email
        )

        return Validation("", true)
    }

    /**
     * Unlike password(), no minimum length is enforced for the current password, only emptiness
     * and the allowed character set.
     */
    fun oldPassword(password: String): Validation {
        if (password.isEmpty()) return Validation(
            R.string.error_empty_old_password,
            drawableError = true
        )
        if (!passwordReg.matcher(password).matches()) return Validation(
            R.string.error_invalid_password
        )
        return Validation("", true)
    }

    fun password(password: String): Validation {
        if (password.isEmpty()) return Validation(R.string.error_empty_password, drawableError = true)
        // The character set is checked before length, so a short string with a disallowed
        // character such as "ab~" reports error_invalid_password, not error_short_password.
        if (!passwordReg.matcher(password).matches()) return Validation(R.string.error_invalid_password)
        if (password.length < PASSWORD_MIN_LENGTH) return Validation(R.string.error_short_password)
        return Validation("", true)
    }

    /**
     * Rules run in order and the first failure wins. The character-set check comes last, so a
     * password containing '~' still gets the length, symbol, digit and case messages before
     * error_state_invalid_characters.
     */
    fun passwordRealTime(password: String): Validation {
        return when {
            password.isEmpty() -> Validation("", drawableError = true)
            password.length < PASSWORD_MIN_LENGTH -> Validation(R.string.error_state_short_pass)
            !checkForSymbol(password) -> Validation(R.string.error_state_not_used_symbol)
            !checkForNumber(password) -> Validation(R.string.error_state_not_number)
            // A string unchanged by lowercase() has no uppercase letter: "abcdef1!" equals its
            // lowercase form and yields error_state_not_upper_letter. The next line mirrors this
            // for lowercase letters.
            password == password.lowercase() -> Validation(R.string.error_state_not_upper_letter)
            password == password.uppercase() -> Validation(R.string.error_state_not_lower_letter)
            !passwordReg.matcher(password).matches() -> Validation(R.string.error_state_invalid_characters)
            else -> Validation("", true)
        }
    }

    /**
     * Accepts any of the listed punctuation marks; '_' is allowed by passwordReg but does not
     * count here, and the ignoreCase flag has no effect on these characters.
     */
    private fun checkForSymbol(pass: String): Boolean {
        return pass.contains("!", true) ||
                pass.contains("@", true) ||
                pass.contains("#", true) ||
                pass.contains("$", true) ||
                pass.contains("&", true) ||
                pass.contains("%", true) ||
                pass.contains("^", true) ||
                pass.contains("*", true) ||
                pass.contains("(", true) ||
                pass.contains(")", true) ||
                pass.contains("?", true) ||
                pass.contains(".", true) ||
                pass.contains(",",true)

    }

    /**
     * True if any ASCII digit 0-9 appears anywhere in the string.
     */
    private fun checkForNumber(pass: String): Boolean {
        return pass.contains("0", true) ||
                pass.contains("1", true) ||
                pass.contains("2", true) ||
                pass.contains("3", true) ||
                pass.contains("4", true) ||
                pass.contains("5", true) ||
                pass.contains("6", true) ||
                pass.contains("7", true) ||
                pass.contains("8", true) ||
                pass.contains("9", true)
    }

    /**
     * Same steps and messages as password(password).
     */
    fun passwordNew(password: String): Validation {
        if (password.isEmpty()) return Validation(R.string.error_empty_password, drawableError = true)
        if (!passwordReg.matcher(password).matches()) return Validation(R.string.error_invalid_password)
        if (password.length < PASSWORD_MIN_LENGTH) return Validation(R.string.error_short_password)
        return Validation("", true)
    }

    /**
     * A mismatch is reported only when both values pass password() on their own, and
     * error_invalid_password only when both break the character set; otherwise the field chosen by
     * isFirst is validated alone. Example: with first "abc~", second "abcdefgh1!" and isFirst
     * true, the mismatch is skipped and password(first) returns error_invalid_password.
     */
    fun password(first: String, second: String, isFirst: Boolean): Validation {
        return if (first != second && password(first).isValid && password(second).isValid) {
            Validation(R.string.error_passwords_mismatch)
        } else {
            if (!passwordReg.matcher(first).matches() && !passwordReg.matcher(second).matches()) {
                Validation(R.string.error_invalid_password)
            } else {
                if (isFirst) {
                    password(first)
                } else {
                    password(second)
                }
            }
        }
    }

    /**
     * Checks emptiness first, then mismatch, then the length of new and confirm, then the
     * character set of all three. Each failing branch also writes a debug log under the
     * "TextChanged" tag, and the old password is never length-checked.
     */
    fun password(old: String, new: String, confirm: String): Validation {
        return when {
            old.isEmpty() -> {
                Log.d("TextChanged", "old.isEmpty()")
                Validation(R.string.error_empty_old_password, drawableError = true)
            }
            new.isEmpty() || confirm.isEmpty() -> {
                Log.d("TextChanged", "new.isEmpty() || confirm.isEmpty()")

                Validation(R.string.error_empty_new_password, drawableError = true)
            }
            (new != confirm && password(new).isValid && password(confirm).isValid) -> {
                Log.d(
                    "TextChanged",
                    "new != confirm\n" +
                            "                    && password(new).isValid\n" +
                            "                    && password(confirm).isValid"
                )
                Validation(R.string.error_passwords_mismatch)
            }
            new.length < PASSWORD_MIN_LENGTH
                    || confirm.length < PASSWORD_MIN_LENGTH -> {
                Log.d(
                    "TextChanged",
                    "new.length < Constants.Validation.PASSWORD_MIN_LENGTH\n" +
                            "                    || confirm.length < Constants.Validation.PASSWORD_MIN_LENGTH"
                )

                Validation(R.string.error_short_passwords)
            }
            !passwordReg.matcher(old).matches() ||
                    !passwordReg.matcher(new).matches() ||
                    !passwordReg.matcher(confirm).matches() -> {
                Log.d(
                    "TextChanged",
                    "!passwordReg.matcher(old).matches() ||\n" +
                            "                    !passwordReg.matcher(new).matches() "
                )
                Validation(R.string.error_invalid_password_new)
            }
            else -> {
                Validation("", true)
            }
        }
    }

    /**
     * Old is not checked for emptiness here, but passwordReg needs at least one character, so an
     * empty old value with a valid new one returns error_invalid_password_new.
     */
    fun password(old: String, new: String): Validation {
        return when {
            new.isEmpty() -> Validation(R.string.error_empty_new_password, drawableError = true)
            new.length < PASSWORD_MIN_LENGTH -> Validation(R.string.error_short_passwords)
            !passwordReg.matcher(old).matches() || !passwordReg.matcher(new)
                .matches() -> Validation(R.string.error_invalid_password_new)
            else -> Validation("", true)
        }
    }

    /**
     * Same rules as name(), plus nameReg as the final step. Length is tested before characters, so
     * an over-long name with a disallowed character reports error_long_name.
     */
    fun locationName(name: String): Validation {
        return when {
            name.isEmpty() -> Validation(R.string.error_location_name_empty, drawableError = true)
            !checkCyrillic(name) && !checkLatin(name) -> Validation(R.string.error_invalid_name)
            name.length > NAME_MAX_LENGTH -> Validation(R.string.error_long_name)
            !nameReg.matcher(name).matches() -> Validation(R.string.error_state_invalid_characters)
            else -> Validation("", true)
        }
    }

    /**
     * Mirrors locationName() with ADDRESS_MAX_LENGTH and address-specific messages.
     */
    fun locationAddress(address: String): Validation {
        return when {
            address.isEmpty() -> Validation(R.string.error_location_address_empty, drawableError = true)
            !checkCyrillic(address) && !checkLatin(address) ->  Validation(R.string.error_invalid_location_address)
            address.length > ADDRESS_MAX_LENGTH -> Validation(R.string.error_location_address_long)
            !nameReg.matcher(address).matches() -> Validation(R.string.error_state_invalid_characters)
            else -> Validation("", true)
        }
    }

    /**
     * Only emptiness and NAME_MAX_LENGTH are checked; any characters are accepted.
     */
    fun deviceName(deviceName: String): Validation {
        return when {
            deviceName.isEmpty() -> Validation(R.string.error_device_name_empty, drawableError = true)
            deviceName.length > NAME_MAX_LENGTH -> Validation(R.string.error_long_name_device)
            else -> Validation("", true)
        }
    }

    fun wifiName(ssid: String): Validation {
        return when {
            ssid.isEmpty() -> Validation(R.string.error_empty_ssid, drawableError = true)
            ssid.length < WIFI_NAME_MIN_LENGTH -> Validation(R.string.error_invalid_ssid)
            else -> Validation("", true)
        }
    }

    fun wifiPassword(wifiPassword: String): Validation {
        return when {
            wifiPassword.isEmpty() -> Validation("", true, drawableError = true) // Пустой пароль — это валидный WIFI
            // Non-empty passwords need at least 8 characters, so "1234567" fails and "12345678"
            // passes; there is no upper bound or character check.
            wifiPassword.length < 8 -> Validation(R.string.error_invalid_password)
            else -> Validation("", true)
        }
    }

    /**
     * Six colon-separated pairs of hex digits in either case: "AA:bb:01:23:45:67" matches, while
     * dashes or a missing pair do not, since matches() needs the whole string.
     */
    val macRegex = "([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}".toRegex()

    fun macAddress(macAddress: String): Validation {
        return when {
            macAddress.isEmpty() -> Validation(R.string.error_device_mac_address_empty, drawableError = true)
            !macRegex.matches(macAddress) -> Validation(R.string.error_device_mac_address_invalid)
            else -> Validation("", true)
        }
    }

    /**
     * Only emptiness is checked. The messages here and below are literal English strings rather
     * than resource IDs.
     */
    fun phaseQTy(phase: String): Validation {
        return when {
            phase.isEmpty() -> Validation("Phase q-ty is empty", drawableError = true)
            else -> Validation("", true)
        }
    }

    fun voltage(voltage: String): Validation {
        return when {
            voltage.isEmpty() -> {
                Validation("Voltage is empty", drawableError = true)
            }
            else -> {
                // Integer-only parse: "230" is valid, and "230.5" or " 230" gives "Only numbers".
                // Both "0" and "1001" fall outside the inclusive 1..1000 range.
                val number: Int = voltage.toIntOrNull() ?: return Validation("Only numbers")
                if (number in 1..1000) Validation("", true) else Validation("Voltage is out of range (1...1000)")
            }
        }
    }

    fun voltageNew(voltageOld: String, voltageNew: String): Validation {
        return when {
            voltageNew.isEmpty() -> Validation("Voltage is empty", drawableError = true)
            // An unchanged value short-circuits to the empty-message result before any parsing.
            voltageNew == voltageOld -> Validation("")
            else -> {
                val number: Int = voltageNew.toIntOrNull() ?: return Validation("Only numbers")
                if (number in 1..1000) Validation("", true) else Validation("Voltage is out of range (1...1000)")
            }
        }
    }

    fun cable(cable: String): Validation {
        return when {
            cable.isEmpty() -> Validation("Cable/wire is empty", drawableError = true)
            else -> Validation("", true)
        }
    }

    fun powerFactor(powerFactor: String): Validation {
        return when {
            // Empty input gives no message, only the drawableError flag.
            powerFactor.isEmpty() -> Validation("", drawableError = true)
            else -> {
                val number: Double = powerFactor.toDoubleOrNull() ?: return Validation("Only numbers")
                // The range 0.1..1.0 is inclusive: "0.1" and "1" are valid, while "0.05" and "1.2"
                // are not.
                if (!(number < 0.1) && !(number > 1.0)) Validation("", true) else Validation(
                    "Power Factor is out of range (0.1...1)"
                )
            }
        }
    }

    fun powerFactorNew(powerFactorOld: String, powerFactorNew: String): Validation {
        // Only the raw strings are compared. A changed value is accepted without parsing or range
        // checks, so "abc" yields the success result.
        return if (powerFactorOld == powerFactorNew) Validation("") else Validation("", true)
    }

    /**
     * Checks run in the order empty, non-numeric, unchanged, range. Old and new are compared as
     * numbers, so "1" against "1.0" counts as unchanged; if the old value does not parse, checkOld
     * is null and no number equals it.
     */
    fun idleCurrent(currentOld: String, currentNew: String): Validation {
        return when {
            currentNew.isEmpty() -> Validation("", drawableError = true)
            else -> {
                val number: Double = currentNew.toDoubleOrNull() ?: return Validation("Only numbers")
                val checkOld = currentOld.toDoubleOrNull()
                when {
                    number == checkOld -> {
                        Validation("")
                    }
                    // Both bounds are inclusive: 0 and 5 are accepted, while -0.1 and 5.01 are
                    // not.
                    number < 0.0 || number > 5.0 -> {
                        Validation("Is out of range (0...5)")
                    }
                    else -> {
                        Validation("", true)
                    }
                }
            }
        }
    }

}
