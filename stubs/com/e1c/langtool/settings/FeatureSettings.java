package com.e1c.langtool.settings;

/**
 * Stand-in for the translation core: how one feature is translated, as a model string or as an
 * interface string.
 */
public interface FeatureSettings
{
    String getName();

    boolean isInterface();
}
