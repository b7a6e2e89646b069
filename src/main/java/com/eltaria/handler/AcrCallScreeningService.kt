/*
 * Lets every screened call through with a default response, logging the number and reporting it to
 * the injected call state monitor. Injection happens in onCreate, so callHandler is set before any
 * screening callback uses it.
 */
package com.eltaria.handler

import android.telecom.Call
import android.telecom.CallScreeningService
import app.callstate.CallStateMonitor
import helper.HelperComponent
import javax.inject.Inject
import logging.Logger

class AcrCallScreeningService : CallScreeningService() {

    @Inject lateinit var callHandler: CallStateMonitor

    override fun onCreate() {
        super.onCreate()

        HelperComponent.get().inject(this)
    }

    override fun onScreenCall(callDetails: Call.Details) {
        val phoneNumber = callDetails.handle.schemeSpecificPart

        Logger.info("CallHandling onScreenCall [$phoneNumber]")

        val response = CallScreeningService.CallResponse.Builder().build()

        respondToCall(callDetails, response)

        callHandler.onDialed(phoneNumber)
    }
}
