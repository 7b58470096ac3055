package com.e1c.langtool.emf.settings;

import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.settings.FeatureSettingsContributor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the translation core: concatenates the settings of the registered providers (per
 * object) and of the registered contributors (all settings), in registration order.
 */
public class FeatureSettingsService
    implements IFeatureSettingsService
{
    private final List<AbstractFeatureSettingsProvider> providers = new ArrayList<>();
    private final List<FeatureSettingsContributor> contributors = new ArrayList<>();

    public void registerProvider(AbstractFeatureSettingsProvider provider)
    {
        providers.add(provider);
    }

    public void registerContributor(FeatureSettingsContributor contributor)
    {
        contributors.add(contributor);
    }

    @Override
    public List<EFeatureSettings> getModelSettings(EObject object)
    {
        List<EFeatureSettings> settings = new ArrayList<>();
        for (AbstractFeatureSettingsProvider provider : providers)
            settings.addAll(provider.getModelSettings(object));
        return settings;
    }

    @Override
    public List<EFeatureSettings> getInterfaceSettings(EObject object)
    {
        List<EFeatureSettings> settings = new ArrayList<>();
        for (AbstractFeatureSettingsProvider provider : providers)
            settings.addAll(provider.getInterfaceSettings(object));
        return settings;
    }

    @Override
    public List<FeatureSettings> getFeatureSettings()
    {
        List<FeatureSettings> settings = new ArrayList<>();
        for (FeatureSettingsContributor contributor : contributors)
            settings.addAll(contributor.getFeatureSettings());
        return settings;
    }
}
