/*
 * Runs the given close-connection lambda right away and returns its Unit result.
 */
package com.garbenia.myapplicationlatest.services

internal fun runCloseConnection(closeConnection: () -> Unit) {
    return  closeConnection()
}
