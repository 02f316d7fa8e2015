/*
 * Application that builds DaggerAppComponent as its injector; preferences is lateinit, so reading
 * it before injection throws.
 */
package com.garridor.apps

import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.di.component.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class MyApplication : DaggerApplication() {

    lateinit var preferences: PreferencesHelper

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.builder().setApplication(this).build()
}
