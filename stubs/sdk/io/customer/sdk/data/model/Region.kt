// Stand-in for the Customer.io SDK's data-centre region (see io.customer.sdk.CustomerIO).
package io.customer.sdk.data.model

enum class Region(val code: String) {
    US("us"),
    EU("eu"),
}
