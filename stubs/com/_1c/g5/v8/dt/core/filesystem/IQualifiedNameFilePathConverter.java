package com._1c.g5.v8.dt.core.filesystem;

/**
 * Stand-in for the host IDE: a file system service that the plug-in binds but does not call.
 */
public interface IQualifiedNameFilePathConverter
{
}
