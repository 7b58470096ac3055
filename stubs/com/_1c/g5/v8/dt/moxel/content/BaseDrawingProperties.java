package com._1c.g5.v8.dt.moxel.content;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * Stand-in for the host IDE: the properties of a drawing; the reference's row index is the
 * drawing's index.
 */
public interface BaseDrawingProperties
    extends IBmObject
{
    default CellReference getCellReference()
    {
        return (CellReference)eGet(eClass().getEStructuralFeature("cellReference"));
    }
}
