package com.e1c.langtool.platform;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the translation core: the translation settings of one workspace project.
 */
public interface ITranslatingProject
{
    boolean isTranslating();

    TranslateLanguage getDefaultLanguage();

    /**
     * The languages whose strings are kept in the translation storage rather than in the sources.
     */
    List<TranslateLanguage> getInterfaceLanguages();

    IProject getProject();
}
