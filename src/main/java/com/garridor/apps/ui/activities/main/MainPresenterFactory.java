/*
 * Supplies a MainPresenter on demand: every get() reads all five providers afresh and hands the
 * values to MainModule.providePresenter. That method returns a new MainPresenter each time, so two
 * gets give two presenters.
 */
package com.garridor.apps.ui.activities.main;

import android.content.Context;

import com.garridor.apps.data.PreferencesHelper;
import com.garridor.apps.data.domain.sentences.SentencesUseCase;
import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class MainPresenterFactory {
    private MainPresenterFactory() {
    }

    public static Provider<MainPresenter> create(MainModule module, Provider<MainActivity> activity,
            Provider<Context> context, Provider<Router> router,
            Provider<SentencesUseCase> useCase, Provider<PreferencesHelper> preferences) {
        return () -> module.providePresenter(activity.get(), context.get(), router.get(), useCase.get(), preferences.get());
    }
}
