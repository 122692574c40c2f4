/*
 * Boolean callback that stops the DataTransferService when the device is not connected; a true
 * value does nothing.
 */
package com.garbenia.myapplicationlatest.services

internal class ServiceReceiverSetupCallback(private val service: DataTransferService) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (!isConnected) {
            service.stopMyService()
        }
    }
}
