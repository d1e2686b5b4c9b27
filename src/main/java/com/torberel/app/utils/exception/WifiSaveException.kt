/*
 * Declares an exception with a fixed message for a failed Wi-Fi save.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class WifiSaveException : BaseException("Error while saving Wi-Fi Network.")
