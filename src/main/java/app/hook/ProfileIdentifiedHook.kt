/*
 * An in-app hook that carries one profile identifier string.
 */
package app.hook

import app.inapp.InAppHook

class ProfileIdentifiedHook(
    val identifier: String
) : InAppHook()
