package com.e1c.langtool.v8.dt.collector;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.wiring.ServiceAccess;
import com.e1c.langtool.TranslationUtils;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.PersistableFeatureValue;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the translation core: collects the translatable values of one object's features.
 */
public final class FeaturesCollectorUtil
{
    private FeaturesCollectorUtil()
    {
    }

    /**
     * Hands one value to the context's add action for each set feature of the object that has
     * settings: an interface feature whose value is a non-empty string map (value in the default
     * language, all entries as local strings), or a model feature (when model strings are
     * collected) whose value is a non-empty string.
     */
    public static void collectFeatures(EObject object, CollectingContext context, IProgressMonitor monitor)
    {
        IFeatureSettingsService settingsService = context.getSettingsService();
        List<EFeatureSettings> settings = new ArrayList<>(settingsService.getInterfaceSettings(object));
        if (context.getParameters().isCollectModelStrings())
            settings.addAll(settingsService.getModelSettings(object));

        String defaultLanguageCode = context.getDefaultLanguageCode();
        for (EFeatureSettings setting : settings)
        {
            EStructuralFeature feature = setting.getFeature();
            if (!object.eClass().getEAllStructuralFeatures().contains(feature))
                continue;

            FeatureKey key = context.getFeatureKeyProvider().getFeatureKey(object, setting);
            if (key == null)
                continue;

            Object featureValue = object.eGet(feature);
            PersistableFeatureValue persistableValue;
            if (setting.isInterface() && featureValue instanceof EMap<?, ?> && !((EMap<?, ?>)featureValue).isEmpty())
            {
                @SuppressWarnings("unchecked")
                Map<String, String> localStrings = ((EMap<String, String>)featureValue).map();
                persistableValue = new PersistableFeatureValue(getFile(object, context), key, setting,
                    localStrings.get(defaultLanguageCode), false);
                persistableValue.getLocalStrings().putAll(localStrings);
            }
            else if (!setting.isInterface() && featureValue instanceof String && !((String)featureValue).isEmpty())
            {
                String value = (String)featureValue;
                persistableValue = new PersistableFeatureValue(getFile(object, context), key, setting, value, false);
                persistableValue.getLocalStrings().put(defaultLanguageCode, value);
            }
            else
            {
                continue;
            }

            if (TranslationUtils.isValidValueForCollectModelType(persistableValue.isComputedValue(),
                persistableValue.isTag(), persistableValue.isUnknown(),
                context.getParameters().getCollectModelType()))
            {
                context.getAddAction().accept(object, persistableValue);
            }
        }
    }

    /**
     * Returns the code of the default language of the object's project, or null when the object
     * belongs to no project.
     */
    public static String getDefaultLanguageCode(EObject object, IV8ProjectManager v8ProjectManager)
    {
        IProject project = ServiceAccess.get(IResourceLookup.class).getProject(object);
        if (project == null)
            return null;

        return v8ProjectManager.getProject(project.getName()).getDefaultLanguage().getLanguageCode();
    }

    private static IFile getFile(EObject object, CollectingContext context)
    {
        if (context.getFile() != null)
            return context.getFile();

        return ServiceAccess.get(IResourceLookup.class).getPlatformResource(object);
    }
}
