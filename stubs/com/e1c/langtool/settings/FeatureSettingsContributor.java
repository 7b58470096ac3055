package com.e1c.langtool.settings;

import java.util.List;

/**
 * Stand-in for the translation core: contributes the feature settings it knows.
 */
public interface FeatureSettingsContributor
{
    List<FeatureSettings> getFeatureSettings();
}
