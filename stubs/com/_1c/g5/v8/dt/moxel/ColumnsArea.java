package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.dt.moxel.content.Area;

/**
 * Stand-in for the host IDE: an area of whole columns, from a first column.
 */
public interface ColumnsArea
    extends Area
{
    default int getBegin()
    {
        return (Integer)eGet(eClass().getEStructuralFeature("begin"));
    }
}
