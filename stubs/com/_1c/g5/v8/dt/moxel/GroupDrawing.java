package com._1c.g5.v8.dt.moxel;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for the host IDE: a drawing made of other drawings.
 */
public interface GroupDrawing
    extends Drawing
{
    @SuppressWarnings("unchecked")
    default EList<Drawing> getNestedDrawings()
    {
        return (EList<Drawing>)eGet(eClass().getEStructuralFeature("nestedDrawings"));
    }
}
