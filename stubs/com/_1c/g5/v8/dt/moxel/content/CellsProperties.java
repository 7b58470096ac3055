package com._1c.g5.v8.dt.moxel.content;

/**
 * Stand-in for the host IDE: the properties of a cell area, with the name of that area.
 */
public interface CellsProperties
    extends BaseFormattingCellProperties
{
    default String getAreaName()
    {
        return (String)eGet(eClass().getEStructuralFeature("areaName"));
    }
}
