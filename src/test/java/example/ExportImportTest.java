/*
 * Checks the round trip between a spreadsheet's own languages and the project's context storage.
 * Export works on a copy: each text keeps only its interface language, the other translations go
 * into storage and the translation files are printed. Import puts them back, fills empty languages
 * along each language's fallback chain and adds the missing languages to the document once. The
 * last tests change the project settings so that neither step applies, and expect the document
 * unchanged.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.metadata.mdclass.Language;
import com._1c.g5.v8.dt.moxel.Cell;
import com._1c.g5.v8.dt.moxel.GroupDrawing;
import com._1c.g5.v8.dt.moxel.LanguageInfo;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.TextDrawing;
import com._1c.g5.v8.dt.moxel.content.LocalString;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.ITranslationStorageProvider.ContextStorage;
import com.e1c.langtool.storage.StorageID;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.AddedInterfaceAdapter;
import com.e1c.langtool.v8.dt.md.settings.MdFeatureSettings;
import com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

class ExportImportTest
    extends HostTest
{
    /**
     * The en text of cell (0, 1); its storage key below is built from this exact string, brackets
     * included.
     */
    private static final String INVOICE = "Invoice [Doc.Number] of [Doc.Date]";

    @Test
    void exportMovesTheInterfaceLanguagesIntoTheStorage() throws Exception
    {
        start();
        // The export run returns the changed copy; the loaded document keeps its three languages,
        // as checked below.
        SpreadsheetDocument clone = (SpreadsheetDocument)host.run("export", document, null);
        LocalString text = cell(clone).getText();
        ContextStorage storage = (ContextStorage)host.storageManager.getStorage(host.project, StorageID.CONTEXT);
        // A storage key joins the document's file, the text's feature key, the feature and the
        // source text; built from the same parts it reads back what export stored.
        ContextTranslationKeyImpl key = new ContextTranslationKeyImpl(host.resourceLookup.getPlatformResource(document),
            host.featureKeyProvider.getFeatureKey(text, MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT),
            MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT, INVOICE);

        assertEquals(Map.of("en", INVOICE), contents(text));
        assertEquals(3, cell(document).getText().getContent().size());
        // Languages map id to code|description; es keeps an empty description, and fr and de are
        // gone from the copy while their texts sit in storage.
        assertEquals(Map.of("en", "English|English", "es", "Spanish|"), languages(clone));
        assertEquals("Facture [Doc.Number] du [Doc.Date]", storage.getTranslation(key, language("fr")));
        // Export also prints each translation file's path and its key=value lines.
        assertTrue(printed().contains("/Demo/translations/fr.trans:"));
        assertTrue(printed().contains("=Rechnung [Doc.Number] vom [Doc.Date]\n"));
    }

    @Test
    void importPutsTheTranslationsBackAndAddsTheMissingLanguagesOnce() throws Exception
    {
        start();
        SpreadsheetDocument imported = (SpreadsheetDocument)host.run("import", document, null);
        // A second afterImport on the same document must not add another adapter; the count of one
        // below checks that.
        host.importers.get(0).afterImport(imported, host.modelManager, imported.eResource(),
            host.resourceLookup.getPlatformResource(imported).getProjectRelativePath());

        // The imported texts equal the original three-language ones, and fr and de return with
        // their own descriptions.
        assertEquals(contents(cell(document).getText()), contents(cell(imported).getText()));
        assertEquals(Map.of("en", "English|English", "es", "Spanish|", "fr", "French|Français", "de", "German|Deutsch"),
            languages(imported));
        assertTrue(printed().contains("AddedInterfaceAdapter: true"));
        assertEquals(1, imported.eAdapters().stream().filter(AddedInterfaceAdapter.class::isInstance).count());
    }

    @Test
    void emptyLanguagesTakeTheValueAlongTheirFallbackChain() throws Exception
    {
        start();
        SpreadsheetDocument imported = host.importDocument(document);

        // The note has only en, so fr and de both take it; the signature's fr takes de's value, so
        // fr's chain reaches de before en.
        assertEquals(Map.of("en", "Note", "fr", "Note", "de", "Note"), contents(cell(imported).getNoteDrawing().getText()));
        TextDrawing signature = (TextDrawing)((GroupDrawing)imported.getDrawings().get(1)).getNestedDrawings().get(0);
        assertEquals(Map.of("en", "Signature", "fr", "Unterschrift", "de", "Unterschrift"), contents(signature.getText()));
    }

    @Test
    void aFallbackChainThatLoopsLeavesTheLanguageEmpty() throws Exception
    {
        // With de filling from fr, the two chains point at each other, so neither is filled and
        // only en is left.
        start("fillFrom.de=fr");
        SpreadsheetDocument imported = host.importDocument(document);

        assertEquals(Map.of("en", "Note"), contents(cell(imported).getNoteDrawing().getText()));
    }

    @Test
    void aLanguageWithoutPresentationIsDescribedByItsStoredSynonymTranslation() throws Exception
    {
        // An empty value removes the de synonym from the settings, so the description must come
        // from storage.
        start("language.de.synonym.de=");
        Language german = host.languages.get("de");
        ContextStorage storage = (ContextStorage)host.storageManager.getStorage(host.project, StorageID.CONTEXT);
        // The translation is stored under the Configuration file's key for the synonym, whose
        // source text is German.
        storage.setTranslation(new ContextTranslationKeyImpl(host.project.getFile("src/Configuration/Configuration.mdo"),
            host.featureKeyProvider.getFeatureKey(german, MdFeatureSettings.Literals.MD_OBJECT__SYNONYM),
            MdFeatureSettings.Literals.MD_OBJECT__SYNONYM, "German"), language("de"), "Deutsch (stored)", false);

        // The code stays German; the description becomes the stored translation.
        assertEquals("German|Deutsch (stored)", languages(host.importDocument(document)).get("de"));
    }

    @Test
    void aProjectThatIsNotTranslatingKeepsTheDocumentAsItIs() throws Exception
    {
        start("translating=false");
        assertExportAndImportKeepTheDocument();
    }

    @Test
    void aStorageThatIsNotAContextStorageKeepsTheDocumentAsItIs() throws Exception
    {
        start("storage=common");
        assertExportAndImportKeepTheDocument();
    }

    private void assertExportAndImportKeepTheDocument()
    {
        // Two separate copies: one kept for comparison, one for export to write into, since export
        // changes the copy it is given.
        SpreadsheetDocument original = EcoreUtil.copy(document);
        SpreadsheetDocument clone = EcoreUtil.copy(document);

        // Export returns an empty map and leaves the clone equal to the original; import changes
        // nothing and adds no adapter.
        assertEquals(Map.of(), host.export(document, clone));
        assertTrue(EcoreUtil.equals(original, clone));
        SpreadsheetDocument imported = host.importDocument(document);
        assertTrue(EcoreUtil.equals(original, imported));
        assertEquals(List.of(), imported.eAdapters());
    }

    private TranslateLanguage language(String code)
    {
        // Storage lookups take a TranslateLanguage, so the host's language object is cast to it.
        return (TranslateLanguage)host.languages.get(code);
    }

    static Cell cell(SpreadsheetDocument document)
    {
        // Cell (0, 1): the second cell of the first row, whose text holds the Invoice parameters.
        return document.getRows().get(0).getValue().getCells().get(1).getValue();
    }

    static Map<String, String> contents(LocalString text)
    {
        // Copies the content EMap into a sorted plain map, so it compares with Map.of and prints
        // in a fixed order in failure messages.
        return new TreeMap<>(text.getContent().map());
    }

    static Map<String, String> languages(SpreadsheetDocument document)
    {
        Map<String, String> languages = new TreeMap<>();
        // Each language becomes id to code|description, for example en to English|English, so code
        // and description are checked in one string.
        for (LanguageInfo info : document.getLanguageSettings().getLanguages())
            languages.put(info.getLanguageId(), info.getLanguageCode() + "|" + info.getDescription());
        return languages;
    }
}
