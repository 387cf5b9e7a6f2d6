/*
 * Exception type for billing failures, with constructors for a message, a cause, both or neither.
 */
package com.pritetia.billing

/**
 * Billing exception
 */
class BillingException(
    message: String?,
    cause: Throwable?,
) : Exception(message, cause) {

    constructor(message: String) : this(message, null)

    constructor(cause: Throwable) : this(null, cause)

    constructor() : this(null, null)
}
