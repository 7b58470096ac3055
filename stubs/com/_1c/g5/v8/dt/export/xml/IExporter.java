package com._1c.g5.v8.dt.export.xml;

import com._1c.g5.v8.dt.platform.version.Version;

import java.nio.file.Path;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the host IDE: the XML exporter, which places each exported feature in a file.
 */
public interface IExporter
{
    Path getOutputPath(EObject eObject, EStructuralFeature feature, Version version);
}
