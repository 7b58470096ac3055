package com.e1c.langtool.collector;

import com.e1c.langtool.IBasicProcessor;

/**
 * Stand-in for the translation core: a processor that collects the feature values of one object.
 */
public interface FeatureValueCollector
    extends IBasicProcessor
{
}
