package com._1c.g5.v8.dt.core.provider;

/**
 * Stand-in for the host IDE: holds the importer extensions that the host calls.
 */
public interface IResourceContentImporterExtensionManager
{
    void registerExtension(IResourceContentImporterExtension extension);
}
