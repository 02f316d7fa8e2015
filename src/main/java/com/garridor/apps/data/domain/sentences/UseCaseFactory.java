/*
 * Provider that builds a new SentencesUseCase on every get(), each around whatever DataSource its
 * own provider returns at that moment.
 */
package com.garridor.apps.data.domain.sentences;

import com.garridor.apps.data.source.DataSource;

import javax.inject.Provider;

public final class UseCaseFactory {
    private UseCaseFactory() {
    }

    public static Provider<SentencesUseCase> create(Provider<DataSource> dataSource) {
        return () -> new SentencesUseCase(dataSource.get());
    }
}
