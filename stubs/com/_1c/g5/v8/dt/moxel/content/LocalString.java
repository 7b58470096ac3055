package com._1c.g5.v8.dt.moxel.content;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EMap;

/**
 * Stand-in for the host IDE: a text of a spreadsheet in several languages.
 */
public interface LocalString
    extends IBmObject
{
    /**
     * @return the text by language code
     */
    @SuppressWarnings("unchecked")
    default EMap<String, String> getContent()
    {
        return (EMap<String, String>)eGet(eClass().getEStructuralFeature("content"));
    }
}
