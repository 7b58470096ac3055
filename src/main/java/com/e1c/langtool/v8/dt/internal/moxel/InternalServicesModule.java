/*
 * Binds the moxel V8 exporter, V8 importer and XML exporter extensions as Guice singletons, so
 * each injection within one injector shares a single instance of each. Unlike the external module,
 * these classes are constructed by the injector itself.
 */
package com.e1c.langtool.v8.dt.internal.moxel;

import com._1c.g5.wiring.AbstractServiceAwareModule;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.extension.MoxelV8ExporterExtension;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.extension.MoxelV8ImporterExtension;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.xml.extension.MoxelXmlExporterExtension;
import com.google.inject.Singleton;

import org.eclipse.core.runtime.Plugin;

@SuppressWarnings("restriction")
public class InternalServicesModule
    extends AbstractServiceAwareModule
{

    public InternalServicesModule(Plugin plugin)
    {
        super(plugin);
    }

    @Override
    protected void doConfigure()
    {
        bind(MoxelV8ExporterExtension.class).in(Singleton.class);
        bind(MoxelV8ImporterExtension.class).in(Singleton.class);
        bind(MoxelXmlExporterExtension.class).in(Singleton.class);
    }

}
