package com._1c.g5.v8.dt.moxel.content;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * Stand-in for the host IDE: an area of a spreadsheet (rows, columns, ...).
 */
public interface Area
    extends IBmObject
{
}
