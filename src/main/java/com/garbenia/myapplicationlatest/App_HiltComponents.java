/*
 * Declares the app's injection component tree as nested Dagger types, with SingletonC as the root
 * @Component. Each *BuilderModule names a child subcomponent and binds its specific Builder to the
 * general builder interface that Hilt's component managers ask for. The tree runs from SingletonC
 * to ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from
 * ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. A binding installed
 * in one component is visible to it and its descendants only, so where a module sits decides who
 * can inject it.
 */
package com.garbenia.myapplicationlatest;

import com.android.premium.di.LocalDatabaseModule;
import com.android.premium.di.SubscriptionRepositoryModule;
import com.android.premium.viewmodels.PremiumViewModel_HiltModules;
import com.android.premium.viewmodels.SubscriptionViewModel_HiltModules;
import com.garbenia.myapplicationlatest.di.AppModule;
import com.garbenia.myapplicationlatest.di.HomeActivityModule;
import com.garbenia.myapplicationlatest.ui.MainActivity_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel_HiltModules;
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel_HiltModules;
import com.garbenia.myapplicationlatest.ui.gallery.GalleryFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.gallery.fragments.appfragment.AppsFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.gallery.fragments.audiofragment.AudiosFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.gallery.fragments.contactfragment.ContactsFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.gallery.fragments.filesfragment.FilesFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment.PhotosFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.gallery.fragments.videofragment.VideosFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.history.HistoryFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.history.fragment.AppsHistoryFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.history.fragment.AudiosHistoryFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.history.fragment.ContactsHistoryFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.history.fragment.FilesHistoryFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.history.fragment.ImagesHistoryFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.history.fragment.VideosHistoryFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.home.HomeFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.permissions.PermissionsActivity_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.premium.PremiumActivity_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.receive.ReceiveFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.selection.SelectionFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.send.SendFragment_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.splash.PremiumIntroActivity_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.splash.SplashLauncherActivity_GeneratedInjector;
import com.garbenia.myapplicationlatest.ui.transfer_result.TransferResultFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested types
   * matter.
   */
  private App_HiltComponents() {
  }

  /**
   * Listing ActivityRetainedC as a subcomponent lets any component that installs this module
   * create it; SingletonC installs it, so ActivityRetainedC becomes its child.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete ActivityRetainedC.Builder as ActivityRetainedComponentBuilder, which
     * SingletonC hands out through its builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is created from, and inherits the bindings
   * of, an activity-retained component.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC's ActivityComponentBuilderEntryPoint returns this binding; without it
     * Dagger could not satisfy that entry point.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so service components hang directly off the root and skip the
   * activity levels.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Backs the ServiceComponentBuilder that SingletonC exposes through ServiceComponentManager's
     * entry point.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC beside the view model key modules, so ViewModelC is a child of
   * the retained component, not of ActivityC.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Hilt's view model factory uses this builder to create a new ViewModelC for each view model
     * it is asked for.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component, so fragments
   * see activity bindings.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Served through ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so plain views get an activity-level component without fragment
   * bindings.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views inside fragments get a child of the fragment component.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Served through FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * HomeActivityModule's bindings are visible in this activity component and in the fragment and
   * view components below it. They are not visible in ViewModelC, which is a sibling branch under
   * ActivityRetainedC. Each *_GeneratedInjector interface adds a members-injection method for one
   * activity type, and the entry points let activities fetch the default view model factories and
   * the fragment and view component builders.
   */
  @Subcomponent(
      modules =  {
          HomeActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      PermissionsActivity_GeneratedInjector,
      PremiumActivity_GeneratedInjector,
      PremiumIntroActivity_GeneratedInjector,
      SplashLauncherActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder; ActivityCBuilderModule binds it to ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the KeyModule of each listed view model, and each of these puts a true entry under the
   * view model's class into the key set that activities read. A view model whose KeyModule is
   * missing here still has its binding in ViewModelC, but it is absent from that key set.
   */
  @Subcomponent(
      modules =  {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BackupDataViewModel_HiltModules.KeyModule.class,
          DataViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          PremiumViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The BindsModule of each view model puts the instance into the class-keyed map here, and
   * HiltViewModelFactory reads that map through ViewModelFactoriesEntryPoint.
   * SubscriptionRepositoryModule is installed only here, so its bindings reach view model
   * constructors but not activities or fragments.
   */
  @Subcomponent(
      modules =  {
          BackupDataViewModel_HiltModules.BindsModule.class,
          DataViewModel_HiltModules.BindsModule.class,
          PremiumViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          SubscriptionRepositoryModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Each fragment injector interface adds one members-injection method, and fragments reach
   * activity, retained and singleton bindings through the parent chain. FragmentEntryPoint gives
   * fragments the default view model factory.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements GalleryFragment_GeneratedInjector,
      AppsFragment_GeneratedInjector,
      AudiosFragment_GeneratedInjector,
      ContactsFragment_GeneratedInjector,
      FilesFragment_GeneratedInjector,
      PhotosFragment_GeneratedInjector,
      VideosFragment_GeneratedInjector,
      HistoryFragment_GeneratedInjector,
      AppsHistoryFragment_GeneratedInjector,
      AudiosHistoryFragment_GeneratedInjector,
      ContactsHistoryFragment_GeneratedInjector,
      FilesHistoryFragment_GeneratedInjector,
      ImagesHistoryFragment_GeneratedInjector,
      VideosHistoryFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      ReceiveFragment_GeneratedInjector,
      SelectionFragment_GeneratedInjector,
      SendFragment_GeneratedInjector,
      TransferResultFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installs no modules and implements no injector interfaces, so it exposes only bindings
   * inherited from ActivityC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Differs from ViewC only in its parent: it sits under FragmentC, so fragment bindings are also
   * visible here.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Built straight from SingletonC with no modules, so services see only singleton-level bindings,
   * never activity or fragment ones.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules =  {
          ApplicationContextModule.class,
          AppModule.class,
          LocalDatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
