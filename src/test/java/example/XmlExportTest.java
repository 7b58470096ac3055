/*
 * Checks the XML export of the spreadsheet template into a temporary folder. The written file
 * keeps only the languages that stay in the document, with CRLF line endings; a project that is
 * not translating writes nothing, a failed write or a stopped plug-in surfaces as ExportException,
 * and templates of other types are not taken over.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.export.ExportException;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com._1c.g5.v8.dt.metadata.mdclass.TemplateType;
import com.e1c.langtool.v8.dt.internal.moxel.MoxelPlugin;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlExportTest
    extends HostTest
{
    @TempDir
    Path folder;

    @Test
    void theTemplateIsWrittenWithoutTheInterfaceLanguages() throws Exception
    {
        start();
        String xml = Files.readString((Path)host.run("xml", document, folder));

        // Lines end in CRLF and are indented with tabs; es, whose description is empty, is written
        // as an empty element.
        assertTrue(xml.contains("<id>en</id>\r\n\t\t\t<code>English</code>\r\n\t\t\t<description>English</description>"),
            xml);
        assertTrue(xml.contains("<id>es</id>\r\n\t\t\t<code>Spanish</code>\r\n\t\t\t<description/>"));
        assertFalse(xml.contains("<id>fr</id>"));
        assertFalse(xml.contains("<id>de</id>"));
        // With every CRLF removed no line feed is left, so no line ends in a bare line feed.
        assertFalse(xml.replace("\r\n", "").contains("\n"));
    }

    @Test
    void aProjectThatIsNotTranslatingWritesNothing() throws Exception
    {
        start("translating=false");

        // exportXml returns the path it would write; the file must not exist afterwards.
        assertFalse(Files.exists(host.exportXml(document, folder)));
    }

    @Test
    void aFailedExportIsRaisedToTheCaller() throws Exception
    {
        start();
        // A directory in the place of Template.xml makes the write fail.
        Files.createDirectories(folder.resolve("Template.xml"));

        assertThrows(ExportException.class, () -> host.exportXml(document, folder));

        // With the plug-in stopped, export fails with a fixed message rather than with the write
        // error.
        MoxelPlugin.getDefault().stop(null);

        assertEquals("Moxel-I18n-Plugin didn't start yet",
            assertThrows(ExportException.class, () -> host.exportXml(document, folder)).getMessage());
    }

    @Test
    void onlySpreadsheetTemplatesAreOverridden() throws Exception
    {
        start();

        // A basic template of the text document type is not a spreadsheet, so the exporter does
        // not override its copying.
        assertFalse(host.xmlExporters.get(0).overridesTemplateCopying(ExampleHost.create(
            MdClassPackage.Literals.BASIC_TEMPLATE, "templateType", TemplateType.TEXT_DOCUMENT), host.exportContext));
    }
}
