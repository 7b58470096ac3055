package com._1c.g5.wiring;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Provider;

import java.lang.annotation.Annotation;

import org.eclipse.core.runtime.Plugin;

/**
 * Stand-in for the host IDE: a Guice module of a plug-in that can bind a type to the host's OSGi
 * service of that type.
 */
public abstract class AbstractServiceAwareModule
    implements Module
{
    private final Plugin plugin;
    private Binder binder;

    protected AbstractServiceAwareModule(Plugin plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public void configure(Binder binder)
    {
        this.binder = binder;
        ServiceAccess.context = plugin.getBundle().getBundleContext();
        doConfigure();
    }

    protected abstract void doConfigure();

    protected <T> ServiceBinding<T> bind(Class<T> type)
    {
        return new ServiceBinding<>(type);
    }

    /**
     * The binding of one type: to the host's service, or to the type itself in a scope.
     */
    protected final class ServiceBinding<T>
    {
        private final Class<T> type;

        private ServiceBinding(Class<T> type)
        {
            this.type = type;
        }

        /**
         * The service is looked up on each injection, so a service that the host has not
         * registered fails where it is needed.
         */
        public void toService()
        {
            binder.bind(type).toProvider((Provider<T>)() -> ServiceAccess.get(type));
        }

        public void in(Class<? extends Annotation> scope)
        {
            binder.bind(type).in(scope);
        }
    }
}
