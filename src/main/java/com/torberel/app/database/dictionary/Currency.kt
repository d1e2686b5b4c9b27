/*
 * Lists supported currencies with a lowercase id, an uppercase code, a symbol and a two-letter
 * region code; toString joins the code with countryCodeToEmojiFlag(flag).
 */
package com.torberel.app.database.dictionary

import com.torberel.app.utils.countryCodeToEmojiFlag

enum class Currency(val id: String, val value: String, val symbol: String, val flag: String) {
    USD("usd", "USD", "$", "US"),
    EUR("eur", "EUR", "€", "EU"),
    UAH("uah", "UAH", "₴", "UA"),
    RUB("rub", "RUB", "₽", "RU"),
    GBP("gbp", "GBP", "£", "GB"),
    CNY("cny", "CNY", "CN¥", "CN"),
    AUD("aud", "AUD", "A$", "AU"),
    AED("aed", "AED", "AED", "AE"),
    CAD("cad", "CAD", "C$", "CA"),
    HKD("hkd", "HKD", "HK$", "HK"),
    JPY("jpy", "JPY", "JP¥", "JP"),
    NZD("nzd", "NZD", "NZ$", "NZ"),
    ILS("ils", "ILS", "₪", "IL");

    companion object {
        val default = USD

        /**
         * Compares against value, case-sensitively: "EUR" gives EUR, while "eur" or an unknown tag
         * gives USD.
         */
        fun byTag(tag: String): Currency =
            values().findLast { it.value == tag } ?: default
    }

    override fun toString() = "$value ${countryCodeToEmojiFlag(flag)}"
}
