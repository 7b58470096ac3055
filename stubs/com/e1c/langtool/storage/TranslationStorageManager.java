package com.e1c.langtool.storage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the translation core: one in-memory context storage per project for
 * {@link StorageID#CONTEXT}, and a storage that is not a context storage for any other id.
 */
public class TranslationStorageManager
    implements ITranslationStorageManager
{
    private static final ITranslationStorageProvider.Storage OTHER_STORAGE =
        new ITranslationStorageProvider.Storage()
        {
        };

    private final Map<IProject, MemoryContextStorage> contextStorages = new HashMap<>();

    @Override
    public ITranslationStorageProvider.Storage getStorage(IProject project, StorageID storageId)
    {
        if (!StorageID.CONTEXT.equals(storageId))
            return OTHER_STORAGE;

        return contextStorages.computeIfAbsent(project, key -> new MemoryContextStorage());
    }
}
