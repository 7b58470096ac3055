/*
 * Checks how the spreadsheet's translatable texts are collected, by searching the host's printed
 * output or comparing the returned feature values by their feature keys. A key joins an element's
 * place in the document with the feature name, such as Row.0.Cell.1.content. The first flag of
 * CollectingParameters adds child objects and the second adds model strings; the tests expect
 * bracketed parameter names inside a text to come back as separate Param values only when model
 * strings are on.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.moxel.Row;
import com.e1c.langtool.collector.CollectModelType;
import com.e1c.langtool.collector.CollectingParameters;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.v8.dt.moxel.MoxelUtils;
import com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CollectTest
    extends HostTest
{
    /**
     * Child objects, model strings and every model type; the tests with fewer flags set are
     * compared against this.
     */
    private static final CollectingParameters ALL = new CollectingParameters(true, true, CollectModelType.ALL);

    @Test
    void collectsEveryTextWithItsLanguagesAndEachParameterPart() throws Exception
    {
        start();
        // The collect run prints one line per value as key | feature | text | languages, which the
        // assertions below search for.
        host.run("collect", document, null);

        String cellText = "Row.0.Cell.1.content | content | Invoice [Doc.Number] of [Doc.Date] | "
            + "{en=Invoice [Doc.Number] of [Doc.Date], fr=Facture [Doc.Number] du [Doc.Date], "
            + "de=Rechnung [Doc.Number] vom [Doc.Date]}";
        // Besides the full text in all three languages, the test expects the cell's parameter
        // feature Doc and, for each dotted name inside the text, one Param value for the part
        // after the dot (Number, Date), each offered in en only.
        assertTrue(printed().contains(cellText), printed());
        assertTrue(printed().contains("Row.0.Cell.1.parameter | parameter | Doc | {en=Doc}"));
        assertTrue(printed().contains("Row.0.Cell.1.Number.Param | Param | Number | {en=Number}"));
        assertTrue(printed().contains("Row.0.Cell.1.Date.Param | Param | Date | {en=Date}"));
        // Drawings and named items are collected too: a Param under drawings.0 and the key of the
        // area named Header.
        assertTrue(printed().contains("drawings.0.Name.Param | Param | Name | {en=Name}"));
        assertTrue(printed().contains("Named.Header.key | key | Header | {en=Header}"));
    }

    @Test
    void onlyBracketedDottedOrLongerNamesAreParameters()
    {
        // Worked case: [Doc.Number] is dotted and [Sum1] is longer than one character; the
        // repeated [Sum1] yields one entry, and each name maps to its bracketed form.
        assertEquals(Map.of("Doc.Number", "[Doc.Number]", "Sum1", "[Sum1]"),
            MoxelUtils.getParamsMapFromNls("[Doc.Number]: [Sum1] and [Sum1]"));
        // [A] is a single character, [Doc.] ends in a dot and Doc.Number has no brackets, so none
        // of them is a parameter.
        assertEquals(Map.of(), MoxelUtils.getParamsMapFromNls("[A] [Doc.] Doc.Number"));
    }

    @Test
    void cellsPropertiesStandForTheirCellAndTheNamedItemOfTheirArea() throws Exception
    {
        start();
        // The properties for cell (0, 1) in the area Header collect the cell's parameter, its note
        // drawing's text, its own text and the named item's key, in this order.
        List<String> keys = keys(host.collect(ExampleHost.cellsProperties(document, 0, 1, "Header"), ALL));

        assertEquals(List.of("Row.0.Cell.1.parameter", "Row.0.Cell.1.noteDrawing.content", "Row.0.Cell.1.content",
            "Named.Header.key"), keys);
    }

    @Test
    void aRowCollectsItsCellsOnlyWithChildObjectsAndItsOwnFormat() throws Exception
    {
        start();
        // This row's cell is keyed Row.3.Cell.2, so the number in a key is not the row's position
        // in the list.
        Row row = document.getRows().get(1).getValue();

        // Without child objects only the row's own format text is collected; with them the cell's
        // text comes first.
        assertEquals(List.of("formats.0.content"),
            keys(host.collect(row, new CollectingParameters(false, true, CollectModelType.ALL))));
        assertEquals(List.of("Row.3.Cell.2.content", "formats.0.content"), keys(host.collect(row, ALL)));
    }

    @Test
    void parametersOfInterfaceTextsAreCollectedOnlyWithModelStrings() throws Exception
    {
        start();
        List<FeatureValue> values =
            host.collect(document.getRows().get(0).getValue(), new CollectingParameters(true, false, CollectModelType.ALL));

        // With no model strings every collected value is interface content, so the Param parts
        // seen in the first test are left out.
        assertTrue(values.stream().allMatch(value -> value.getContextKey().getFeatureSettings()
            == MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT));
    }

    private static List<String> keys(List<FeatureValue> values)
    {
        // Reduces values to their feature key strings, so order and content are checked as one
        // list.
        return values.stream().map(value -> value.getContextKey().getFeatureKey().toString()).toList();
    }
}
