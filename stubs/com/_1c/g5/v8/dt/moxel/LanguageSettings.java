package com._1c.g5.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for the host IDE: the languages of a spreadsheet: the language shown, the default one
 * and every language listed.
 */
public interface LanguageSettings
    extends IBmObject
{
    @SuppressWarnings("unchecked")
    default EList<LanguageInfo> getLanguages()
    {
        return (EList<LanguageInfo>)eGet(eClass().getEStructuralFeature("languages"));
    }

    default String getCurrentLanguage()
    {
        return (String)eGet(eClass().getEStructuralFeature("currentLanguage"));
    }

    default void setCurrentLanguage(String value)
    {
        eSet(eClass().getEStructuralFeature("currentLanguage"), value);
    }

    default String getDefaultLanguage()
    {
        return (String)eGet(eClass().getEStructuralFeature("defaultLanguage"));
    }

    default void setDefaultLanguage(String value)
    {
        eSet(eClass().getEStructuralFeature("defaultLanguage"), value);
    }
}
