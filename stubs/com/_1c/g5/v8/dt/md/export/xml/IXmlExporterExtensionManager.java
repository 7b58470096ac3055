package com._1c.g5.v8.dt.md.export.xml;

/**
 * Stand-in for the host IDE: holds the XML exporter extensions that the host asks.
 */
public interface IXmlExporterExtensionManager
{
    void registerExtension(IXmlExporterExtension extension);
}
