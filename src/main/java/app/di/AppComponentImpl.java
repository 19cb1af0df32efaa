/*
 * Wires the app's object graph by hand on top of Dagger's provider helpers. The Factory checks its
 * arguments and builds the component, whose initialize step creates the app-level providers in
 * dependency order, wrapping the database, DAO, Retrofit client, remote source and context holder
 * in DoubleCheck so each yields one instance. injectWorker builds a repository from those shared
 * pieces plus fresh preference and repository objects. createFeatureComponent returns an inner
 * component that builds view-model providers from the outer providers and collects them into a
 * class-keyed map behind one ViewModelFactory provider.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.me.bui.wifieasy.data.local.db.AppDatabase;
import com.me.bui.wifieasy.ui.main.workers.WifiWorker;

import app.di.context.ContextHolder;
import app.di.context.ContextProvider;
import app.prefs.FirstLaunchPrefs;
import app.prefs.WiFiDatabase_Factory;
import app.wifi.repository.WiFiRepositoryImpl;
import app.wifi.repository.WiFiRepository_Factory;
import app.wifi.dao.WiFiDao;
import com.zennora.easy.app.data.remote.UpgradeRemoteSource;
import com.zennora.easy.app.data.remote.UpgradeRemoteSourceFactory;
import com.zennora.easy.app.data.repository.PreferencesSourceDecorator;
import com.zennora.easy.app.data.repository.PreferencesSourceFactory;
import com.zennora.easy.app.data.repository.UpgradeRepository;
import com.zennora.easy.app.data.repository.UpgradeRepositoryFactory;
import app.provider.Contract;
import app.di.viewmodel.MapFactoryProvider;
import app.di.viewmodel.ViewModelFactory;
import app.ui.nav.CompletionViewModel;
import app.ui.nav.CompletionViewModelFactory;
import app.ui.pager.WelcomeViewModel;
import app.ui.pager.WelcomeViewModelFactory;
import app.ui.placeholder.PlaceholderViewModel;
import app.ui.placeholder.PlaceholderViewModelFactory;
import app.ui.save.image.SaveImageViewModel;
import app.ui.save.image.SaveImageViewModelFactory;
import app.upgrade.UpgradeUseCase;
import app.upgrade.UpgradeUseCase_Factory;
import app.upgrade.UpgradeViewModel;
import app.upgrade.UpgradeViewModel_Factory;
import app.upgrade.settings.SettingsViewModel;
import app.upgrade.settings.SettingsViewModel_Factory;
import app.upgrade.version.VersionViewModel;
import app.upgrade.version.VersionViewModel_Factory;
import app.upgrade.wifilist.WifiListViewModel;
import app.upgrade.wifilist.WifiListViewModel_Factory;
import app.ui.share.dialog.WifiDialogViewModel;
import app.ui.share.dialog.WifiDialogViewModelFactory;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the app's providers once; each createFeatureComponent call adds the view-model providers.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Assigned in initialize; they are null until the constructor finishes.
     */
    public Provider<Context> contextProvider;

    public Provider<Application> applicationProvider;

    public Provider<AppDatabase> appDatabaseProvider;

    public Provider<WiFiDao> wifiDaoProvider;

    public Provider<FirstLaunchPrefs> firstLaunchPrefsProvider;

    public Provider<WiFiRepositoryImpl> wifiRepositoryProvider;

    public Provider<UpgradeRemoteSource> upgradeRemoteSourceProvider;

    public Provider<ContextHolder> contextHolderProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<UpgradeRepository> upgradeRepositoryProvider;

    /**
     * Kept for injectWorker, which builds FirstLaunchPrefs from it directly.
     */
    public final Context context;

    /**
     * Private, so instances come only from Factory.createAppComponent, which passes non-null
     * arguments.
     */
    private AppComponentImpl(AppModule appModuleParam, Application applicationParam, Context contextParam) {

        this.context = contextParam;
        initialize(appModuleParam, applicationParam, contextParam);
    }

    public static AppComponent.Factory factory() {
        return new Factory();
    }

    // Providers that are not already single-instance get wrapped in DoubleCheck
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final Application applicationParam, final Context contextParam) {
        // InstanceFactory returns the same given object on every get.
        this.contextProvider = InstanceFactory.create(contextParam);
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // DoubleCheck creates the database on the first get and returns that same instance after,
        // so all DAOs share one database.
        Provider databaseProvider = new DatabaseProvider(applicationProvider);
        if (!(databaseProvider instanceof DoubleCheck)) {
            databaseProvider = DoubleCheck.provider(databaseProvider);
        }
        this.appDatabaseProvider = databaseProvider;
        Provider daoProvider = new DaoProvider(databaseProvider);
        // The DAO provider wraps the already-wrapped database provider, so every DAO comes through
        // the same DoubleCheck instance.
        this.wifiDaoProvider = !(daoProvider instanceof DoubleCheck) ? DoubleCheck.provider(daoProvider) : daoProvider;
        // These two are not wrapped, so each get may build a new object; the repository factory
        // reads the shared DAO provider.
        this.firstLaunchPrefsProvider = new WiFiDatabase_Factory(contextProvider);
        this.wifiRepositoryProvider = new WiFiRepository_Factory(wifiDaoProvider);
        // Wrapped so the Retrofit client is built once, since RetrofitProvider builds a new one on
        // each get.
        Provider networkProvider = new RetrofitProvider(appModuleParam);
        if (!(networkProvider instanceof DoubleCheck)) {
            networkProvider = DoubleCheck.provider(networkProvider);
        }
        this.retrofitProvider = networkProvider;
        // Reads the wrapped Retrofit provider, so every remote source uses the same client.
        Provider remoteSourceProvider = new UpgradeRemoteSourceFactory(networkProvider);
        this.upgradeRemoteSourceProvider = !(remoteSourceProvider instanceof DoubleCheck) ? DoubleCheck.provider(remoteSourceProvider) : remoteSourceProvider;
        // Wrapped so one ContextHolder is shared by the repository factory and injectWorker.
        Provider contextHolderProvider = new ContextProvider(contextProvider);
        if (!(contextHolderProvider instanceof DoubleCheck)) {
            contextHolderProvider = DoubleCheck.provider(contextHolderProvider);
        }
        this.contextHolderProvider = contextHolderProvider;
        // This must run last, because it reads the four providers assigned above. The local
        // contextHolderProvider is the same object as the field this.contextHolderProvider.
        this.upgradeRepositoryProvider = new UpgradeRepositoryFactory((Provider) firstLaunchPrefsProvider, (Provider) wifiRepositoryProvider, (Provider) upgradeRemoteSourceProvider, contextHolderProvider);
    }

    @Override
    public void injectWorker(WifiWorker worker) {
        // Builds the repository directly instead of through upgradeRepositoryProvider. FirstLaunchPrefs and
        // WiFiRepositoryImpl are new on each call, while the DAO, remote source and ContextHolder
        // come from the wrapped providers.
        worker.repository = new UpgradeRepository(
                new FirstLaunchPrefs(context),
                new WiFiRepositoryImpl(wifiDaoProvider.get()),
                upgradeRemoteSourceProvider.get(),
                contextHolderProvider.get()
        );
    }

    @Override
    public Contract createFeatureComponent() {
        // Each call builds a new feature component with its own view-model providers and
        // ViewModelFactory; the app-level providers it reads are shared.
        return new FeatureComponentImpl();
    }

    /**
     * Does nothing; the application is already held by applicationProvider.
     */
    @Override
    public void attachApplication(Application application) {
    }

    public static final class Factory implements AppComponent.Factory {

        public AppComponent createAppComponent(Application applicationParam, Context contextParam) {
            // Both arguments throw NullPointerException with no message when null, before any
            // provider is built.
            if (applicationParam == null) {
                throw new NullPointerException();
            }
            if (contextParam == null) {
                throw new NullPointerException();
            }
            // Each component gets its own AppModule, which RetrofitProvider receives.
            return new AppComponentImpl(new AppModule(), applicationParam, contextParam);
        }
    }

    /**
     * An inner class, so its constructor reads the outer component's providers directly.
     */
    public final class FeatureComponentImpl implements Contract {
        public Provider<UpgradeViewModel> upgradeViewModelProvider;

        public Provider<WifiListViewModel> wifiListViewModelProvider;

        public Provider<WelcomeViewModel> welcomeViewModelProvider;

        public Provider<SettingsViewModel> settingsViewModelProvider;

        public Provider<PreferencesSourceDecorator> preferencesSourceProvider;

        public Provider<UpgradeUseCase> upgradeUseCaseProvider;

        public Provider<WifiDialogViewModel> wifiDialogViewModelProvider;

        public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;

        public Provider<ViewModelFactory> viewModelFactoryProvider;

        @SuppressWarnings("unchecked")
        private FeatureComponentImpl() {
            // Order matters: each provider is created before the factory that takes it, since the
            // factories receive the fields as they stand.
            this.preferencesSourceProvider = new PreferencesSourceFactory(firstLaunchPrefsProvider);
            this.welcomeViewModelProvider = new WelcomeViewModelFactory(preferencesSourceProvider);
            this.upgradeUseCaseProvider = new UpgradeUseCase_Factory(upgradeRepositoryProvider);
            this.upgradeViewModelProvider = new UpgradeViewModel_Factory(upgradeUseCaseProvider);
            this.wifiListViewModelProvider = new WifiListViewModel_Factory(upgradeRepositoryProvider);
            this.wifiDialogViewModelProvider = new WifiDialogViewModelFactory(upgradeRepositoryProvider);
            this.settingsViewModelProvider = new SettingsViewModel_Factory(upgradeRepositoryProvider);
            // The builder is sized for 9 entries, one per put below.
            MapProviderFactory.Builder mapBuilder = MapProviderFactory.builder(9);
            // The InstanceHolder entries are shared factory instances that take nothing from this
            // component.
            mapBuilder.put(CompletionViewModel.class, CompletionViewModelFactory.InstanceHolder.INSTANCE);
            mapBuilder.put(WelcomeViewModel.class, welcomeViewModelProvider);
            mapBuilder.put(UpgradeViewModel.class, upgradeViewModelProvider);
            mapBuilder.put(PlaceholderViewModel.class, PlaceholderViewModelFactory.InstanceHolder.INSTANCE);
            mapBuilder.put(WifiListViewModel.class, wifiListViewModelProvider);
            mapBuilder.put(WifiDialogViewModel.class, wifiDialogViewModelProvider);
            mapBuilder.put(SaveImageViewModel.class, SaveImageViewModelFactory.InstanceHolder.INSTANCE);
            mapBuilder.put(VersionViewModel.class, VersionViewModel_Factory.InstanceHolder.INSTANCE);
            mapBuilder.put(SettingsViewModel.class, settingsViewModelProvider);
            // The map is keyed by view-model class; MapFactoryProvider turns it into the
            // ViewModelFactory.
            this.viewModelProviderMap = mapBuilder.build();
            Provider viewModelFactory = new MapFactoryProvider(viewModelProviderMap);
            // Wrapped so each feature component hands out one ViewModelFactory.
            this.viewModelFactoryProvider = !(viewModelFactory instanceof DoubleCheck) ? DoubleCheck.provider(viewModelFactory) : viewModelFactory;
        }
    }
}
