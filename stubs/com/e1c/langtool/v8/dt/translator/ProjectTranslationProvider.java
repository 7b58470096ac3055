/*
 * Looks up a translation by the language's code, then by the key's value, giving null when either
 * is absent.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.platform.TranslateLanguage;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the translation core: translates from a dictionary that maps a language code to
 * the translations of source values.
 */
public class ProjectTranslationProvider
    implements IProjectTranslationProvider
{
    private final TranslatedProject project;
    private final Map<String, Map<String, String>> dictionary;

    public ProjectTranslationProvider(TranslatedProject project, Map<String, Map<String, String>> dictionary)
    {
        this.project = project;
        this.dictionary = dictionary;
    }

    @Override
    public String getTranslation(EObject object, ContextTranslationKey key, TranslateLanguage language)
    {
        Map<String, String> translations = dictionary.get(language.getLanguageCode());
        if (translations == null)
            return null;

        return translations.get(key.getValue());
    }

    @Override
    public TranslatedProject getProject()
    {
        return project;
    }
}
