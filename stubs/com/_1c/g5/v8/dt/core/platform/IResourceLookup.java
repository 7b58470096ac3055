package com._1c.g5.v8.dt.core.platform;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the host IDE: finds the workspace project and file that a model object was loaded
 * from.
 */
public interface IResourceLookup
{
    IProject getProject(EObject object);

    IFile getPlatformResource(EObject object);
}
