package com.e1c.langtool.converter;

import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.core.runtime.IPath;

/**
 * Stand-in for the translation core: converts a project into one language and keeps the mapping
 * of the source strings to their translations.
 */
public interface IConverterManager
{
    TranslateLanguage getLanguage();

    /**
     * Records that, in the file at the project-relative path, the string literal parameter source
     * was translated as translation.
     */
    void updateStringLiteralParams(IPath path, String source, String translation);
}
