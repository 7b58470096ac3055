package com._1c.g5.v8.dt.moxel.content;

/**
 * Stand-in for the host IDE: the properties of the columns that begin at the referenced column.
 */
public interface ColumnsProperties
    extends BaseFormattingCellProperties
{
}
