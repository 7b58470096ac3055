/*
 * Builds the content classes reflectively through the BmPackage helpers, each backed by a bare
 * BmObject subclass, under a namespace URI that belongs to this stub rather than to the host IDE's
 * content package.
 */
package com._1c.g5.v8.dt.moxel.content;

import com._1c.g5.v8.bm.core.BmObject;
import com._1c.g5.v8.bm.core.BmPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Stand-in for the host IDE: builds the content package's classes; made once, by
 * {@link ContentPackage#eINSTANCE}.
 */
class ContentPackageImpl
    extends BmPackage
    implements ContentPackage
{
    ContentPackageImpl()
    {
        super("content", "urn:stub:moxel:content", new BmFactory());

        EClass localString = addClass("LocalString", LocalString.class, LocalStringImpl::new);
        EClass contentItem = addMapEntry("ContentMapItem", EcorePackage.Literals.ESTRING,
            EcorePackage.Literals.ESTRING, null);
        addReference(localString, "content", contentItem, true, true);

        EClass cellReference = addClass("CellReference", CellReference.class, CellReferenceImpl::new);
        addReference(cellReference, "spreadsheet", EcorePackage.Literals.EOBJECT, false, false);
        addAttribute(cellReference, "rowIndex", EcorePackage.Literals.EINTEGER_OBJECT, null);
        addAttribute(cellReference, "columnIndex", EcorePackage.Literals.EINTEGER_OBJECT, null);

        EClass formattingProperties = addClass("BaseFormattingCellProperties",
            BaseFormattingCellProperties.class, null);
        addReference(formattingProperties, "cellReference", cellReference, true, false);
        EClass cellsProperties = addClass("CellsProperties", CellsProperties.class, CellsPropertiesImpl::new,
            formattingProperties);
        addAttribute(cellsProperties, "areaName", EcorePackage.Literals.ESTRING, null);
        addClass("RowsProperties", RowsProperties.class, RowsPropertiesImpl::new, formattingProperties);
        addClass("ColumnsProperties", ColumnsProperties.class, ColumnsPropertiesImpl::new,
            formattingProperties);

        EClass drawingProperties = addClass("BaseDrawingProperties", BaseDrawingProperties.class,
            BaseDrawingPropertiesImpl::new);
        addReference(drawingProperties, "cellReference", cellReference, true, false);

        addClass("Area", Area.class, null);
    }

    private static final class LocalStringImpl
        extends BmObject
        implements LocalString
    {
        LocalStringImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class CellReferenceImpl
        extends BmObject
        implements CellReference
    {
        CellReferenceImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class CellsPropertiesImpl
        extends BmObject
        implements CellsProperties
    {
        CellsPropertiesImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class RowsPropertiesImpl
        extends BmObject
        implements RowsProperties
    {
        RowsPropertiesImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class ColumnsPropertiesImpl
        extends BmObject
        implements ColumnsProperties
    {
        ColumnsPropertiesImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    private static final class BaseDrawingPropertiesImpl
        extends BmObject
        implements BaseDrawingProperties
    {
        BaseDrawingPropertiesImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
