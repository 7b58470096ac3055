package com.e1c.langtool.v8.dt;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the translation core: the translation preferences; here every project has the same
 * properties.
 */
public class TranslationPreferences
{
    private final TranslationProperties properties;

    public TranslationPreferences(TranslationProperties properties)
    {
        this.properties = properties;
    }

    public TranslationProperties getTranslationProperties(IProject project)
    {
        return properties;
    }
}
