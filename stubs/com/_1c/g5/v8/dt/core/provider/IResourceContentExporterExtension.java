package com._1c.g5.v8.dt.core.provider;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.core.platform.IDtProject;

import java.util.Map;

import org.eclipse.core.resources.IFile;

/**
 * Stand-in for the host IDE: an extension that the host calls before it exports a model object to
 * its resource file. Extra files it adds are written beside the resource.
 */
public interface IResourceContentExporterExtension
{
    void beforeExport(IDtProject dtProject, IBmObject bmObject, IBmObject clone, IFile resourceFile,
        Map<IFile, byte[]> exportedExtraFiles);
}
