package com.e1c.langtool.collector;

/**
 * Stand-in for the translation core: what a collection of feature values covers.
 */
public interface ICollectingParameters
{
    boolean isCollectChildObjects();

    boolean isCollectModelStrings();

    CollectModelType getCollectModelType();
}
