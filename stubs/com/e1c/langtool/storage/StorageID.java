package com.e1c.langtool.storage;

/**
 * Stand-in for the translation core: names a kind of translation storage.
 */
public final class StorageID
{
    /**
     * The storage that keeps translations by their context key.
     */
    public static final StorageID CONTEXT = new StorageID("context");

    private final String id;

    public StorageID(String id)
    {
        this.id = id;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof StorageID && id.equals(((StorageID)other).id);
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }
}
