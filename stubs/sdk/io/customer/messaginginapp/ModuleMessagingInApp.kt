// Stand-in for the Customer.io in-app messaging module (see io.customer.sdk.CustomerIO): no
// in-app message server is reached, so no message is ever shown.
package io.customer.messaginginapp

import io.customer.sdk.module.CustomerIOModule

class ModuleMessagingInApp(val organizationId: String) : CustomerIOModule {
    override val moduleName: String = "MessagingInApp"

    override fun initialize() {}
}
