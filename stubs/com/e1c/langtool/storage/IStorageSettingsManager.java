package com.e1c.langtool.storage;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the translation core: gives the storage settings of a project.
 */
public interface IStorageSettingsManager
{
    StorageSettings getSettingsOrDefault(IProject project);
}
