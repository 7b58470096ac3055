package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * Stand-in for the host IDE: a language of a spreadsheet: its id (a language code), its label
 * ("languageCode") and its description.
 */
public interface LanguageInfo
    extends IBmObject
{
    default String getLanguageId()
    {
        return (String)eGet(eClass().getEStructuralFeature("languageId"));
    }

    default void setLanguageId(String value)
    {
        eSet(eClass().getEStructuralFeature("languageId"), value);
    }

    default String getLanguageCode()
    {
        return (String)eGet(eClass().getEStructuralFeature("languageCode"));
    }

    default void setLanguageCode(String value)
    {
        eSet(eClass().getEStructuralFeature("languageCode"), value);
    }

    default String getDescription()
    {
        return (String)eGet(eClass().getEStructuralFeature("description"));
    }

    default void setDescription(String value)
    {
        eSet(eClass().getEStructuralFeature("description"), value);
    }
}
