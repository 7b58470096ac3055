package com.e1c.langtool.collector;

import com.e1c.langtool.ContextTranslationKey;

import java.util.Map;

/**
 * Stand-in for the translation core: one collected translatable value with its strings by
 * language code.
 */
public interface FeatureValue
{
    ContextTranslationKey getContextKey();

    boolean isComputedValue();

    boolean isTag();

    boolean isUnknown();

    Map<String, String> getLocalStrings();
}
