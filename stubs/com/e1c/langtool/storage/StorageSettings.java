package com.e1c.langtool.storage;

/**
 * Stand-in for the translation core: the storage settings of a project; only the storage used for
 * editing is kept.
 */
public class StorageSettings
{
    private final Edit edit;

    public StorageSettings(StorageID editStorageId)
    {
        this.edit = new Edit(editStorageId);
    }

    public Edit getEdit()
    {
        return edit;
    }

    /**
     * The settings of editing: which storage edited translations go to.
     */
    public static final class Edit
    {
        private final StorageID storageId;

        private Edit(StorageID storageId)
        {
            this.storageId = storageId;
        }

        public StorageID getStorageId()
        {
            return storageId;
        }
    }
}
