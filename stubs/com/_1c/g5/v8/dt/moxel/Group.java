package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.moxel.content.LocalString;

/**
 * Stand-in for the host IDE: a group of rows or columns, with a title.
 */
public interface Group
    extends IBmObject
{
    default LocalString getText()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("text"));
    }
}
