package com._1c.g5.v8.dt.core.provider;

import com._1c.g5.v8.bm.core.IBmEngine;
import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Stand-in for the host IDE: an extension that the host calls after it imported a model object
 * from its resource file.
 */
public interface IResourceContentImporterExtension
{
    void afterImport(IBmObject importedObject, IBmEngine engine, Resource importedEmfResource, IPath path);
}
