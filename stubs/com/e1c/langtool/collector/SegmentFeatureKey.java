package com.e1c.langtool.collector;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the translation core: a feature key made of an immutable list of string segments,
 * printed as the segments joined with ".".
 */
public final class SegmentFeatureKey
    implements FeatureKey
{
    public static final SegmentFeatureKey EMPTY = new SegmentFeatureKey(List.of());

    private final List<String> segments;

    private SegmentFeatureKey(List<String> segments)
    {
        this.segments = segments;
    }

    public static SegmentFeatureKey create(String... segments)
    {
        return new SegmentFeatureKey(List.of(segments));
    }

    /**
     * The argument must be a SegmentFeatureKey.
     */
    @Override
    public FeatureKey append(FeatureKey key)
    {
        List<String> joined = new ArrayList<>(segments);
        joined.addAll(((SegmentFeatureKey)key).segments);
        return new SegmentFeatureKey(List.copyOf(joined));
    }

    @Override
    public FeatureKey skipLast(int count)
    {
        int size = Math.max(0, segments.size() - count);
        return new SegmentFeatureKey(List.copyOf(segments.subList(0, size)));
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof SegmentFeatureKey && segments.equals(((SegmentFeatureKey)other).segments);
    }

    @Override
    public int hashCode()
    {
        return segments.hashCode();
    }

    @Override
    public String toString()
    {
        return String.join(".", segments);
    }
}
