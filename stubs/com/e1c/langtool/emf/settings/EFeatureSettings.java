package com.e1c.langtool.emf.settings;

import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the translation core: the feature settings of an EMF structural feature.
 */
public interface EFeatureSettings
    extends FeatureSettings
{
    EStructuralFeature getFeature();
}
