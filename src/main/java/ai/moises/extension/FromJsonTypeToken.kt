/*
 * Subclassing TypeToken lets Gson read the captured type argument, here Any.
 */
package ai.moises.extension

import com.google.gson.reflect.TypeToken

class FromJsonTypeToken : TypeToken<Any>()
