package com.e1c.langtool.collector;

import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Stand-in for the translation core: creates the collectors for the objects it supports.
 */
public interface FeatureCollectorFactory
{
    boolean isSupport(Object collectingObject);

    Set<FeatureValueCollector> createCollectors(Object object, ICollectingParameters parameters,
        BiConsumer<Object, FeatureValue> addAction);
}
