/*
 * A mutable settings holder shared through instance, starting with an empty country, zeros,
 * country control off and an empty priority set.
 */
package com.tordelia.config

/**
 * Holds what App (country) and RemoteConfigManager (the rest) set.
 */
class AdConfig {
    companion object {
        @JvmField
        val instance = AdConfig()
    }

    var country = ""
    var intFbFirst = 0L
    var fbIntRatio = 0
    var splashFbIntRatio = 0
    var enableCountryControl = false
    var countryFbIntPriority: Set<String> = emptySet()
}
