package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.metadata.common.UrlPicture;
import com._1c.g5.v8.dt.moxel.content.LocalString;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

/**
 * Stand-in for the host IDE: a spreadsheet document (a Moxel). Its language settings are its first
 * containment feature, so a copy has them before it copies the other parts.
 */
public interface SpreadsheetDocument
    extends IBmObject
{
    default LanguageSettings getLanguageSettings()
    {
        return (LanguageSettings)eGet(eClass().getEStructuralFeature("languageSettings"));
    }

    default void setLanguageSettings(LanguageSettings value)
    {
        eSet(eClass().getEStructuralFeature("languageSettings"), value);
    }

    @SuppressWarnings("unchecked")
    default EList<Drawing> getDrawings()
    {
        return (EList<Drawing>)eGet(eClass().getEStructuralFeature("drawings"));
    }

    default LocalString getLeftHeader()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("leftHeader"));
    }

    default LocalString getCenterHeader()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("centerHeader"));
    }

    default LocalString getRightHeader()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("rightHeader"));
    }

    default LocalString getLeftFooter()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("leftFooter"));
    }

    default LocalString getCenterFooter()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("centerFooter"));
    }

    default LocalString getRightFooter()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("rightFooter"));
    }

    default ViewSettings getViewSettings()
    {
        return (ViewSettings)eGet(eClass().getEStructuralFeature("viewSettings"));
    }

    @SuppressWarnings("unchecked")
    default EList<RowGroup> getRowGroups()
    {
        return (EList<RowGroup>)eGet(eClass().getEStructuralFeature("rowGroups"));
    }

    @SuppressWarnings("unchecked")
    default EList<ColumnGroup> getColumnGroups()
    {
        return (EList<ColumnGroup>)eGet(eClass().getEStructuralFeature("columnGroups"));
    }

    @SuppressWarnings("unchecked")
    default EList<Format> getFormats()
    {
        return (EList<Format>)eGet(eClass().getEStructuralFeature("formats"));
    }

    @SuppressWarnings("unchecked")
    default EMap<Integer, Row> getRows()
    {
        return (EMap<Integer, Row>)eGet(eClass().getEStructuralFeature("rows"));
    }

    @SuppressWarnings("unchecked")
    default EMap<String, NamedItem> getNamedItems()
    {
        return (EMap<String, NamedItem>)eGet(eClass().getEStructuralFeature("namedItems"));
    }

    @SuppressWarnings("unchecked")
    default EList<UrlPicture> getPictures()
    {
        return (EList<UrlPicture>)eGet(eClass().getEStructuralFeature("pictures"));
    }
}
