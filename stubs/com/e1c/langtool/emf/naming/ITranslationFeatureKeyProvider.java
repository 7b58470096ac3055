package com.e1c.langtool.emf.naming;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the translation core: computes the feature keys of EMF objects.
 */
public interface ITranslationFeatureKeyProvider
{
    /**
     * Returns the key of the object, or null when no key can be computed.
     */
    FeatureKey getKey(EObject object);

    /**
     * Returns the key of the object followed by the settings' name, or null when the object has no
     * key.
     */
    FeatureKey getFeatureKey(EObject object, FeatureSettings settings);
}
