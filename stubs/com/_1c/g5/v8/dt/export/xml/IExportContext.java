package com._1c.g5.v8.dt.export.xml;

import com._1c.g5.v8.dt.platform.version.Version;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the host IDE: the project and platform version of a running XML export.
 */
public interface IExportContext
{
    IProject getExportProject();

    Version getProjectVersion();
}
