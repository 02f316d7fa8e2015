package com.garridor.apps.navigation.base

import dagger.android.support.DaggerAppCompatActivity

/**
 * Every screen is injected by its subcomponent before onCreate goes on.
 */
abstract class BaseActivity : DaggerAppCompatActivity()
