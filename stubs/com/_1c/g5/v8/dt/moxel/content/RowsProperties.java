package com._1c.g5.v8.dt.moxel.content;

/**
 * Stand-in for the host IDE: the properties of the rows that begin at the referenced row.
 */
public interface RowsProperties
    extends BaseFormattingCellProperties
{
}
