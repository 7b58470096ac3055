/*
 * Checks synchronization of a spreadsheet into other languages. With Italian added and de, fr and
 * it as target languages, the test expects parameter names inside every language's text renamed
 * part by part, the language list rebuilt, de made the default and the renaming cached for the
 * file. When the default language is not changed, no parameter is touched and nothing is cached.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.TextDrawing;

import java.util.Map;

import org.eclipse.core.runtime.Path;
import org.junit.jupiter.api.Test;

class SyncTest
    extends HostTest
{
    @Test
    void parametersAreTranslatedPartByPartAndTheLanguagesRelabelled() throws Exception
    {
        // Adds it to the project's languages, names it and makes de, fr and it the translated
        // languages.
        start("languages=en,fr,de,it", "language.it.name=Italian", "translated.languages=de,fr,it");
        SpreadsheetDocument copy = (SpreadsheetDocument)host.run("sync", document, null);

        // Doc becomes Beleg and Number becomes Nummer while Date is left as it is; each language
        // keeps its own surrounding words.
        assertEquals(Map.of("en", "Invoice [Beleg.Nummer] of [Beleg.Date]", "fr", "Facture [Beleg.Nummer] du [Beleg.Date]",
            "de", "Rechnung [Beleg.Nummer] vom [Beleg.Date]"),
            ExportImportTest.contents(ExportImportTest.cell(copy).getText()));
        assertEquals(Map.of("en", "Supplier: [Firma.Name]", "fr", "Fournisseur : [Firma.Name]"),
            ExportImportTest.contents(((TextDrawing)copy.getDrawings().get(0)).getText()));
        // The first cell's text is expected to come out unchanged.
        assertEquals(ExportImportTest.contents(document.getRows().get(0).getValue().getCells().get(0).getValue().getText()),
            ExportImportTest.contents(copy.getRows().get(0).getValue().getCells().get(0).getValue().getText()));
        // The language list now holds only the target languages, each with a German code and
        // description, while en remains the current language.
        assertEquals(Map.of("fr", "Französisch|Französisch", "de", "Deutsch|Deutsch", "it", "Italian|Italian"),
            ExportImportTest.languages(copy));
        assertEquals("en", copy.getLanguageSettings().getCurrentLanguage());
        assertEquals("de", copy.getLanguageSettings().getDefaultLanguage());
        // The cache maps the file sample.xmi to the renamings applied to it, for example Doc to
        // Beleg.
        assertEquals("Beleg", host.converterManager.getKeyMappingCache().get(new Path("sample.xmi")).get("Doc"));
    }

    @Test
    void withoutADefaultLanguageChangeNoParameterIsTouched() throws Exception
    {
        start("translated.changeDefaultLanguage=false");
        SpreadsheetDocument copy = host.synchronize(document);

        assertEquals(ExportImportTest.contents(ExportImportTest.cell(document).getText()),
            ExportImportTest.contents(ExportImportTest.cell(copy).getText()));
        // Nothing was renamed, so no file gets an entry in the cache.
        assertEquals(Map.of(), host.converterManager.getKeyMappingCache());
    }
}
