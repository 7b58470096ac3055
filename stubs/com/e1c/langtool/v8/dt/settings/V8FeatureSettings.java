package com.e1c.langtool.v8.dt.settings;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.CommonFeatureSettings;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the translation core: feature settings of an EMF feature, named after it, built
 * with {@link Builder}.
 */
public class V8FeatureSettings
    extends CommonFeatureSettings
    implements EFeatureSettings
{
    private final EStructuralFeature feature;

    protected V8FeatureSettings(EStructuralFeature feature, boolean interfaceSetting)
    {
        super(feature.getName(), interfaceSetting);
        this.feature = feature;
    }

    @Override
    public EStructuralFeature getFeature()
    {
        return feature;
    }

    /**
     * Builds the settings of one EMF feature.
     */
    public static class Builder
        extends CommonFeatureSettings.AbstractBuilder<Builder>
    {
        private EStructuralFeature feature;

        public Builder setFeature(EStructuralFeature feature)
        {
            this.feature = feature;
            return this;
        }

        public EFeatureSettings build()
        {
            return new V8FeatureSettings(feature, interfaceSetting);
        }
    }
}
