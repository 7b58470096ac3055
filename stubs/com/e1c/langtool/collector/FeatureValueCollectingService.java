package com.e1c.langtool.collector;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Stand-in for the translation core: runs the collectors of every registered factory that
 * supports the object.
 */
public class FeatureValueCollectingService
    implements IFeatureValueCollectingService
{
    private final List<FeatureCollectorFactory> factories = new ArrayList<>();

    public void registerFactory(FeatureCollectorFactory factory)
    {
        factories.add(factory);
    }

    @Override
    public void collect(Object object, ICollectingParameters parameters, BiConsumer<Object, FeatureValue> addAction)
    {
        for (FeatureCollectorFactory factory : factories)
        {
            if (!factory.isSupport(object))
                continue;

            for (FeatureValueCollector collector : factory.createCollectors(object, parameters, addAction))
                collector.process(new NullProgressMonitor());
        }
    }
}
