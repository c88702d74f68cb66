package ai.moises.utils

/**
 * Exception thrown when there is a connectivity error.
 */
public class ConnectivityError() : Exception()
