package ai.moises.ui

/** The application's injector: MainApplication reaches the singleton component through it. */
interface ApplicationEntryPoint
