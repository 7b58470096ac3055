package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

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
    void theLinkedExtensionsAreTheInjectorsSingletonsEachWithItsManager() throws Exception
    {
        start();
        Injector injector = MoxelPlugin.getDefault().getInjector();
        MoxelV8ExporterExtension exporter = injector.getInstance(MoxelV8ExporterExtension.class);

        assertEquals(List.of(exporter), host.exporters);
        assertEquals(List.of(injector.getInstance(MoxelV8ImporterExtension.class)), host.importers);
        assertEquals(List.of(injector.getInstance(MoxelXmlExporterExtension.class)), host.xmlExporters);
        assertSame(exporter, host.createExtension(MoxelV8ExporterExtension.class.getName()));

        exporter.link();
        assertEquals(1, host.exporters.size());
    }
}
