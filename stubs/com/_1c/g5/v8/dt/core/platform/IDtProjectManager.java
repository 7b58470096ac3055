package com._1c.g5.v8.dt.core.platform;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the host IDE: gives the host's project of a workspace project.
 */
public interface IDtProjectManager
{
    IDtProject getDtProject(IProject project);
}
