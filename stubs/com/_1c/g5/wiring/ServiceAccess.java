package com._1c.g5.wiring;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Stand-in for the host IDE: gives the host's OSGi services to code that is not injected. It looks
 * them up in the bundle context of the plug-in whose module was configured last.
 */
public final class ServiceAccess
{
    static BundleContext context;

    private ServiceAccess()
    {
    }

    public static <T> T get(Class<T> type)
    {
        ServiceReference<T> reference = context.getServiceReference(type);
        return reference == null ? null : context.getService(reference);
    }
}
