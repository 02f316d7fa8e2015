/*
 * Builds the app's object graph. A root component holds memoised providers for context,
 * preferences, SQLite helper, database, network stack, API service and repository. It also holds
 * one subcomponent per activity that supplies that activity's router and presenter. The builder
 * takes the Application, and the constructor then wires every root provider in dependency order.
 * When MyApplication is injected it receives a DispatchingAndroidInjector whose map routes each of
 * six activity classes to a factory for its subcomponent. The subcomponents are inner classes, so
 * they share the root's single PreferencesHelper, context, database and repository, while their
 * own router and presenter are kept per subcomponent.
 */
package com.garridor.apps.di.component;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.garridor.apps.AppInjector;
import com.garridor.apps.MyApplication;
import com.garridor.apps.data.PreferencesHelper;
import com.garridor.apps.data.domain.sentences.SentencesUseCase;
import com.garridor.apps.data.domain.sentences.UseCaseFactory;
import com.garridor.apps.data.source.DataSource;
import com.garridor.apps.data.source.DataSourceFactory;
import com.garridor.apps.data.source.api.ApiService;
import com.garridor.apps.data.source.local.AppDatabase;
import com.garridor.apps.data.source.remote.Repository;
import com.garridor.apps.di.module.ApiServiceModule;
import com.garridor.apps.di.module.AppModule;
import com.garridor.apps.di.module.ContextModule;
import com.garridor.apps.di.module.DatabaseModule;
import com.garridor.apps.di.module.DetailSubcomponent;
import com.garridor.apps.di.module.FavoriteSubcomponent;
import com.garridor.apps.di.module.GsonModule;
import com.garridor.apps.di.module.LanguageSubcomponent;
import com.garridor.apps.di.module.LoggingModule;
import com.garridor.apps.di.module.MainSubcomponent;
import com.garridor.apps.di.module.NetworkModule;
import com.garridor.apps.di.module.OkHttpModule;
import com.garridor.apps.di.module.PreferencesHelperModule;
import com.garridor.apps.di.module.PremiumSubcomponent;
import com.garridor.apps.di.module.RepositoryModule;
import com.garridor.apps.di.module.RetrofitModule;
import com.garridor.apps.di.module.SqliteHelperModule;
import com.garridor.apps.di.module.ToolsSubcomponent;
import com.garridor.apps.navigation.routing.Router;
import com.garridor.apps.ui.activities.detail.DetailActivity;
import com.garridor.apps.ui.activities.detail.DetailActivityInjector;
import com.garridor.apps.ui.activities.detail.DetailModule;
import com.garridor.apps.ui.activities.detail.DetailPresenter;
import com.garridor.apps.ui.activities.detail.DetailPresenterFactory;
import com.garridor.apps.ui.activities.detail.DetailPresenterModule;
import com.garridor.apps.ui.activities.favorite.FavoriteActivity;
import com.garridor.apps.ui.activities.favorite.FavoriteActivityInjector;
import com.garridor.apps.ui.activities.favorite.FavoriteModule;
import com.garridor.apps.ui.activities.favorite.FavoritePresenter;
import com.garridor.apps.ui.activities.favorite.FavoritePresenterFactory;
import com.garridor.apps.ui.activities.favorite.FavoritePresenterModule;
import com.garridor.apps.ui.activities.language.LanguageActivity;
import com.garridor.apps.ui.activities.language.LanguageActivityInjector;
import com.garridor.apps.ui.activities.language.LanguageModule;
import com.garridor.apps.ui.activities.language.LanguagePresenter;
import com.garridor.apps.ui.activities.language.LanguagePresenterFactory;
import com.garridor.apps.ui.activities.language.LanguagePresenterModule;
import com.garridor.apps.ui.activities.main.MainActivity;
import com.garridor.apps.ui.activities.main.MainActivityInjector;
import com.garridor.apps.ui.activities.main.MainModule;
import com.garridor.apps.ui.activities.main.MainPresenter;
import com.garridor.apps.ui.activities.main.MainPresenterFactory;
import com.garridor.apps.ui.activities.main.MainPresenterModule;
import com.garridor.apps.ui.activities.premium.PremiumActivity;
import com.garridor.apps.ui.activities.premium.PremiumActivityInjector;
import com.garridor.apps.ui.activities.premium.PremiumModule;
import com.garridor.apps.ui.activities.premium.PremiumPresenter;
import com.garridor.apps.ui.activities.premium.PremiumPresenterFactory;
import com.garridor.apps.ui.activities.premium.PremiumPresenterModule;
import com.garridor.apps.ui.activities.tools.ToolsActivity;
import com.garridor.apps.ui.activities.tools.ToolsActivityInjector;
import com.garridor.apps.ui.activities.tools.ToolsActivityModule;
import com.garridor.apps.ui.activities.tools.ToolsPresenter;
import com.garridor.apps.ui.activities.tools.ToolsPresenterFactory;
import com.garridor.apps.ui.activities.tools.ToolsPresenterModule;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Root component for the app. Every Provider field below is assigned once, inside initialize,
 * which only the constructor calls. The inner subcomponent classes read these fields directly
 * rather than through copies.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Holds the Application passed to the builder; InstanceFactory returns that same object on
     * every get().
     */
    private Provider<Application> application;

    private Provider<Context> context;

    private Provider<PreferencesHelper> preferencesHelper;

    private Provider<SQLiteOpenHelper> sqliteOpenHelper;

    private Provider<AppDatabase> database;

    private Provider<HttpLoggingInterceptor> loggingInterceptor;

    private Provider<OkHttpClient.Builder> okHttpBuilder;

    private Provider<Gson> gson;

    private Provider<Retrofit> retrofit;

    private Provider<ApiService> apiService;

    private Provider<Repository> repository;

    /**
     * This field and the five after it are not memoised: each get() yields a new factory object.
     * The factory classes have no fields of their own, so separate copies behave alike.
     */
    private Provider<LanguageSubcomponent.LanguageSubcomponentBuilder> languageSubcomponentFactory;

    private Provider<MainSubcomponent.MainSubcomponentBuilder> mainSubcomponentFactory;

    private Provider<DetailSubcomponent.DetailSubcomponentBuilder> detailSubcomponentFactory;

    private Provider<ToolsSubcomponent.ToolsSubcomponentBuilder> toolsSubcomponentFactory;

    private Provider<FavoriteSubcomponent.FavoriteSubcomponentBuilder> favoriteSubcomponentFactory;

    private Provider<PremiumSubcomponent.PremiumSubcomponentBuilder> premiumSubcomponentFactory;

    /**
     * Private, so callers must go through builder(), which guarantees a non-null Application and
     * fresh module instances.
     */
    private DaggerAppComponent(
        AppModule appModuleParam,
        NetworkModule networkModuleParam,
        Application applicationParam
    ) {
        initialize(appModuleParam, networkModuleParam, applicationParam);

    }

    /**
     * Call setApplication before build; otherwise build fails its requirement check.
     */
    public static AppComponent.AppComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Returns a new DispatchingAndroidInjector on each call, over a freshly built class-keyed
     * activity map and an empty second map. For example, when a ToolsActivity is injected, the
     * ToolsActivity.class key yields toolsSubcomponentFactory. Its get() gives a new
     * ToolsSubcomponentFactory, whose create returns a new ToolsSubcomponentImpl that then injects
     * the activity. This method runs on every application or activity injection, so the injector
     * objects are not reused, though the providers inside them are the same root fields.
     */
    private DispatchingAndroidInjector<Object> dispatchingInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
    }

    /**
     * The six subcomponent factory providers come first because they read nothing. The rest follow
     * in dependency order, because each factory call takes the current value of the fields passed
     * to it. A field still unassigned at that point would be passed as null.
     */
    private void initialize(final AppModule appModuleParam,
                            final NetworkModule networkModuleParam,
                            final Application applicationParam
    ) {
        this.languageSubcomponentFactory = new Provider<LanguageSubcomponent.LanguageSubcomponentBuilder>() {
            @Override
            public LanguageSubcomponent.LanguageSubcomponentBuilder get() {
                return new LanguageSubcomponentFactory();
            }
        };
        this.mainSubcomponentFactory = new Provider<MainSubcomponent.MainSubcomponentBuilder>() {
            @Override
            public MainSubcomponent.MainSubcomponentBuilder get() {
                return new MainSubcomponentFactory();
            }
        };
        this.detailSubcomponentFactory = new Provider<DetailSubcomponent.DetailSubcomponentBuilder>() {
            @Override
            public DetailSubcomponent.DetailSubcomponentBuilder get() {
                return new DetailSubcomponentFactory();
            }
        };
        this.toolsSubcomponentFactory = new Provider<ToolsSubcomponent.ToolsSubcomponentBuilder>() {
            @Override
            public ToolsSubcomponent.ToolsSubcomponentBuilder get() {
                return new ToolsSubcomponentFactory();
            }
        };
        this.favoriteSubcomponentFactory = new Provider<FavoriteSubcomponent.FavoriteSubcomponentBuilder>() {
            @Override
            public FavoriteSubcomponent.FavoriteSubcomponentBuilder get() {
                return new FavoriteSubcomponentFactory();
            }
        };
        this.premiumSubcomponentFactory = new Provider<PremiumSubcomponent.PremiumSubcomponentBuilder>() {
            @Override
            public PremiumSubcomponent.PremiumSubcomponentBuilder get() {
                return new PremiumSubcomponentFactory();
            }
        };
        // Must be assigned before context, which is built from it.
        this.application = InstanceFactory.create(applicationParam);
        // DoubleCheck memoises the module's provider, so context, preferencesHelper, database and
        // the network objects below are each created once, on first get(), and then shared by this
        // component and all activity subcomponents.
        this.context = DoubleCheck.provider(ContextModule.provideContext(appModuleParam, application));
        // preferencesHelper and sqliteOpenHelper both take context, and database takes
        // sqliteOpenHelper, so these three lines keep that order after the context line.
        this.preferencesHelper = DoubleCheck.provider(PreferencesHelperModule.providePreferencesHelper(appModuleParam, context));
        this.sqliteOpenHelper = DoubleCheck.provider(SqliteHelperModule.provideSqliteOpenHelper(appModuleParam, context));
        this.database = DoubleCheck.provider(DatabaseModule.provideDatabase(appModuleParam, sqliteOpenHelper));
        // The logging interceptor and Gson depend only on the network module. The OkHttp builder
        // is built on the interceptor, so it must follow it.
        this.loggingInterceptor = DoubleCheck.provider(LoggingModule.provideLoggingInterceptor(networkModuleParam));
        this.okHttpBuilder = DoubleCheck.provider(OkHttpModule.provideOkHttpBuilder(networkModuleParam, loggingInterceptor));
        this.gson = DoubleCheck.provider(GsonModule.provideGson(networkModuleParam));
        // Retrofit needs the OkHttp builder, Gson and the PreferencesHelper, so
        // those three must be assigned above this line.
        this.retrofit = DoubleCheck.provider(RetrofitModule.provideRetrofit(networkModuleParam, okHttpBuilder, gson, preferencesHelper));
        // ApiService is derived from the Retrofit provider, and the repository combines it with
        // context and preferencesHelper. That is why these two lines come last.
        this.apiService = DoubleCheck.provider(ApiServiceModule.provideApiService(networkModuleParam, retrofit));
        this.repository = DoubleCheck.provider(RepositoryModule.provideRepository(appModuleParam, context, apiService, preferencesHelper));
    }

    /**
     * Sets the application's members: first the dispatching injector, which later serves activity
     * injection, then the shared PreferencesHelper. Calling preferencesHelper.get() here builds
     * that helper on first use if nothing has done so yet.
     */
    private MyApplication injectMyApplication(MyApplication instance) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingInjector());
        AppInjector.injectPreferences(instance, preferencesHelper.get());

        return instance;
    }

    // Maps each activity class to the factory of its injector subcomponent.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
        // The expected size of 6 matches the six put calls. The raw Provider casts are needed
        // because a Provider of a subcomponent builder type is not a
        // Provider<AndroidInjector.Factory<?>> under Java generics. They rely on each builder
        // acting as the factory for the activity class it is keyed under.
        // ImmutableMap.Builder.build throws IllegalArgumentException if a key is put twice, so a
        // new activity needs its own distinct class key.
        return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(6).put(LanguageActivity.class, (Provider) languageSubcomponentFactory).put(MainActivity.class, (Provider) mainSubcomponentFactory).put(DetailActivity.class, (Provider) detailSubcomponentFactory).put(ToolsActivity.class, (Provider) toolsSubcomponentFactory).put(FavoriteActivity.class, (Provider) favoriteSubcomponentFactory).put(PremiumActivity.class, (Provider) premiumSubcomponentFactory).build();
    }

    /**
     * Entry point for MyApplication; it delegates to injectMyApplication and ignores the returned
     * instance.
     */
    @Override
    public void inject(MyApplication app) {
        injectMyApplication(app);
    }

    /**
     * Collects the one required input. There are no setters for AppModule or NetworkModule, so
     * build always creates both with their no-argument constructors.
     */
    private static final class Builder implements AppComponent.AppComponentBuilder {
        private Application application;

        @Override
        public Builder setApplication(Application applicationParam) {
            this.application = Preconditions.checkNotNull(applicationParam);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if setApplication was never called.
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAppComponent(new AppModule(), new NetworkModule(), application);
        }
    }

    /**
     * Each create call builds a fresh LanguageModule and subcomponent, so each LanguageActivity
     * instance gets its own router and presenter. A null activity throws NullPointerException.
     */
    private final class LanguageSubcomponentFactory implements LanguageSubcomponent.LanguageSubcomponentBuilder {
        @Override
        public LanguageSubcomponent create(LanguageActivity languageActivity) {
            Preconditions.checkNotNull(languageActivity);
            return new LanguageSubcomponentImpl(new LanguageModule(), languageActivity);
        }
    }

    /**
     * An inner (non-static) class, so it can read the enclosing component's preferencesHelper
     * provider. The router and presenter are memoised per subcomponent, which in practice means
     * per activity.
     */
    private final class LanguageSubcomponentImpl implements LanguageSubcomponent {
        private Provider<LanguageActivity> languageActivityProvider;

        private Provider<Router> languagePresenterModuleProvideLanguageRouterProvider;

        private Provider<LanguagePresenter> languagePresenterProvider;

        private LanguageSubcomponentImpl(LanguageModule languageModuleParam, LanguageActivity languageActivityParam) {
            initialize(languageModuleParam, languageActivityParam);

        }

        /**
         * The activity is wrapped first because both the router and the presenter providers read
         * it. The router provider must exist before the presenter provider, which receives it.
         * preferencesHelper here is the root component's shared field.
         */
        private void initialize(final LanguageModule languageModuleParam, final LanguageActivity languageActivityParam) {
            this.languageActivityProvider = InstanceFactory.create(languageActivityParam);
            this.languagePresenterModuleProvideLanguageRouterProvider =
                    DoubleCheck.provider(LanguagePresenterModule.create(languageModuleParam, languageActivityProvider));
            this.languagePresenterProvider =
                    DoubleCheck.provider(LanguagePresenterFactory.create(languageModuleParam, languageActivityProvider, languagePresenterModuleProvideLanguageRouterProvider, preferencesHelper));
        }

        @Override
        public void inject(LanguageActivity languageActivity) {
            injectLanguageActivity(languageActivity);
        }

        /**
         * Order: dispatching injector, then presenter, then PreferencesHelper. The first presenter
         * get() on this subcomponent builds it, and later gets return that same instance.
         */
        private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjector());
            LanguageActivityInjector.injectPresenter(instance, languagePresenterProvider.get());
            LanguageActivityInjector.injectPreferencesHelper(instance, preferencesHelper.get());

            return instance;
        }
    }

    /**
     * Same pattern as the language factory: a new MainModule and subcomponent for each
     * MainActivity, with a NullPointerException for a null activity.
     */
    private final class MainSubcomponentFactory implements MainSubcomponent.MainSubcomponentBuilder {
        @Override
        public MainSubcomponent create(MainActivity mainActivity) {
            Preconditions.checkNotNull(mainActivity);
            return new MainSubcomponentImpl(new MainModule(), mainActivity);
        }
    }

    /**
     * Adds a data-source and use-case chain alongside the router and presenter. Only the router
     * and presenter are wrapped in DoubleCheck; this subcomponent does no caching of the data
     * source or use case itself.
     */
    private final class MainSubcomponentImpl implements MainSubcomponent {
        private Provider<MainActivity> mainActivityProvider;

        private Provider<Router> mainPresenterModuleProvideMainRouterProvider;

        private Provider<DataSource> provideDataSourceProvider;

        private Provider<SentencesUseCase> provideUseCaseProvider;

        private Provider<MainPresenter> mainPresenterProvider;

        private MainSubcomponentImpl(MainModule mainModuleParam, MainActivity mainActivityParam) {
            initialize(mainModuleParam, mainActivityParam);

        }

        private void initialize(final MainModule mainModuleParam, final MainActivity mainActivityParam) {
            this.mainActivityProvider = InstanceFactory.create(mainActivityParam);
            this.mainPresenterModuleProvideMainRouterProvider =
                    DoubleCheck.provider(MainPresenterModule.create(mainModuleParam, mainActivityProvider));
            // Draws on the root's context, database and repository providers, which are single
            // instances app-wide. The data source provider itself belongs to this subcomponent.
            this.provideDataSourceProvider =
                    DataSourceFactory.create(context, database, repository);
            // Reads provideDataSourceProvider, so it must be assigned after that field.
            this.provideUseCaseProvider =
                    UseCaseFactory.create(provideDataSourceProvider);
            // The presenter needs the router and the use case providers assigned above. The
            // context and preferencesHelper it gets are the component-wide single instances.
            this.mainPresenterProvider =
                    DoubleCheck.provider(MainPresenterFactory.create(mainModuleParam, mainActivityProvider, context, mainPresenterModuleProvideMainRouterProvider, provideUseCaseProvider, preferencesHelper));
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        /**
         * Sets the dispatching injector, then the memoised presenter, then the shared
         * PreferencesHelper.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjector());
            MainActivityInjector.injectPresenter(instance, mainPresenterProvider.get());
            MainActivityInjector.injectPreferencesHelper(instance, preferencesHelper.get());

            return instance;
        }
    }

    /**
     * Creates a new DetailModule and subcomponent per DetailActivity; a null activity throws
     * NullPointerException.
     */
    private final class DetailSubcomponentFactory implements DetailSubcomponent.DetailSubcomponentBuilder {
        @Override
        public DetailSubcomponent create(DetailActivity detailActivity) {
            Preconditions.checkNotNull(detailActivity);
            return new DetailSubcomponentImpl(new DetailModule(), detailActivity);
        }
    }

    /**
     * The detail presenter is built from only the module, the activity and its router. No data
     * source, use case, context or preferences provider is wired into it.
     */
    private final class DetailSubcomponentImpl implements DetailSubcomponent {
        private Provider<DetailActivity> detailActivityProvider;

        private Provider<Router> detailPresenterModuleProvideDetailRouterProvider;

        private Provider<DetailPresenter> detailPresenterProvider;

        private DetailSubcomponentImpl(DetailModule detailModuleParam, DetailActivity detailActivityParam) {
            initialize(detailModuleParam, detailActivityParam);

        }

        /**
         * The activity is wrapped before the router, and the router before the presenter, because
         * each later provider takes the earlier one.
         */
        private void initialize(final DetailModule detailModuleParam, final DetailActivity detailActivityParam) {
            this.detailActivityProvider = InstanceFactory.create(detailActivityParam);
            this.detailPresenterModuleProvideDetailRouterProvider =
                    DoubleCheck.provider(DetailPresenterModule.create(detailModuleParam, detailActivityProvider));
            this.detailPresenterProvider =
                    DoubleCheck.provider(DetailPresenterFactory.create(detailModuleParam, detailActivityProvider, detailPresenterModuleProvideDetailRouterProvider));
        }

        @Override
        public void inject(DetailActivity detailActivity) {
            injectDetailActivity(detailActivity);
        }

        /**
         * The activity still receives the shared PreferencesHelper, even though its presenter is
         * not given one.
         */
        private DetailActivity injectDetailActivity(DetailActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjector());
            DetailActivityInjector.injectPresenter(instance, detailPresenterProvider.get());
            DetailActivityInjector.injectPreferencesHelper(instance, preferencesHelper.get());

            return instance;
        }
    }

    /**
     * Uses ToolsActivityModule as its module type; each call builds a new one together with a new
     * subcomponent. A null activity throws NullPointerException.
     */
    private final class ToolsSubcomponentFactory implements ToolsSubcomponent.ToolsSubcomponentBuilder {
        @Override
        public ToolsSubcomponent create(ToolsActivity toolsActivity) {
            Preconditions.checkNotNull(toolsActivity);
            return new ToolsSubcomponentImpl(new ToolsActivityModule(), toolsActivity);
        }
    }

    /**
     * Like the main subcomponent: the router and presenter are memoised per subcomponent, while
     * the data source and use case providers are not wrapped in DoubleCheck.
     */
    private final class ToolsSubcomponentImpl implements ToolsSubcomponent {
        private Provider<ToolsActivity> toolsActivityProvider;

        private Provider<Router> toolsPresenterModuleProvideToolsRouterProvider;

        private Provider<DataSource> provideDataSourceProvider;

        private Provider<SentencesUseCase> provideUseCaseProvider;

        private Provider<ToolsPresenter> toolsPresenterProvider;

        private ToolsSubcomponentImpl(ToolsActivityModule toolsActivityModuleParam,
                                      ToolsActivity toolsActivityParam) {
            initialize(toolsActivityModuleParam, toolsActivityParam);

        }

        /**
         * Same chain as the main subcomponent, except that the presenter receives no context. The
         * order is router, then data source, then use case, then presenter, each built from those
         * assigned before it.
         */
        private void initialize(final ToolsActivityModule toolsActivityModuleParam, final ToolsActivity toolsActivityParam) {
            this.toolsActivityProvider = InstanceFactory.create(toolsActivityParam);
            this.toolsPresenterModuleProvideToolsRouterProvider =
                    DoubleCheck.provider(ToolsPresenterModule.create(toolsActivityModuleParam, toolsActivityProvider));
            this.provideDataSourceProvider =
                    DataSourceFactory.create(context, database, repository);
            this.provideUseCaseProvider =
                    UseCaseFactory.create(provideDataSourceProvider);
            this.toolsPresenterProvider =
                    DoubleCheck.provider(ToolsPresenterFactory.create(toolsActivityModuleParam, toolsActivityProvider, toolsPresenterModuleProvideToolsRouterProvider, provideUseCaseProvider, preferencesHelper));
        }

        @Override
        public void inject(ToolsActivity toolsActivity) {
            injectToolsActivity(toolsActivity);
        }

        /**
         * Sets the dispatching injector, then the presenter, then the shared PreferencesHelper.
         */
        private ToolsActivity injectToolsActivity(ToolsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjector());
            ToolsActivityInjector.injectPresenter(instance, toolsPresenterProvider.get());
            ToolsActivityInjector.injectPreferencesHelper(instance, preferencesHelper.get());

            return instance;
        }
    }

    /**
     * Creates a new FavoriteModule and subcomponent per FavoriteActivity; a null activity throws
     * NullPointerException.
     */
    private final class FavoriteSubcomponentFactory implements FavoriteSubcomponent.FavoriteSubcomponentBuilder {
        @Override
        public FavoriteSubcomponent create(FavoriteActivity favoriteActivity) {
            Preconditions.checkNotNull(favoriteActivity);
            return new FavoriteSubcomponentImpl(new FavoriteModule(), favoriteActivity);
        }
    }

    private final class FavoriteSubcomponentImpl implements FavoriteSubcomponent {
        private Provider<FavoriteActivity> favoriteActivityProvider;

        private Provider<Router> favoritePresenterModuleProvideFavoriteRouterProvider;

        private Provider<DataSource> provideDataSourceProvider;

        private Provider<SentencesUseCase> provideUseCaseProvider;

        private Provider<FavoritePresenter> favoritePresenterProvider;

        private FavoriteSubcomponentImpl(FavoriteModule favoriteModuleParam,
                                         FavoriteActivity favoriteActivityParam) {
            initialize(favoriteModuleParam, favoriteActivityParam);

        }

        /**
         * Router first, then the data source and use case chain, then the presenter. The presenter
         * takes the router, the use case and the root's PreferencesHelper provider.
         */
        private void initialize(final FavoriteModule favoriteModuleParam, final FavoriteActivity favoriteActivityParam) {
            this.favoriteActivityProvider = InstanceFactory.create(favoriteActivityParam);
            this.favoritePresenterModuleProvideFavoriteRouterProvider = DoubleCheck.provider(FavoritePresenterModule.create(favoriteModuleParam, favoriteActivityProvider));
            this.provideDataSourceProvider =
                    DataSourceFactory.create(context, database, repository);
            this.provideUseCaseProvider =
                    UseCaseFactory.create(provideDataSourceProvider);
            this.favoritePresenterProvider =
                    DoubleCheck.provider(FavoritePresenterFactory.create(favoriteModuleParam, favoriteActivityProvider, favoritePresenterModuleProvideFavoriteRouterProvider, provideUseCaseProvider, preferencesHelper));
        }

        @Override
        public void inject(FavoriteActivity favoriteActivity) {
            injectFavoriteActivity(favoriteActivity);
        }

        /**
         * Only the dispatching injector and the presenter are set here. FavoriteActivity is given
         * no PreferencesHelper directly; its presenter receives one through its factory.
         */
        private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjector());
            FavoriteActivityInjector.injectPresenter(instance, favoritePresenterProvider.get());

            return instance;
        }
    }

    /**
     * Creates a new PremiumModule and subcomponent per PremiumActivity; a null activity throws
     * NullPointerException.
     */
    private final class PremiumSubcomponentFactory implements PremiumSubcomponent.PremiumSubcomponentBuilder {
        @Override
        public PremiumSubcomponent create(PremiumActivity premiumActivity) {
            Preconditions.checkNotNull(premiumActivity);
            return new PremiumSubcomponentImpl(new PremiumModule(), premiumActivity);
        }
    }

    /**
     * Same provider set as the tools and favorite subcomponents. The router and presenter are
     * memoised per subcomponent, and the data source and use case are not.
     */
    private final class PremiumSubcomponentImpl implements PremiumSubcomponent {
        private Provider<PremiumActivity> premiumActivityProvider;

        private Provider<Router> premiumPresenterModuleProvidePremiumRouterProvider;

        private Provider<DataSource> provideDataSourceProvider;

        private Provider<SentencesUseCase> provideUseCaseProvider;

        private Provider<PremiumPresenter> premiumPresenterProvider;

        private PremiumSubcomponentImpl(PremiumModule premiumModuleParam,
                                        PremiumActivity premiumActivityParam) {
            initialize(premiumModuleParam, premiumActivityParam);

        }

        /**
         * Same order as the other data-backed subcomponents: activity, router, data source, use
         * case, presenter. Each later provider takes fields assigned above it.
         */
        private void initialize(final PremiumModule premiumModuleParam, final PremiumActivity premiumActivityParam) {
            this.premiumActivityProvider = InstanceFactory.create(premiumActivityParam);
            this.premiumPresenterModuleProvidePremiumRouterProvider = DoubleCheck.provider(PremiumPresenterModule.create(premiumModuleParam, premiumActivityProvider));
            this.provideDataSourceProvider = DataSourceFactory.create(context, database, repository);
            this.provideUseCaseProvider = UseCaseFactory.create(provideDataSourceProvider);
            this.premiumPresenterProvider = DoubleCheck.provider(PremiumPresenterFactory.create(premiumModuleParam, premiumActivityProvider, premiumPresenterModuleProvidePremiumRouterProvider, provideUseCaseProvider, preferencesHelper));
        }

        @Override
        public void inject(PremiumActivity premiumActivity) {
            injectPremiumActivity(premiumActivity);
        }

        /**
         * Sets the dispatching injector, then the memoised presenter, then the shared
         * PreferencesHelper.
         */
        private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjector());
            PremiumActivityInjector.injectPresenter(instance, premiumPresenterProvider.get());
            PremiumActivityInjector.injectPreferencesHelper(instance, preferencesHelper.get());

            return instance;
        }
    }
}
