/*
 * Builds a UserRepositoryImpl by wiring a local source over a shared UserDAO, an Apollo-backed
 * remote source and a notification helper. It also offers two static helpers that act on an
 * existing repository. The DAO is created once and then reused by later calls. The Apollo client
 * gets a token interactor that looks up UserTokenInteractorImpl.instance on every call.
 */
package ai.moises.data.repository.userrepository

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.dao.UserDAO
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.support.AppSupport
import ai.moises.domain.interactor.usertoken.UserTokenInteractor

abstract class UserRepositoryFactory {
    companion object {
        fun createRepository(context: Context): UserRepositoryImpl {
            var userDao = UserDAO.instance
            if (userDao == null) {
                // The application context keeps the long-lived DAO from holding on to an Activity.
                val applicationContext = context.applicationContext
                userDao = UserDAO(applicationContext)
                UserDAO.instance = userDao
            }
            val userLocalSource = ai.moises.data.repository.userrepository.UserLocalDataSourceImpl(userDao)
            // The token interactor is made after this repository, so the client reaches it when it runs.
            val apolloManager = ApolloManager(context, object : UserTokenInteractor {
                // Returns null while no interactor instance exists yet.
                override fun getCurrentUserToken() = UserTokenInteractorImpl.instance?.getCurrentUserToken()
                override suspend fun refreshCurrentUserToken() = UserTokenInteractorImpl.instance?.refreshCurrentUserToken()
            })
            val userRemoteSource = ai.moises.data.service.remote.user.UserRemoteServiceImpl(apolloManager)
            val userFirebaseSource = ai.moises.data.service.remote.user.UserFirebaseRemoteService()
            // Remote calls in UserRemoteDataSourceImpl switch to this dispatcher through
            // withContext.
            val dispatcher = Dispatchers.IO
            val remoteSources = ai.moises.data.repository.userrepository.UserRemoteDataSourceImpl(
                userRemoteService = userRemoteSource,
                firebaseRemoteService = userFirebaseSource,
                dispatcher = dispatcher
            )
            val notificationUtils = NotificationUtils(context)
            return UserRepositoryImpl(userLocalSource, remoteSources, notificationUtils, AppSupport(22))
        }

        suspend fun refreshUser(userMarker: UserMarker) = userMarker.refreshUser(false)

        suspend fun sendEmailValidation(userMarker: UserMarker) {
            // Runs on the IO dispatcher. The cast throws ClassCastException when the marker is not
            // a UserRepositoryImpl.
            withContext(Dispatchers.IO) {
                (userMarker as UserRepositoryImpl).sendUserEmailValidationBlock()
            }
        }
    }
}
