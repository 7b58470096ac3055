/*
 * Checks what the start run registers: each extension point is printed with the extensions
 * declared there, in a fixed order, and the three linked managers hold the very objects the
 * plug-in's injector returns. Linking again must not add a second registration.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.e1c.langtool.v8.dt.internal.moxel.MoxelPlugin;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.extension.MoxelV8ExporterExtension;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.extension.MoxelV8ImporterExtension;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.xml.extension.MoxelXmlExporterExtension;
import com.google.inject.Injector;

import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest
    extends HostTest
{
    @Test
    void eachDeclaredExtensionIsRegisteredAtItsPointAndTheLinkedOnesAreTheInjectorsSingletons() throws Exception
    {
        start();
        host.run("start", null, null);
        // getInjector keeps the injector it built on first call, so these lookups return the same
        // singletons that are compared with the managers' lists.
        Injector injector = MoxelPlugin.getDefault().getInjector();
        MoxelV8ExporterExtension exporter = injector.getInstance(MoxelV8ExporterExtension.class);

        // Lines are joined with the platform separator and the final empty element adds a trailing
        // one; the lifecycle point lists all three extensions, each manager only its own.
        assertEquals(String.join(System.lineSeparator(),
            "org.eclipse.core.runtime.adapters: MoxelPropertiesTranslationSourceAdapterFactory",
            "com.e1c.langtool.featureCollectorFactories: MoxelFeatureCollectorFactory",
            "com.e1c.langtool.featureSettingsProviders: MoxelSettingsProvider",
            "com.e1c.langtool.featureSettingsContributors: MoxelFeatureSettingsImpl",
            "com.e1c.langtool.featureKeyComputers: MoxelFeatureKeyComputer",
            "com.e1c.langtool.v8.dt.synchronizers: MoxelSynchronizer",
            "com._1c.g5.v8.dt.lifecycle.services: MoxelV8ExporterExtension, MoxelV8ImporterExtension, "
                + "MoxelXmlExporterExtension",
            "IResourceContentExporterExtensionManager: MoxelV8ExporterExtension",
            "IResourceContentImporterExtensionManager: MoxelV8ImporterExtension",
            "IXmlExporterExtensionManager: MoxelXmlExporterExtension", ""), printed());
        assertEquals(List.of(exporter), host.exporters);
        assertEquals(List.of(injector.getInstance(MoxelV8ImporterExtension.class)), host.importers);
        assertEquals(List.of(injector.getInstance(MoxelXmlExporterExtension.class)), host.xmlExporters);

        // Linking is repeatable: the manager still holds exactly one exporter afterwards.
        exporter.link();
        assertEquals(1, host.exporters.size());
    }
}
