/*
 * Carries an optional query text and a type tag; as a query provider it returns that text and
 * binds nothing. toString shows the text only for type 6, and w throws a JsonIOException carrying
 * the text for every type.
 */
package app.billing

import com.google.gson.JsonIOException
import sqlite.QueryProvider
import sqlite.QueryStatement

class SqlQuery : com.google.gson.internal.g<Any>, QueryProvider {

    @JvmField
    val type: Int

    @JvmField
    var queryText: String?

    constructor(
        i: Int,
    ) {
        type = i
        queryText = null
    }

    constructor(
        str: String,
    ) {
        type = 5
        queryText = str
    }

    /**
     * Unlike the single-string constructor, which fixes type 5, this one keeps the caller's type
     * and allows null text.
     */
    constructor(
        str: String?,
        fallbackType: Int,
    ) {
        type = fallbackType
        queryText = str
    }

    override fun bindStatement(statement: QueryStatement) = Unit

    override fun getQuery() = queryText

    override fun toString(): String {
        return when (type) {
            CORE_STRING -> {
                queryText.toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    private companion object {
        private const val CORE_STRING = 6
    }

    override fun w(): Any {
        when (type) {
            3 -> throw JsonIOException(queryText)
            else -> throw JsonIOException(queryText)
        }
    }

}
