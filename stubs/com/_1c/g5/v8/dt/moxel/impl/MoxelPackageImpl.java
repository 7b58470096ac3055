/*
 * Declares the spreadsheet model reflectively: all classes first, then their references and
 * attributes, reusing the content package's LocalString and Area as types. The namespace URI
 * belongs to this stub rather than to the host IDE's spreadsheet package, and only a part of the
 * real model's features is declared.
 */
package com._1c.g5.v8.dt.moxel.impl;

import com._1c.g5.v8.bm.core.BmObject;
import com._1c.g5.v8.bm.core.BmPackage;
import com._1c.g5.v8.dt.moxel.Cell;
import com._1c.g5.v8.dt.moxel.ColumnGroup;
import com._1c.g5.v8.dt.moxel.ColumnsArea;
import com._1c.g5.v8.dt.moxel.CommentDrawing;
import com._1c.g5.v8.dt.moxel.Drawing;
import com._1c.g5.v8.dt.moxel.Format;
import com._1c.g5.v8.dt.moxel.Group;
import com._1c.g5.v8.dt.moxel.GroupDrawing;
import com._1c.g5.v8.dt.moxel.LanguageInfo;
import com._1c.g5.v8.dt.moxel.LanguageSettings;
import com._1c.g5.v8.dt.moxel.MoxelFactory;
import com._1c.g5.v8.dt.moxel.MoxelPackage;
import com._1c.g5.v8.dt.moxel.NamedItem;
import com._1c.g5.v8.dt.moxel.NamedItemCells;
import com._1c.g5.v8.dt.moxel.PrintSettings;
import com._1c.g5.v8.dt.moxel.Row;
import com._1c.g5.v8.dt.moxel.RowGroup;
import com._1c.g5.v8.dt.moxel.RowsArea;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.TextDrawing;
import com._1c.g5.v8.dt.moxel.ViewSettings;
import com._1c.g5.v8.dt.moxel.content.ContentPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Stand-in for the host IDE: builds the spreadsheet package's classes; made once, by
 * {@link MoxelPackage#eINSTANCE}.
 */
public class MoxelPackageImpl
    extends BmPackage
    implements MoxelPackage
{
    /**
     * Called once, by {@link MoxelPackage#eINSTANCE}; it registers the package.
     */
    public MoxelPackageImpl()
    {
        super("moxel", "urn:stub:moxel", new MoxelFactoryImpl());

        EClass localString = ContentPackage.Literals.LOCAL_STRING;
        EClass area = ContentPackage.Literals.AREA;
        EClass anyObject = EcorePackage.Literals.EOBJECT;
        EDataType string = EcorePackage.Literals.ESTRING;
        EDataType integer = EcorePackage.Literals.EINT;
        EDataType integerObject = EcorePackage.Literals.EINTEGER_OBJECT;

        EClass document = addClass("SpreadsheetDocument", SpreadsheetDocument.class, SpreadsheetDocumentImpl::new);
        EClass row = addClass("Row", Row.class, RowImpl::new);
        EClass cell = addClass("Cell", Cell.class, CellImpl::new);
        EClass drawing = addClass("Drawing", Drawing.class, null);
        EClass textDrawing = addClass("TextDrawing", TextDrawing.class, TextDrawingImpl::new, drawing);
        EClass commentDrawing = addClass("CommentDrawing", CommentDrawing.class, CommentDrawingImpl::new,
            textDrawing);
        EClass groupDrawing = addClass("GroupDrawing", GroupDrawing.class, GroupDrawingImpl::new, drawing);
        EClass group = addClass("Group", Group.class, null);
        EClass rowGroup = addClass("RowGroup", RowGroup.class, RowGroupImpl::new, group);
        EClass columnGroup = addClass("ColumnGroup", ColumnGroup.class, ColumnGroupImpl::new, group);
        EClass format = addClass("Format", Format.class, FormatImpl::new);
        EClass namedItem = addClass("NamedItem", NamedItem.class, null);
        EClass namedItemCells = addClass("NamedItemCells", NamedItemCells.class, NamedItemCellsImpl::new,
            namedItem);
        EClass rowsArea = addClass("RowsArea", RowsArea.class, RowsAreaImpl::new, area);
        EClass columnsArea = addClass("ColumnsArea", ColumnsArea.class, ColumnsAreaImpl::new, area);
        EClass languageSettings = addClass("LanguageSettings", LanguageSettings.class, LanguageSettingsImpl::new);
        EClass languageInfo = addClass("LanguageInfo", LanguageInfo.class, LanguageInfoImpl::new);
        EClass printSettings = addClass("PrintSettings", PrintSettings.class, PrintSettingsImpl::new);
        EClass viewSettings = addClass("ViewSettings", ViewSettings.class, ViewSettingsImpl::new);
        EClass rowItem = addMapEntry("RowMapItem", integerObject, row, null);
        EClass cellItem = addMapEntry("CellMapItem", integerObject, cell, null);
        EClass namedItemItem = addMapEntry("NamedItemMapItem", string, namedItem, NamedItemMapItemImpl::new);

        // languageSettings comes first: a copier copies it before the other parts
        addReference(document, "languageSettings", languageSettings, true, false);
        addReference(document, "drawings", drawing, true, true);
        for (String name : List.of("leftHeader", "centerHeader", "rightHeader", "leftFooter", "centerFooter",
            "rightFooter"))
            addReference(document, name, localString, true, false);
        addReference(document, "viewSettings", viewSettings, true, false);
        addReference(document, "rowGroups", rowGroup, true, true);
        addReference(document, "columnGroups", columnGroup, true, true);
        addReference(document, "formats", format, true, true);
        addReference(document, "rows", rowItem, true, true);
        addReference(document, "namedItems", namedItemItem, true, true);
        addReference(document, "pictures", anyObject, true, true);

        addReference(row, "cells", cellItem, true, true);
        addAttribute(row, "formatIndex", integer, "-1");

        addReference(cell, "noteDrawing", commentDrawing, true, false);
        addReference(cell, "text", localString, true, false);
        addReference(cell, "detailValue", anyObject, true, false);
        addReference(cell, "value", anyObject, true, false);
        addAttribute(cell, "formatIndex", integer, "-1");
        addAttribute(cell, "parameter", string, null);
        addAttribute(cell, "detailParameter", string, null);
        addAttribute(cell, "pictureParameter", string, null);

        addReference(drawing, "detailValue", anyObject, true, false);
        addAttribute(drawing, "formatIndex", integer, "-1");
        addAttribute(drawing, "detailParameter", string, null);
        addReference(textDrawing, "text", localString, true, false);
        addReference(textDrawing, "value", anyObject, true, false);
        addAttribute(textDrawing, "parameter", string, null);
        addReference(groupDrawing, "nestedDrawings", drawing, true, true);

        addReference(group, "text", localString, true, false);
        addReference(format, "dataFormat", localString, true, false);
        addReference(format, "editFormat", localString, true, false);
        addReference(format, "mask", localString, true, false);
        addReference(namedItemCells, "area", area, true, false);
        addAttribute(rowsArea, "begin", integer, null);
        addAttribute(columnsArea, "begin", integer, null);

        addReference(languageSettings, "languages", languageInfo, true, true);
        addAttribute(languageSettings, "currentLanguage", string, null);
        addAttribute(languageSettings, "defaultLanguage", string, null);
        addAttribute(languageInfo, "languageId", string, null);
        addAttribute(languageInfo, "languageCode", string, null);
        addAttribute(languageInfo, "description", string, null);
        addAttribute(printSettings, "printerName", string, null);
        addAttribute(viewSettings, "currentLanguage", string, null);
    }

    /**
     * Stand-in for the host IDE: the spreadsheet package's factory.
     */
    private static final class MoxelFactoryImpl
        extends BmFactory
        implements MoxelFactory
    {
        /**
         * Only two typed create methods are written here, whereas a generated EMF factory in the
         * host IDE has one for each class of its package.
         */
        @Override
        public LanguageSettings createLanguageSettings()
        {
            return (LanguageSettings)create((EClass)getEPackage().getEClassifier("LanguageSettings"));
        }

        @Override
        public LanguageInfo createLanguageInfo()
        {
            return (LanguageInfo)create((EClass)getEPackage().getEClassifier("LanguageInfo"));
        }
    }

    private static final class SpreadsheetDocumentImpl
        extends BmObject
        implements SpreadsheetDocument
    {
        SpreadsheetDocumentImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class RowImpl
        extends BmObject
        implements Row
    {
        RowImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class CellImpl
        extends BmObject
        implements Cell
    {
        CellImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class TextDrawingImpl
        extends BmObject
        implements TextDrawing
    {
        TextDrawingImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class CommentDrawingImpl
        extends BmObject
        implements CommentDrawing
    {
        CommentDrawingImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class GroupDrawingImpl
        extends BmObject
        implements GroupDrawing
    {
        GroupDrawingImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class RowGroupImpl
        extends BmObject
        implements RowGroup
    {
        RowGroupImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class ColumnGroupImpl
        extends BmObject
        implements ColumnGroup
    {
        ColumnGroupImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class FormatImpl
        extends BmObject
        implements Format
    {
        FormatImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class NamedItemCellsImpl
        extends BmObject
        implements NamedItemCells
    {
        NamedItemCellsImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class RowsAreaImpl
        extends BmObject
        implements RowsArea
    {
        RowsAreaImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class ColumnsAreaImpl
        extends BmObject
        implements ColumnsArea
    {
        ColumnsAreaImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class LanguageSettingsImpl
        extends BmObject
        implements LanguageSettings
    {
        LanguageSettingsImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class LanguageInfoImpl
        extends BmObject
        implements LanguageInfo
    {
        LanguageInfoImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class PrintSettingsImpl
        extends BmObject
        implements PrintSettings
    {
        PrintSettingsImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class ViewSettingsImpl
        extends BmObject
        implements ViewSettings
    {
        ViewSettingsImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
