/*
 * Creates every requested ViewModel by passing its Java class to d_2.g and casting the result. The
 * creation extras are never read.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
		@Suppress("UNCHECKED_CAST")
		return com.facebook.appevents.cloudbridge.d_2.g(modelClass.java) as T
	}
}
