package com._1c.g5.v8.dt.core.provider;

/**
 * Stand-in for the host IDE: holds the exporter extensions that the host calls.
 */
public interface IResourceContentExporterExtensionManager
{
    void registerExtension(IResourceContentExporterExtension extension);
}
