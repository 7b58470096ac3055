package com.e1c.langtool.v8.dt;

import com.e1c.langtool.platform.TranslateLanguage;

import java.util.Map;

/**
 * Stand-in for the translation core: the translation options of a project.
 */
public class TranslationProperties
{
    private final boolean fillEmptyInterfaceTranslation;
    private final Map<String, TranslateLanguage> fillFrom;
    private final boolean enablePersistentKeyMappingCache;

    /**
     * @param fillFrom for a language code, the language whose value fills an empty translation
     */
    public TranslationProperties(boolean fillEmptyInterfaceTranslation, Map<String, TranslateLanguage> fillFrom,
        boolean enablePersistentKeyMappingCache)
    {
        this.fillEmptyInterfaceTranslation = fillEmptyInterfaceTranslation;
        this.fillFrom = fillFrom;
        this.enablePersistentKeyMappingCache = enablePersistentKeyMappingCache;
    }

    public boolean fillEmptyInterfaceTranslation()
    {
        return fillEmptyInterfaceTranslation;
    }

    /**
     * Returns the language whose value fills an empty translation into the given one, or null.
     */
    public TranslateLanguage getLanguageToFillEmptyInterfaceTranslation(TranslateLanguage language)
    {
        return fillFrom.get(language.getLanguageCode());
    }

    public boolean isEnablePersistentKeyMappingCache()
    {
        return enablePersistentKeyMappingCache;
    }
}
