/*
 * Checks that spreadsheet objects adapt to translation sources pointing at the spreadsheet's
 * project and file. The document's source is identified by its template name and an inner cell's
 * by its EMF URI; the adapter factory at the adapters point returns null for other target types.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com._1c.g5.v8.dt.moxel.Cell;
import com.e1c.langtool.TranslationSource;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

class SourceTest
    extends HostTest
{
    @Test
    void objectsAdaptToTheProjectAndFileOfTheirSpreadsheet() throws Exception
    {
        start();
        List<TranslationSource> sources = host.printSources(document);
        Cell cell = document.getRows().get(0).getValue().getCells().get(0).getValue();

        assertEquals("CommonTemplate.sample", sources.get(0).getId());
        assertEquals(EcoreUtil.getURI(cell).toString(), sources.get(1).getId());
        // Every source must report the host's project and the path of sample.xmi relative to it.
        for (TranslationSource source : sources)
        {
            assertEquals(host.project, source.getProject());
            assertEquals("sample.xmi", source.getProjectRelativePath().toString());
        }
    }

    @Test
    void onlyTranslationSourcesAreServed() throws Exception
    {
        start();
        IAdapterFactory factory = (IAdapterFactory)host.extensions.get("org.eclipse.core.runtime.adapters").get(0);

        // Asking the same factory for IProject rather than a translation source gives null.
        assertNull(factory.getAdapter(document, IProject.class));
    }
}
