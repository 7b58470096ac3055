package com.e1c.langtool.v8.dt.internal.moxel;

import com.google.inject.Guice;
import com.google.inject.Injector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The Moxel plug-in's activator. It holds the running instance and builds the injector from the
 * host's services and the plug-in's own extensions.
 */
public class MoxelPlugin
    extends Plugin
{
    public static final String PLUGIN_ID = "com.e1c.langtool.v8.dt.moxel"; //$NON-NLS-1$

    private static MoxelPlugin plugin;

    private Injector injector;

    /**
     * Returns the running plug-in, or null before start and after stop.
     */
    public static MoxelPlugin getDefault()
    {
        return plugin;
    }

    public static void log(IStatus status)
    {
        plugin.getLog().log(status);
    }

    public static void logError(Throwable throwable)
    {
        log(createErrorStatus(throwable.getMessage(), throwable));
    }

    public static IStatus createErrorStatus(String message, Throwable throwable)
    {
        return new Status(IStatus.ERROR, PLUGIN_ID, 0, message, throwable);
    }

    public static IStatus createInfoStatus(String message)
    {
        return new Status(IStatus.INFO, PLUGIN_ID, 0, message, null);
    }

    public static IStatus createWarningStatus(String message)
    {
        return new Status(IStatus.WARNING, PLUGIN_ID, 0, message, null);
    }

    @Override
    public void start(BundleContext bundleContext) throws Exception
    {
        super.start(bundleContext);
        plugin = this;
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception
    {
        plugin = null;
        injector = null;
        super.stop(bundleContext);
    }

    /**
     * The injector is built on first use, when the host's services are registered.
     */
    public synchronized Injector getInjector()
    {
        if (injector == null)
            injector = Guice.createInjector(new ExternalDependenciesModule(this), new InternalServicesModule(this));

        return injector;
    }
}
