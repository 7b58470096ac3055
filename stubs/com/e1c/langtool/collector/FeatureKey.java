package com.e1c.langtool.collector;

/**
 * Stand-in for the translation core: the path of a translatable feature inside its file.
 */
public interface FeatureKey
{
    /**
     * Returns a new key made of this key followed by the given one.
     */
    FeatureKey append(FeatureKey key);

    /**
     * Returns a new key without the last count segments.
     */
    FeatureKey skipLast(int count);
}
