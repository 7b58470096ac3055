package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.dt.moxel.content.Area;

/**
 * Stand-in for the host IDE: a named area of cells.
 */
public interface NamedItemCells
    extends NamedItem
{
    default Area getArea()
    {
        return (Area)eGet(eClass().getEStructuralFeature("area"));
    }
}
