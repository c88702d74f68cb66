// Stand-in for the Customer.io SDK's module contract (see io.customer.sdk.CustomerIO).
package io.customer.sdk.module

interface CustomerIOModule {
    val moduleName: String

    fun initialize()
}
