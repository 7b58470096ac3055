package com._1c.g5.v8.dt.moxel;

/**
 * Stand-in for the host IDE: a group of columns.
 */
public interface ColumnGroup
    extends Group
{
}
