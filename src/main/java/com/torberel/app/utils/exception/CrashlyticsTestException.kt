/*
 * Declares an exception whose fixed message marks a test crash report.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class CrashlyticsTestException : BaseException("This is test crashlytics exception. Feel free to ignore it.")
