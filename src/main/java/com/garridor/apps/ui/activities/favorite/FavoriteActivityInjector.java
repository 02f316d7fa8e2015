/*
 * Each setter writes straight into the activity's field, so that field must stay reachable from
 * this package.
 */
package com.garridor.apps.ui.activities.favorite;

/**
 * Sets the fields of FavoriteActivity that its subcomponent injects.
 */
public final class FavoriteActivityInjector {
    private FavoriteActivityInjector() {
    }

    public static void injectPresenter(FavoriteActivity instance, FavoritePresenter presenter) {
        instance.mPresenter = presenter;
    }
}
