package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * Stand-in for the host IDE: an item the document keeps by name.
 */
public interface NamedItem
    extends IBmObject
{
}
