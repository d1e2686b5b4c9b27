package com.torberel.app.di.koin.module

/**
 * Every module the app starts Koin with.
 */
val koinModules = listOf(
    networkModule,
    databaseModule,
    communicatorModule,
    repositoryModule,
    useCaseModule,
    socketModule,
    viewModelModule
)
