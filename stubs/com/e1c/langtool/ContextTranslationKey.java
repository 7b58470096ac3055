package com.e1c.langtool;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.resources.IFile;

/**
 * Stand-in for the translation core: identifies one translatable string by its file, its feature
 * key, its feature settings and its value in the default language.
 */
public interface ContextTranslationKey
{
    IFile getFile();

    FeatureKey getFeatureKey();

    FeatureSettings getFeatureSettings();

    String getValue();
}
