package com.e1c.langtool.collector;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.settings.FeatureSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;

/**
 * Stand-in for the translation core: a feature value stored as plain text (never a tag, never
 * unknown) whose local strings the caller fills.
 */
public class PersistableFeatureValue
    implements FeatureValue
{
    private final ContextTranslationKey contextKey;
    private final boolean computed;
    private final Map<String, String> localStrings = new LinkedHashMap<>();

    public PersistableFeatureValue(IFile file, FeatureKey key, FeatureSettings settings, String value,
        boolean computed)
    {
        this.contextKey = new ContextTranslationKeyImpl(file, key, settings, value);
        this.computed = computed;
    }

    @Override
    public ContextTranslationKey getContextKey()
    {
        return contextKey;
    }

    @Override
    public boolean isComputedValue()
    {
        return computed;
    }

    @Override
    public boolean isTag()
    {
        return false;
    }

    @Override
    public boolean isUnknown()
    {
        return false;
    }

    @Override
    public Map<String, String> getLocalStrings()
    {
        return localStrings;
    }
}
