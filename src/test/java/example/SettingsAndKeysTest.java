/*
 * Checks the feature settings contributed for the spreadsheet model and the feature keys given to
 * its elements. printSettings and printKeys walk the loaded document and print what they find, and
 * each test compares the returned lists and keys with fixed expectations. Only LocalString content
 * is an interface feature; cells and drawings carry model features, and a key follows the object's
 * path down from the document.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.moxel.Cell;
import com._1c.g5.v8.dt.moxel.GroupDrawing;
import com._1c.g5.v8.dt.moxel.Row;
import com._1c.g5.v8.dt.moxel.TextDrawing;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;

class SettingsAndKeysTest
    extends HostTest
{
    @Test
    void settingsTellWhichFeaturesAreModelAndWhichInterface() throws Exception
    {
        start();
        List<FeatureSettings> contributed = host.printSettings(document);
        Row row = document.getRows().get(0).getValue();
        Cell cell = row.getCells().get(1).getValue();
        TextDrawing drawing = (TextDrawing)document.getDrawings().get(0);

        // Fourteen settings are contributed, and exactly one of them, LocalString content, is an
        // interface feature.
        assertEquals(14, contributed.size());
        assertEquals(List.of(MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT),
            contributed.stream().filter(FeatureSettings::isInterface).toList());
        // The lists are compared in order: a cell's five model features as given, and for a text
        // drawing its own two before the two declared on DRAWING.
        assertEquals(List.of(MoxelFeatureSettings.Literals.CELL__PARAMETER, MoxelFeatureSettings.Literals.CELL__VALUE,
            MoxelFeatureSettings.Literals.CELL__DETAIL_PARAMETER, MoxelFeatureSettings.Literals.CELL__PICTURE_PARAMETER,
            MoxelFeatureSettings.Literals.CELL__DETAIL_VALUE), host.settingsService.getModelSettings(cell));
        assertEquals(List.of(MoxelFeatureSettings.Literals.TEXT_DRAWING__PARAMETER,
            MoxelFeatureSettings.Literals.TEXT_DRAWING__VALUE, MoxelFeatureSettings.Literals.DRAWING__DETAIL_PARAMETER,
            MoxelFeatureSettings.Literals.DRAWING__DETAIL_VALUE), host.settingsService.getModelSettings(drawing));
        // A cell has no interface feature of its own; its text does, so interface content is
        // reached through the LocalString.
        assertEquals(List.of(), host.settingsService.getInterfaceSettings(cell));
        assertEquals(List.of(MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT),
            host.settingsService.getInterfaceSettings(cell.getText()));
        // The printed summary names the cell's model features by feature name, in the same order.
        assertTrue(printed().contains("Cell: model [parameter, value, detailParameter, pictureParameter, detailValue]"));
    }

    @Test
    void eachElementIsKeyedByItsPlaceInTheDocument() throws Exception
    {
        start();
        Map<EObject, FeatureKey> keys = host.printKeys(document);
        Row row = document.getRows().get(0).getValue();
        Cell cell = row.getCells().get(1).getValue();

        // The document is the root, so its key adds nothing and its rows start directly with
        // Row.0.
        assertEquals("", keys.get(document).toString());
        assertEquals("Row.0", keys.get(row).toString());
        assertEquals("Row.0.Cell.1", keys.get(cell).toString());
        // A cell's text shares the cell's key; only the feature name content, added by
        // getFeatureKey below, tells them apart.
        assertEquals("Row.0.Cell.1", keys.get(cell.getText()).toString());
        assertEquals("Row.0.Cell.1.noteDrawing", keys.get(cell.getNoteDrawing()).toString());
        // A nested drawing extends its group's key with the feature name and index; named items
        // use Named and the item's name instead of an index.
        assertEquals("drawings.1.nestedDrawings.0",
            keys.get(((GroupDrawing)document.getDrawings().get(1)).getNestedDrawings().get(0))
                .toString());
        assertEquals("formats.0", keys.get(document.getFormats().get(0)).toString());
        assertEquals("Named.Header", keys.get(document.getNamedItems().get(0)).toString());
        assertEquals("Row.0.Cell.1.content",
            host.featureKeyProvider.getFeatureKey(cell.getText(), MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT)
                .toString());
    }
}
