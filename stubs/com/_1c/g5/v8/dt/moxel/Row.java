package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EMap;

/**
 * Stand-in for the host IDE: a row of a spreadsheet; the document keeps rows in a map by index.
 */
public interface Row
    extends IBmObject
{
    @SuppressWarnings("unchecked")
    default EMap<Integer, Cell> getCells()
    {
        return (EMap<Integer, Cell>)eGet(eClass().getEStructuralFeature("cells"));
    }

    default int getFormatIndex()
    {
        return (Integer)eGet(eClass().getEStructuralFeature("formatIndex"));
    }
}
