package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.dt.moxel.content.LocalString;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the host IDE: a drawing that shows a text.
 */
public interface TextDrawing
    extends Drawing
{
    default LocalString getText()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("text"));
    }

    default EObject getValue()
    {
        return (EObject)eGet(eClass().getEStructuralFeature("value"));
    }
}
