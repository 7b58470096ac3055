package com.e1c.langtool.storage;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the translation core: gives the translation storage of a project.
 */
public interface ITranslationStorageManager
{
    ITranslationStorageProvider.Storage getStorage(IProject project, StorageID storageId);
}
