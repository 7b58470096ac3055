package com.e1c.langtool.v8.dt.collector;

import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;

import java.util.function.BiConsumer;

import org.eclipse.core.resources.IFile;

/**
 * Stand-in for the translation core: what {@link FeaturesCollectorUtil} needs to collect the
 * values of one object. The collecting service is taken but not kept: nothing here uses it.
 */
public class CollectingContext
{
    private final ICollectingParameters parameters;
    private final IFeatureSettingsService settingsService;
    private final ITranslationFeatureKeyProvider featureKeyProvider;
    private final IFile file;
    private final String defaultLanguageCode;
    private final BiConsumer<Object, FeatureValue> addAction;

    /**
     * @param file the file of the values, or null to take it from each object's resource
     */
    public CollectingContext(ICollectingParameters parameters, IFeatureValueCollectingService collectingService,
        IFeatureSettingsService settingsService, ITranslationFeatureKeyProvider featureKeyProvider, IFile file,
        String defaultLanguageCode, BiConsumer<Object, FeatureValue> addAction)
    {
        this.parameters = parameters;
        this.settingsService = settingsService;
        this.featureKeyProvider = featureKeyProvider;
        this.file = file;
        this.defaultLanguageCode = defaultLanguageCode;
        this.addAction = addAction;
    }

    ICollectingParameters getParameters()
    {
        return parameters;
    }

    IFeatureSettingsService getSettingsService()
    {
        return settingsService;
    }

    ITranslationFeatureKeyProvider getFeatureKeyProvider()
    {
        return featureKeyProvider;
    }

    IFile getFile()
    {
        return file;
    }

    String getDefaultLanguageCode()
    {
        return defaultLanguageCode;
    }

    BiConsumer<Object, FeatureValue> getAddAction()
    {
        return addAction;
    }
}
