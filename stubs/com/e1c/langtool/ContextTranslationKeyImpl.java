package com.e1c.langtool;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import java.util.Objects;

import org.eclipse.core.resources.IFile;

/**
 * Stand-in for the translation core: a context translation key that is equal to another when all
 * four parts are equal (any part may be null).
 */
public class ContextTranslationKeyImpl
    implements ContextTranslationKey
{
    private final IFile file;
    private final FeatureKey featureKey;
    private final FeatureSettings featureSettings;
    private final String value;

    public ContextTranslationKeyImpl(IFile file, FeatureKey featureKey, FeatureSettings featureSettings, String value)
    {
        this.file = file;
        this.featureKey = featureKey;
        this.featureSettings = featureSettings;
        this.value = value;
    }

    @Override
    public IFile getFile()
    {
        return file;
    }

    @Override
    public FeatureKey getFeatureKey()
    {
        return featureKey;
    }

    @Override
    public FeatureSettings getFeatureSettings()
    {
        return featureSettings;
    }

    @Override
    public String getValue()
    {
        return value;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (!(other instanceof ContextTranslationKeyImpl))
            return false;

        ContextTranslationKeyImpl otherKey = (ContextTranslationKeyImpl)other;
        return Objects.equals(file, otherKey.file) && Objects.equals(featureKey, otherKey.featureKey)
            && Objects.equals(featureSettings, otherKey.featureSettings) && Objects.equals(value, otherKey.value);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(file, featureKey, featureSettings, value);
    }
}
