package com.e1c.langtool.platform;

/**
 * Stand-in for the translation core: a language that strings are translated into.
 */
public interface TranslateLanguage
{
    String getLanguageCode();

    String getName();

    /**
     * The language's name in the language itself; may be null or empty.
     */
    String getPresentation();
}
