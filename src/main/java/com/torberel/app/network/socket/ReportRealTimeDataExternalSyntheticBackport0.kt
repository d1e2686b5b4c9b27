/*
 * Declares a class with an empty body, holding no state or behavior.
 */
package com.torberel.app.network.socket

class ReportRealTimeDataExternalSyntheticBackport0 {
}
