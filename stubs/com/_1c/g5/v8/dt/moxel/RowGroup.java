package com._1c.g5.v8.dt.moxel;

/**
 * Stand-in for the host IDE: a group of rows.
 */
public interface RowGroup
    extends Group
{
}
