package com.e1c.langtool.platform;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the translation core: a translating project holding the values it was given.
 */
public class TranslatingProject
    implements ITranslatingProject
{
    private final IProject project;
    private final boolean translating;
    private final TranslateLanguage defaultLanguage;
    private final List<TranslateLanguage> interfaceLanguages;

    public TranslatingProject(IProject project, boolean translating, TranslateLanguage defaultLanguage,
        List<TranslateLanguage> interfaceLanguages)
    {
        this.project = project;
        this.translating = translating;
        this.defaultLanguage = defaultLanguage;
        this.interfaceLanguages = interfaceLanguages;
    }

    @Override
    public boolean isTranslating()
    {
        return translating;
    }

    @Override
    public TranslateLanguage getDefaultLanguage()
    {
        return defaultLanguage;
    }

    @Override
    public List<TranslateLanguage> getInterfaceLanguages()
    {
        return interfaceLanguages;
    }

    @Override
    public IProject getProject()
    {
        return project;
    }
}
