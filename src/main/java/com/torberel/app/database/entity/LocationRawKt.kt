@file:JvmName("LocationRawKt")

package com.torberel.app.database.entity

// --- MAPPING FUNCTIONS ---

// Map from LocationRaw to Location (Database Entity)
fun mapRawToEntity(location: LocationRaw): Location {
    // sensorActiveCount is the only nullable count given a default of 0, while sensorCount and
    // memberCount stay null. wifiName and wifiPassword have no raw source and start empty.
    return Location(
        id = location.id,
        name = location.name,
        address = location.address,
        currency = location.currency,
        currencyLabel = location.currencyLabel,
        timeZoneLabel = location.timeZoneLabel,
        timeZoneRegion = location.timeZoneRegion,
        timeZoneOffset = location.timeZoneOffset,
        defaultPrice = location.defaultPrice,
        sensorCount = location.sensorCount,
        sensorActiveCount = location.sensorActiveCount ?: 0, // Provide default if null
        memberCount = location.memberCount,
        createdAt = location.createdAt,
        userRole = location.userRole,
        viewUnit = location.viewUnit,
        viewUnitDisplay = location.viewUnitDisplay,

        // Not part of the raw data
        wifiName = "",
        wifiPassword = ""
    )
}

// Map from a List of LocationRaw to a List of Location Entity
fun mapRawListToEntity(list: List<LocationRaw>): List<Location> {
    return list.map { mapRawToEntity(it) }
}


// Map from Location (Database Entity) to LocationRaw
fun mapEntityToRaw(location: Location): LocationRaw {
    // This reverses mapRawToEntity but loses data: wifiName and wifiPassword are dropped,
    // and a sensorActiveCount that was null in the raw data comes back as 0.
    return LocationRaw(
        id = location.id,
        name = location.name,
        address = location.address,
        currency = location.currency,
        currencyLabel = location.currencyLabel,
        timeZoneLabel = location.timeZoneLabel,
        timeZoneRegion = location.timeZoneRegion,
        timeZoneOffset = location.timeZoneOffset,
        defaultPrice = location.defaultPrice,
        sensorCount = location.sensorCount,
        sensorActiveCount = location.sensorActiveCount,
        memberCount = location.memberCount,
        createdAt = location.createdAt,
        userRole = location.userRole,
        viewUnit = location.viewUnit,
        viewUnitDisplay = location.viewUnitDisplay
    )
}

// Map from a List of Location Entity to a List of LocationRaw
fun mapEntityListToRaw(list: List<Location>): List<LocationRaw> {
    return list.map { mapEntityToRaw(it) }
}
