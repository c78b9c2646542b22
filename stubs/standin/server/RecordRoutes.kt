// Part of the stand-in for the app's backend, which can't be had: the ride and payment history, trip statements, receipts and expense reports.
package standin.server

val recordRoutes = listOf(
    post("AppApi/CallTaxiData/HistoryList", ::historyList),
    post("AppApi/CallTaxiData/RideHistoryDelete", ::deleteRide),
    post("AppApi/Service/Statement", ::statement),
    post("AppApi/Service/StatementDelete", ::deleteRide),
    post("AppApi/Service/Receipt", ::receipt),
    post("AppApi/Service/ReceiptDelete", ::deleteReceipt),
    post("AppApi/CallTaxiData/PayHistoryDelete", ::deleteReceipt),
    post("AppApi/ExpenseReport/Providers", ::expenseProviders),
    post("AppApi/ExpenseReport/UploadTrip", ::uploadTrip),
)

private fun money(amount: Int) = "$$amount"

/** A station as the app's GISGeocodeObj reads it, with the coordinates of the place of that name the server knows. */
private fun place(c: Call, address: String) = cars(c).places.firstOrNull { it.name == address }
    .let { mapOf("Address" to address, "Lat" to it?.lat, "Lng" to it?.lng) }

/** The member's ended or cancelled rides still in the history (RecordType 1), and their paid ones (2), newest first. */
private fun historyList(c: Call): Any = c.withMember { member ->
    val types = c.ints("RecordType")
    val mine = rides(c).orders.values.filter { it.phone == member.phone && (it.finished || it.cancelled) }.sortedByDescending { it.bookTime }
    val rideRecord = mine.filter { it.inHistory }.map {
        mapOf(
            "JobID" to it.jobId, "From" to place(c, it.from), "To" to place(c, it.to), "BookTime" to it.bookTime,
            "Amount" to money(it.fare), "PaidAmount" to money(it.fare), "ServiceType" to it.serviceName,
            "DriverNumber" to it.driver?.iveNo, "IsSuccess" to it.finished,
            "Status" to if (it.cancelled) "Cancelled" else "Completed",
        )
    }
    val payRecord = mine.filter { it.transactionNo != null && !it.receiptDeleted }.map {
        mapOf(
            "TransactionNo" to it.transactionNo, "TransactionTime" to it.bookTime, "Amount" to money(it.fare),
            "PaidAmount" to money(it.fare), "ServiceType" to it.serviceName, "IsSuccess" to true, "Status" to "Paid",
        )
    }
    ok("Data" to listOfNotNull(("RideRecord" to rideRecord).takeIf { 1 in types }, ("PayRecord" to payRecord).takeIf { 2 in types }).toMap())
}

private fun orderOf(c: Call, phone: String): RideOrder? =
    rides(c).orders[c.str("JobID", "JobId")]?.takeIf { it.phone == phone && (it.finished || it.cancelled) && it.inHistory }

/** The statement of one ride in the history: its stations, driver, fare and rating. */
private fun statement(c: Call): Any = c.withMember { member ->
    val order = orderOf(c, member.phone) ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such ride")
    ok("Data" to mapOf(
        "RouteStation" to listOf(mapOf("Type" to 1, "GISGeocode" to place(c, order.from))) +
            order.stops.map { mapOf("Type" to 3, "GISGeocode" to place(c, it)) } + listOf(mapOf("Type" to 2, "GISGeocode" to place(c, order.to))),
        "ServiceType" to order.serviceType, "ServiceName" to order.serviceName, "BookTime" to order.bookTime,
        "ActualAmount" to order.fare, "DriverBody" to driverBody(c, member.phone, order.driver), "Rate" to order.rate,
        "CanRate" to (order.finished && order.rate == null), "IsReserve" to order.reserved, "IsSuccess" to order.finished,
        "StatusText" to if (order.cancelled) "Cancelled" else "Completed", "DataSource" to 0,
    ))
}

private fun deleteRide(c: Call): Any = c.withMember { member ->
    val order = orderOf(c, member.phone) ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such ride")
    order.inHistory = false
    ok()
}

private fun paidOrder(c: Call, phone: String): RideOrder? =
    rides(c).orders.values.firstOrNull { it.phone == phone && it.transactionNo != null && it.transactionNo == c.str("TransactionNo") && !it.receiptDeleted }

/** The receipt of one payment: the service, when, and what was paid. */
private fun receipt(c: Call): Any = c.withMember { member ->
    val order = paidOrder(c, member.phone) ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such payment")
    ok("Data" to mapOf(
        "ServiceType" to order.serviceType, "ServiceName" to order.serviceName, "BookTime" to order.bookTime,
        "ActualAmount" to order.fare, "ServiceStatus" to "Paid", "IsReserve" to order.reserved,
        "PaymentBody" to mapOf("Title" to "Payment", "ActualPrice" to order.fare,
            "PaymentDetails" to listOf(mapOf("Key" to "Fare", "Value" to money(order.fare)))),
    ))
}

private fun deleteReceipt(c: Call): Any = c.withMember { member ->
    val order = paidOrder(c, member.phone) ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such payment")
    order.receiptDeleted = true
    ok()
}

/** The providers, each with the member's status: 1 connected, 0 not yet. */
private fun expenseProviders(c: Call): Any = c.withMember { member ->
    val connected = rides(c).expenseConnected[member.phone].orEmpty()
    ok("Data" to mapOf("Providers" to rides(c).expenseProviders.map { mapOf("ProviderCode" to it, "Status" to if (it in connected) 1 else 0) }))
}

/** Sends an ended ride to a provider the server offers and the member connected. */
private fun uploadTrip(c: Call): Any = c.withOrder { member, order ->
    val provider = c.str("ProviderCode")
    when {
        provider !in rides(c).expenseProviders -> fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Unknown provider")
        provider !in rides(c).expenseConnected[member.phone].orEmpty() -> fail(ResultCode.FAIL, "Not connected to the provider")
        !order.finished -> fail(ResultCode.FAIL, "The ride has not ended")
        else -> {
            // Nothing is sent to the provider: the upload is only recorded on the order.
            order.expenseReportedTo = provider
            ok()
        }
    }
}
