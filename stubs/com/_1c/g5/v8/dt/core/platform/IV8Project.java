package com._1c.g5.v8.dt.core.platform;

import com._1c.g5.v8.dt.metadata.mdclass.Language;

import java.util.Collection;

/**
 * Stand-in for the host IDE: a configuration project with its languages.
 */
public interface IV8Project
{
    Collection<Language> getLanguages();

    Language getDefaultLanguage();
}
