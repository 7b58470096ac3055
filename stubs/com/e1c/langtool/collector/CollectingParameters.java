package com.e1c.langtool.collector;

/**
 * Stand-in for the translation core: collecting parameters holding the values they were given.
 */
public class CollectingParameters
    implements ICollectingParameters
{
    private final boolean collectChildObjects;
    private final boolean collectModelStrings;
    private final CollectModelType collectModelType;

    public CollectingParameters(boolean collectChildObjects, boolean collectModelStrings,
        CollectModelType collectModelType)
    {
        this.collectChildObjects = collectChildObjects;
        this.collectModelStrings = collectModelStrings;
        this.collectModelType = collectModelType;
    }

    @Override
    public boolean isCollectChildObjects()
    {
        return collectChildObjects;
    }

    @Override
    public boolean isCollectModelStrings()
    {
        return collectModelStrings;
    }

    @Override
    public CollectModelType getCollectModelType()
    {
        return collectModelType;
    }
}
