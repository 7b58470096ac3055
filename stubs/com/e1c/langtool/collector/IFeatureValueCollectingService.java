package com.e1c.langtool.collector;

import java.util.function.BiConsumer;

/**
 * Stand-in for the translation core: collects the feature values of an object, handing each one to
 * the add action.
 */
public interface IFeatureValueCollectingService
{
    void collect(Object object, ICollectingParameters parameters, BiConsumer<Object, FeatureValue> addAction);
}
