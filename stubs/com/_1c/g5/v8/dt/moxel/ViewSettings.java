package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * Stand-in for the host IDE: the view settings of a spreadsheet.
 */
public interface ViewSettings
    extends IBmObject
{
}
