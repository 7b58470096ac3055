package com.e1c.langtool.emf.settings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the translation core: gives the model and interface feature settings of an object;
 * subclasses add them to a new list.
 */
public abstract class AbstractFeatureSettingsProvider
{
    public List<EFeatureSettings> getModelSettings(EObject object)
    {
        List<EFeatureSettings> settings = new ArrayList<>();
        doComputeModelSettings(settings, object);
        return settings;
    }

    public List<EFeatureSettings> getInterfaceSettings(EObject object)
    {
        List<EFeatureSettings> settings = new ArrayList<>();
        doComputeInterfaceSettings(settings, object);
        return settings;
    }

    protected abstract void doComputeModelSettings(List<EFeatureSettings> settings, EObject object);

    protected abstract void doComputeInterfaceSettings(List<EFeatureSettings> settings, EObject object);
}
