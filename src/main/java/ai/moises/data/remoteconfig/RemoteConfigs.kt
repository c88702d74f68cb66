package ai.moises.data.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The remote config instance of the default Firebase app, the one FirebaseRemoteConfigClient sets up. */
fun getFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
