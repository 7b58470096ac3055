package com.e1c.langtool.collector;

/**
 * Stand-in for the translation core: which values a collection keeps.
 */
public enum CollectModelType
{
    ALL,
    COMPUTED,
    NOT_COMPUTED
}
