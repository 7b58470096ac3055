package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the host IDE: a drawing of a spreadsheet; its format index points into the
 * document's formats (-1: none).
 */
public interface Drawing
    extends IBmObject
{
    default EObject getDetailValue()
    {
        return (EObject)eGet(eClass().getEStructuralFeature("detailValue"));
    }

    default int getFormatIndex()
    {
        return (Integer)eGet(eClass().getEStructuralFeature("formatIndex"));
    }
}
