/*
 * Declares the Dagger component tree for the app: a @Singleton ApplicationC at the root,
 * ActivityRetainedC and ServiceC under it, ActivityC under ActivityRetainedC, FragmentC and ViewC
 * under ActivityC, and ViewWithFragmentC under FragmentC. Each parent installs a small builder
 * module. That module's subcomponents attribute registers the child, and its @Binds method exposes
 * the child's Builder as the matching Hilt builder type, so the parent can create children when
 * asked. The injector interfaces on the components give the application, MainActivity,
 * SplashActivity and AccountKeyListFragment their injection methods. The five view-model modules
 * live at retained-activity scope.
 */
package com.talsalix.authenticator.app;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.talsalix.authenticator.MainActivity_GeneratedInjector;
import com.talsalix.authenticator.activity.SplashActivity_GeneratedInjector;
import com.talsalix.authenticator.data.DatabaseModule;
import com.talsalix.authenticator.fragment.newver.AccountKeyListFragment_GeneratedInjector;
import com.talsalix.authenticator.viewmodels.AddViewModel_HiltModule;
import com.talsalix.authenticator.viewmodels.HomeViewModel_HiltModule;
import com.talsalix.authenticator.viewmodels.ListKeyViewModel_HiltModule;
import com.talsalix.authenticator.viewmodels.MainViewModel_HiltModule;
import com.talsalix.authenticator.viewmodels.SplashViewModel_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a holder for the nested modules and components; the private constructor keeps it from being
 * instantiated.
 */
public final class GateApplication_HiltComponents {
  private GateApplication_HiltComponents() {
  }

  /**
   * Installed in FragmentC, so views created inside a fragment get a subcomponent that can see
   * fragment-level bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so plain views get their subcomponent from the activity, not from a
   * fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ApplicationC, so services hang directly off the application component and never
   * see activity bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC; fragments are children of their activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ApplicationC, making ActivityRetainedC the bridge between application and
   * activity scopes.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created from the retained component
   * rather than the application.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * No modules of its own; everything it can supply comes from FragmentC and the components above
   * it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Has no modules, so services only reach application-level bindings such as those from
   * DatabaseModule.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Implementing AccountKeyListFragment_GeneratedInjector gives that fragment its inject method
   * here. The entry-point interfaces let the framework pull the fragment view-model factory and
   * the ViewWithFragmentC builder out of this component.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.FragmentModule.class,
          GateApplication_HiltComponents.ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class}
  )
  public abstract static class FragmentC implements AccountKeyListFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          GateApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          GateApplication_HiltComponents.ServiceCBuilderModule.class}
  )
  public abstract static class ApplicationC implements GateApplication_GeneratedInjector, ApplicationComponent, HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * All five view-model modules sit here, so view-model dependencies resolve at a scope that
   * outlives a single activity instance. The entry point hands out ActivityC builders.
   */
  @Subcomponent(
      modules = {
          AddViewModel_HiltModule.class,
          GateApplication_HiltComponents.ActivityCBuilderModule.class,
          HomeViewModel_HiltModule.class,
          ListKeyViewModel_HiltModule.class,
          MainViewModel_HiltModule.class,
          SplashViewModel_HiltModule.class}
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects both MainActivity and SplashActivity, and creates FragmentC and ViewC children through
   * its two builder modules and entry points.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.ActivityModule.class,
          GateApplication_HiltComponents.FragmentCBuilderModule.class,
          GateApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class}
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }
}
