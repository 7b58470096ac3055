package com._1c.g5.v8.dt.moxel.content;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the host IDE: points at a cell (or, by its row index, a drawing) of a spreadsheet.
 */
public interface CellReference
    extends IBmObject
{
    default EObject getSpreadsheet()
    {
        return (EObject)eGet(eClass().getEStructuralFeature("spreadsheet"));
    }

    default Integer getRowIndex()
    {
        return (Integer)eGet(eClass().getEStructuralFeature("rowIndex"));
    }

    default Integer getColumnIndex()
    {
        return (Integer)eGet(eClass().getEStructuralFeature("columnIndex"));
    }
}
