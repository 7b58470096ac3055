package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EMap;

/**
 * Stand-in for the host IDE: a language of a configuration, with its name, its code and its
 * synonym (its title by language code).
 */
public interface Language
    extends IBmObject
{
    default String getName()
    {
        return (String)eGet(eClass().getEStructuralFeature("name"));
    }

    default String getLanguageCode()
    {
        return (String)eGet(eClass().getEStructuralFeature("languageCode"));
    }

    @SuppressWarnings("unchecked")
    default EMap<String, String> getSynonym()
    {
        return (EMap<String, String>)eGet(eClass().getEStructuralFeature("synonym"));
    }
}
