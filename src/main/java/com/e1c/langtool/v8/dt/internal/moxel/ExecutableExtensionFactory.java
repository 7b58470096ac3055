/*
 * Supplies the Guice-aware extension factory base with this plugin's bundle and injector, both
 * taken from the instance returned by MoxelPlugin.getDefault().
 */
package com.e1c.langtool.v8.dt.internal.moxel;

import com._1c.g5.wiring.AbstractGuiceAwareExecutableExtensionFactory;
import com.google.inject.Injector;

import org.osgi.framework.Bundle;

public class ExecutableExtensionFactory
    extends AbstractGuiceAwareExecutableExtensionFactory
{

    @Override
    protected Bundle getBundle()
    {
        return MoxelPlugin.getDefault().getBundle();
    }

    @Override
    protected Injector getInjector()
    {
        return MoxelPlugin.getDefault().getInjector();
    }

}
