package com.e1c.langtool.emf.settings;

import com.e1c.langtool.settings.FeatureSettings;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the translation core: the feature settings of all registered providers and
 * contributors.
 */
public interface IFeatureSettingsService
{
    List<EFeatureSettings> getModelSettings(EObject object);

    List<EFeatureSettings> getInterfaceSettings(EObject object);

    List<FeatureSettings> getFeatureSettings();
}
