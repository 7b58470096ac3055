package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.moxel.content.LocalString;

/**
 * Stand-in for the host IDE: a format of cells and drawings, kept in the document's formats list.
 */
public interface Format
    extends IBmObject
{
    default LocalString getDataFormat()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("dataFormat"));
    }

    default LocalString getEditFormat()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("editFormat"));
    }

    default LocalString getMask()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("mask"));
    }
}
