package com._1c.g5.v8.dt.moxel.content;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * Stand-in for the host IDE: the properties of a spreadsheet part, shown for the cell it refers to.
 */
public interface BaseFormattingCellProperties
    extends IBmObject
{
    default CellReference getCellReference()
    {
        return (CellReference)eGet(eClass().getEStructuralFeature("cellReference"));
    }
}
