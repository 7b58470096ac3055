package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.moxel.content.LocalString;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the host IDE: a cell of a row; its format index points into the document's formats
 * (-1: none).
 */
public interface Cell
    extends IBmObject
{
    default CommentDrawing getNoteDrawing()
    {
        return (CommentDrawing)eGet(eClass().getEStructuralFeature("noteDrawing"));
    }

    default LocalString getText()
    {
        return (LocalString)eGet(eClass().getEStructuralFeature("text"));
    }

    default EObject getDetailValue()
    {
        return (EObject)eGet(eClass().getEStructuralFeature("detailValue"));
    }

    default EObject getValue()
    {
        return (EObject)eGet(eClass().getEStructuralFeature("value"));
    }

    default int getFormatIndex()
    {
        return (Integer)eGet(eClass().getEStructuralFeature("formatIndex"));
    }
}
