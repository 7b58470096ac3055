package com._1c.g5.v8.dt.md.export.xml;

import com._1c.g5.v8.dt.export.ExportException;
import com._1c.g5.v8.dt.export.IExportArtifactBuilder;
import com._1c.g5.v8.dt.export.xml.IExportContext;
import com._1c.g5.v8.dt.export.xml.IExporter;
import com._1c.g5.v8.dt.xml.LineFeedConverter;

import java.nio.file.Path;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the host IDE: an extension of the XML export that may write a template itself
 * instead of the host's plain copy.
 */
public interface IXmlExporterExtension
{
    boolean overridesTemplateCopying(EObject eObject, IExportContext exportContext);

    void copyTemplateWithLineFeedConversion(IExporter exporter, EObject eObject, IExportContext exportContext,
        IExportArtifactBuilder artifactBuilder, Path source, Path target, LineFeedConverter.ConvertOption... options)
        throws ExportException;
}
