package com.e1c.langtool.emf.naming;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.v8.dt.naming.AbstractFeatureKeyComputer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the translation core: computes keys with the first registered computer that
 * supports the object.
 */
public class TranslationFeatureKeyProvider
    implements ITranslationFeatureKeyProvider
{
    private final List<AbstractFeatureKeyComputer> computers = new ArrayList<>();

    public void registerComputer(AbstractFeatureKeyComputer computer)
    {
        computers.add(computer);
    }

    @Override
    public FeatureKey getKey(EObject object)
    {
        for (AbstractFeatureKeyComputer computer : computers)
        {
            if (computer.isSupported(object))
                return computer.computeFqn(object);
        }
        return null;
    }

    @Override
    public FeatureKey getFeatureKey(EObject object, FeatureSettings settings)
    {
        FeatureKey key = getKey(object);
        if (key == null)
            return null;

        return key.append(SegmentFeatureKey.create(settings.getName()));
    }
}
