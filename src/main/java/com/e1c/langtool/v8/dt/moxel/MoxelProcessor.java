/*
 * Walks a spreadsheet document model built from EMF objects of the moxel and moxel content
 * packages depth-first, and calls the abstract doProcess hook for each node it reaches. process
 * stores the monitor, queues the root object only when its EClass belongs to one of those two
 * packages, and hands the queue to a dispatcher that routes each object by runtime type to a typed
 * overload. Each overload reports its node before recursing into the node's children. Property
 * objects are not reported themselves; their cell reference is resolved to the cell, drawing or
 * named items it points at, and those are walked instead. The monitor is polled before each
 * object, so cancellation stops the walk between nodes.
 */
package com.e1c.langtool.v8.dt.moxel;

import com._1c.g5.v8.dt.metadata.common.UrlPicture;
import com._1c.g5.v8.dt.moxel.Cell;
import com._1c.g5.v8.dt.moxel.ColumnsArea;
import com._1c.g5.v8.dt.moxel.CommentDrawing;
import com._1c.g5.v8.dt.moxel.Drawing;
import com._1c.g5.v8.dt.moxel.Format;
import com._1c.g5.v8.dt.moxel.Group;
import com._1c.g5.v8.dt.moxel.GroupDrawing;
import com._1c.g5.v8.dt.moxel.MoxelPackage;
import com._1c.g5.v8.dt.moxel.NamedItem;
import com._1c.g5.v8.dt.moxel.NamedItemCells;
import com._1c.g5.v8.dt.moxel.Row;
import com._1c.g5.v8.dt.moxel.RowsArea;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.TextDrawing;
import com._1c.g5.v8.dt.moxel.content.Area;
import com._1c.g5.v8.dt.moxel.content.BaseDrawingProperties;
import com._1c.g5.v8.dt.moxel.content.CellReference;
import com._1c.g5.v8.dt.moxel.content.CellsProperties;
import com._1c.g5.v8.dt.moxel.content.ColumnsProperties;
import com._1c.g5.v8.dt.moxel.content.ContentPackage;
import com._1c.g5.v8.dt.moxel.content.LocalString;
import com._1c.g5.v8.dt.moxel.content.RowsProperties;
import com._1c.g5.v8.dt.moxel.impl.NamedItemMapItemImpl;
import com.e1c.langtool.IBasicProcessor;
import com.e1c.langtool.v8.dt.internal.moxel.MoxelPlugin;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.EcoreUtil2;

public abstract class MoxelProcessor
    implements IBasicProcessor
{

    /**
     * Roots of the walk; process adds at most the constructor's object, and only when isSupported
     * accepts it.
     */
    private final Collection<EObject> allObjects;
    /**
     * Root passed to the constructor; the typed overloads compare nodes to it by identity, so a
     * node's own format is only looked up when that node is the root.
     */
    protected final EObject object;
    /**
     * Read only by the Row overload, where it decides whether the walk descends into the row's
     * cells.
     */
    private boolean processChildObjects = true;
    /**
     * Null until process is called; isCanceled treats null as never canceled.
     */
    protected IProgressMonitor monitor;

    public MoxelProcessor(EObject object)
    {
        allObjects = new ArrayDeque<>();
        this.object = object;
    }

    public boolean isCanceled()
    {
        return monitor == null ? false : monitor.isCanceled();
    }

    public boolean isProcessChildObjects()
    {
        return processChildObjects;
    }

    public void setProcessChildObjects(boolean processChildObjects)
    {
        this.processChildObjects = processChildObjects;
    }

    @Override
    public void process(IProgressMonitor monitor)
    {
        // Stored before the walk starts so that every isCanceled check during recursion sees this
        // monitor.
        this.monitor = monitor;
        // An unsupported root leaves the queue empty, so nothing is visited and doProcess is never
        // called.
        if (isSupported(object))
            allObjects.add(object);

        doProcessInternal(allObjects);
    }

    protected static boolean isSupported(EObject obj)
    {
        // obj must be non-null because eClass() is called on it; the package comparison accepts
        // only classes declared in the moxel or moxel content package.
        EPackage objectPackage = obj.eClass().getEPackage();
        if (objectPackage.equals(MoxelPackage.eINSTANCE)
                || objectPackage.equals(ContentPackage.eINSTANCE))
            return true;

        return false;
    }

    /**
     * Hook for subclasses, receiving the node together with the class of the branch that matched
     * it, so a node sent to the TextDrawing overload arrives with TextDrawing.class rather than
     * Drawing.class.
     */
    protected abstract <T extends EObject> void doProcess(T object, Class<T> clazz);

    /**
     * Cancellation is checked before each element, so a canceled monitor stops the loop before the
     * next element is started.
     */
    private void doProcessInternal(Collection<? extends EObject> objects)
    {
        for (EObject object : objects)
        {
            if (isCanceled())
                return;
            doProcessInternal(object);
        }
    }

    /**
     * Central dispatcher: null inputs end here, which lets the overloads pass getter results
     * without checking them. The instanceof tests run in the listed order and the first match
     * wins, with the specific drawing types tested before Drawing. Types without a branch are
     * skipped, and they are reported on stderr only when the plugin is debugging.
     */
    private void doProcessInternal(EObject obj)
    {
        if (isCanceled())
            return;
        if (obj == null)
            return;
        if (obj instanceof SpreadsheetDocument)
            doProcessInternal((SpreadsheetDocument)obj);
        else if (obj instanceof Group)
            doProcessInternal((Group)obj);
        else if (obj instanceof Cell)
            doProcessInternal((Cell)obj);
        else if (obj instanceof Row)
            doProcessInternal((Row)obj);
        else if (obj instanceof LocalString)
            doProcessInternal((LocalString)obj);
        else if (obj instanceof Format)
            doProcessInternal((Format)obj);
        else if (obj instanceof CommentDrawing)
            doProcessInternal((CommentDrawing)obj);
        else if (obj instanceof TextDrawing)
            doProcessInternal((TextDrawing)obj);
        else if (obj instanceof GroupDrawing)
            doProcessInternal((GroupDrawing)obj);
        else if (obj instanceof Drawing)
            doProcessInternal((Drawing)obj);
        else if (obj instanceof UrlPicture)
            doProcessInternal((UrlPicture)obj);
        else if (obj instanceof NamedItemMapItemImpl)
            doProcessInternal((NamedItemMapItemImpl)obj);
        else if (obj instanceof CellsProperties)
            doProcessInternal((CellsProperties)obj);
        else if (obj instanceof RowsProperties)
            doProcessInternal((RowsProperties)obj);
        else if (obj instanceof ColumnsProperties)
            doProcessInternal((ColumnsProperties)obj);
        else if (obj instanceof BaseDrawingProperties)
            doProcessInternal((BaseDrawingProperties)obj);
        else
        {
            if (MoxelPlugin.getDefault().isDebugging())
                System.err.println("Moxel doesn't have class handler: " + obj.getClass().toString()); //$NON-NLS-1$
        }
    }

    /**
     * The document is reported first. Drawings, headers and footers, view settings, row and column
     * groups, formats, rows, named items and pictures then follow in this fixed order.
     */
    private void doProcessInternal(SpreadsheetDocument obj)
    {
        if (obj == null)
            return;

        doProcess(obj, SpreadsheetDocument.class);
        doProcessInternal(obj.getDrawings());
        doProcessInternal(obj.getLeftHeader());
        doProcessInternal(obj.getCenterHeader());
        doProcessInternal(obj.getRightHeader());
        doProcessInternal(obj.getLeftFooter());
        doProcessInternal(obj.getCenterFooter());
        doProcessInternal(obj.getRightFooter());
        doProcessInternal(obj.getViewSettings());
        doProcessInternal(obj.getRowGroups());
        doProcessInternal(obj.getColumnGroups());
        // Formats are walked here for a document root, because the per-node format lookups below
        // fire only when that node is itself the root.
        doProcessInternal(obj.getFormats());
        EMap<Integer, Row> rows = obj.getRows();
        if (rows != null)
        {
            // Rows are held in a map keyed by row index; only the values are walked, in the map's
            // iteration order.
            for (Row row : rows.values())
            {
                doProcessInternal(row);
            }
        }

        EMap<String, NamedItem> namedItems = obj.getNamedItems();
        if (namedItems != null)
        {
            // Iterating the EMap yields its entries; only entries implemented as
            // NamedItemMapItemImpl are visited, so doProcess receives the key-and-value entry
            // rather than the bare NamedItem.
            for (Object namedItem : namedItems)
            {
                if (namedItem instanceof NamedItemMapItemImpl)
                {
                    doProcessInternal((NamedItemMapItemImpl)namedItem);
                }
            }
        }
        doProcessInternal(obj.getPictures());
    }

    private void doProcessInternal(Group obj)
    {
        if (obj == null)
            return;

        doProcess(obj, Group.class);
        // A group's only child in this walk is its text.
        doProcessInternal(obj.getText());
    }

    private void doProcessInternal(Drawing obj)
    {
        if (obj == null)
            return;

        doProcess(obj, Drawing.class);
        doProcessInternal(obj.getDetailValue());
        // Applies only when this drawing is the root and has a format index. For example, index -1
        // skips the lookup, and index 3 with two formats makes getFormat return null, which the
        // Format overload ignores.
        if (obj == this.object && obj.getFormatIndex() > -1)
        {
            Format format = getFormat(obj, obj.getFormatIndex());
            doProcessInternal(format);
        }
    }

    private void doProcessInternal(GroupDrawing obj)
    {
        if (obj == null)
            return;

        doProcess(obj, GroupDrawing.class);
        doProcessInternal(obj.getDetailValue());
        // Nested drawings go through the collection path, so each one is dispatched again by its
        // own runtime type.
        doProcessInternal(obj.getNestedDrawings());
        if (obj == this.object && obj.getFormatIndex() > -1)
        {
            Format format = getFormat(obj, obj.getFormatIndex());
            doProcessInternal(format);
        }
    }

    private void doProcessInternal(Cell obj)
    {
        if (obj == null)
            return;

        doProcess(obj, Cell.class);
        // Children are visited in this order: note drawing, text, detail value, value, and then
        // the format when the cell is the root.
        doProcessInternal(obj.getNoteDrawing());
        doProcessInternal(obj.getText());
        doProcessInternal(obj.getDetailValue());
        doProcessInternal(obj.getValue());
        if (obj == this.object && obj.getFormatIndex() > -1)
        {
            Format format = getFormat(obj, obj.getFormatIndex());
            doProcessInternal(format);
        }
    }

    /**
     * Finds the nearest containing SpreadsheetDocument by walking up the containment chain. It
     * returns null when there is no such container or when the index is past the end of its
     * formats; negative indexes are excluded by the callers.
     */
    private Format getFormat(EObject obj, int formatIndex)
    {
        SpreadsheetDocument doc = EcoreUtil2.getContainerOfType(obj, SpreadsheetDocument.class);
        if (doc != null && doc.getFormats().size() > formatIndex)
        {
            return doc.getFormats().get(formatIndex);
        }
        return null;
    }

    private void doProcessInternal(CommentDrawing obj)
    {
        if (obj == null)
            return;

        doProcess(obj, CommentDrawing.class);
        doProcessInternal(obj.getDetailValue());
        doProcessInternal(obj.getText());
        doProcessInternal(obj.getValue());
        if (obj == this.object && obj.getFormatIndex() > -1)
        {
            Format format = getFormat(obj, obj.getFormatIndex());
            doProcessInternal(format);
        }
    }

    private void doProcessInternal(TextDrawing obj)
    {
        if (obj == null)
            return;

        doProcess(obj, TextDrawing.class);
        doProcessInternal(obj.getDetailValue());
        doProcessInternal(obj.getText());
        doProcessInternal(obj.getValue());
        if (obj == this.object && obj.getFormatIndex() > -1)
        {
            Format format = getFormat(obj, obj.getFormatIndex());
            doProcessInternal(format);
        }
    }

    private void doProcessInternal(Row obj)
    {
        if (obj == null)
            return;

        doProcess(obj, Row.class);
        // Only the cells depend on the flag; the row itself and, for a root row, its format are
        // still visited.
        if (processChildObjects)
        {
            EMap<Integer, Cell> cells = obj.getCells();
            if (cells != null)
                doProcessInternal(cells.values());
        }

        if (obj == this.object && obj.getFormatIndex() > -1)
        {
            Format format = getFormat(obj, obj.getFormatIndex());
            doProcessInternal(format);
        }
    }

    private void doProcessInternal(NamedItemMapItemImpl obj)
    {
        if (obj == null)
            return;

        // Leaf node; the named-item entry has no children in this walk.
        doProcess(obj, NamedItemMapItemImpl.class);
    }

    private void doProcessInternal(LocalString obj)
    {
        if (obj == null)
            return;

        doProcess(obj, LocalString.class);
    }

    private void doProcessInternal(Format obj)
    {
        if (obj == null)
            return;

        // After the format, its data format, edit format and mask are visited, and any of them may
        // be null.
        doProcess(obj, Format.class);
        doProcessInternal(obj.getDataFormat());
        doProcessInternal(obj.getEditFormat());
        doProcessInternal(obj.getMask());
    }

    private void doProcessInternal(UrlPicture obj)
    {
        if (obj == null)
            return;

        doProcess(obj, UrlPicture.class);
    }

    /**
     * Reports the referenced cell (with its children), then that cell's format, then the first
     * named item whose key equals the area name. The properties object itself never reaches
     * doProcess.
     */
    private void doProcessInternal(CellsProperties obj)
    {
        if (obj == null)
            return;

        Cell cell = lookupCell(obj.getCellReference());
        doProcessInternal(cell);
        if (cell != null)
        {
            EObject spreadsheet = obj.getCellReference().getSpreadsheet();
            // Bounds check on the format index: with four formats, indexes 0 to 3 pass, while 4
            // and -1 are skipped.
            int formatIndex = cell.getFormatIndex();
            // проверка на "границы разумного"
            if (spreadsheet instanceof SpreadsheetDocument &&
                ((SpreadsheetDocument)spreadsheet).getFormats().size() > formatIndex
                && formatIndex >= 0)
                doProcessInternal(((SpreadsheetDocument)spreadsheet).getFormats().get(formatIndex));
        }

        CellReference ref = obj.getCellReference();
        if (ref != null && ref.getSpreadsheet() != null && ref.getSpreadsheet() instanceof SpreadsheetDocument)
        {
            SpreadsheetDocument spreadsheet = (SpreadsheetDocument)ref.getSpreadsheet();
            for (Map.Entry<String, NamedItem> namedItem : spreadsheet.getNamedItems())
            {
                // The break stops the loop at the first key that matches, so at most one named
                // item is visited.
                if (namedItem instanceof NamedItemMapItemImpl
                    && namedItem.getKey().equals(obj.getAreaName()))
                {
                    doProcessInternal((NamedItemMapItemImpl)namedItem);
                    break;
                }
            }
        }
    }

    /**
     * Visits every named item whose area is a RowsArea beginning at the referenced row index.
     * There is no break, so for a reference to row 5, every rows area starting at 5 is visited. No
     * cell is visited here.
     */
    private void doProcessInternal(RowsProperties obj)
    {
        if (obj == null)
            return;

        CellReference ref = obj.getCellReference();
        if (ref != null && ref.getSpreadsheet() != null && ref.getSpreadsheet() instanceof SpreadsheetDocument)
        {
            SpreadsheetDocument spreadsheet = (SpreadsheetDocument)ref.getSpreadsheet();
            int index = ref.getRowIndex();
            for (Map.Entry<String, NamedItem> namedItem : spreadsheet.getNamedItems())
            {
                if (namedItem instanceof NamedItemMapItemImpl
                    && namedItem.getValue() instanceof NamedItemCells)
                {
                    Area area = ((NamedItemCells)namedItem.getValue()).getArea();
                    if (area instanceof RowsArea
                        && ((RowsArea)area).getBegin() == index)
                    {
                        doProcessInternal((NamedItemMapItemImpl)namedItem);
                    }
                }
            }
        }
    }

    /**
     * Same matching as for rows, but it compares ColumnsArea begins with the reference's column
     * index. Every matching named item is visited.
     */
    private void doProcessInternal(ColumnsProperties obj)
    {
        if (obj == null)
            return;

        CellReference ref = obj.getCellReference();
        if (ref != null && ref.getSpreadsheet() != null)
        {
            SpreadsheetDocument spreadsheet = (SpreadsheetDocument)ref.getSpreadsheet();
            int index = ref.getColumnIndex();
            for (Map.Entry<String, NamedItem> namedItem : spreadsheet.getNamedItems())
            {
                if (namedItem instanceof NamedItemMapItemImpl
                    && namedItem.getValue() instanceof NamedItemCells)
                {
                    Area area = ((NamedItemCells)namedItem.getValue()).getArea();
                    if (area instanceof ColumnsArea
                        && ((ColumnsArea)area).getBegin() == index)
                    {
                        doProcessInternal((NamedItemMapItemImpl)namedItem);
                    }
                }
            }
        }

    }

    /**
     * Resolves the referenced drawing and visits it, then the document format at the drawing's
     * format index when that index is in range.
     */
    private void doProcessInternal(BaseDrawingProperties obj)
    {
        if (obj == null)
            return;

        EObject drawing = lookupDrawing(obj.getCellReference());
        // The drawing is passed as EObject, so the dispatcher chooses the overload by its runtime
        // type.
        doProcessInternal(drawing);
        if (drawing != null)
        {
            SpreadsheetDocument spreadsheet = (SpreadsheetDocument)obj.getCellReference().getSpreadsheet();
            int formatIndex = ((Drawing)drawing).getFormatIndex();
            // проверка на "границы разумного"
            if (spreadsheet.getFormats().size() > formatIndex
                && formatIndex >= 0)
                doProcessInternal(spreadsheet.getFormats().get(formatIndex));
        }
    }

    /**
     * Looks up the row by the reference's row index, then the cell by its column index; a missing
     * reference, spreadsheet or row yields null.
     */
    private static Cell lookupCell(CellReference ref)
    {
        if (ref != null && ref.getSpreadsheet() != null)
        {
            SpreadsheetDocument spreadsheet = (SpreadsheetDocument)ref.getSpreadsheet();
            Row row = spreadsheet.getRows().get(ref.getRowIndex());
            if (row == null)
                return null;

            return row.getCells().get(ref.getColumnIndex());
        }
        return null;

    }

    /**
     * Uses the reference's row index as a position in the document's drawings list, so row index 2
     * gives the third drawing.
     */
    private static Drawing lookupDrawing(CellReference ref)
    {
        if (ref != null && ref.getSpreadsheet() != null)
        {
            SpreadsheetDocument spreadsheet = (SpreadsheetDocument)ref.getSpreadsheet();
            return spreadsheet.getDrawings().get(ref.getRowIndex());
        }
        return null;
    }
}
