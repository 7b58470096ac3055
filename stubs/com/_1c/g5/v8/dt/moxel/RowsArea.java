package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.dt.moxel.content.Area;

/**
 * Stand-in for the host IDE: an area of whole rows, from a first row.
 */
public interface RowsArea
    extends Area
{
    default int getBegin()
    {
        return (Integer)eGet(eClass().getEStructuralFeature("begin"));
    }
}
