/*
 * Replaces plain template copying during XML export for spreadsheet-document templates of
 * translating projects. In the linking lifecycle phase the extension registers itself with the
 * exporter extension manager. overridesTemplateCopying returns true for such templates, and
 * copyTemplateWithLineFeedConversion then writes their Moxel XML. It serializes the document into
 * memory with a serializer that leaves interface languages out of the language settings. The bytes
 * then go through line-feed conversion into the artifact builder's stream for the target path. The
 * document save processing lock is held for that whole step.
 */
package com.e1c.langtool.v8.dt.internal.moxel.i18n.xml.extension;

import com._1c.g5.v8.dt.common.PreferenceUtils;
import com._1c.g5.v8.dt.core.platform.IDtProjectManager;
import com._1c.g5.v8.dt.export.ExportException;
import com._1c.g5.v8.dt.export.IExportArtifactBuilder;
import com._1c.g5.v8.dt.export.xml.IExportContext;
import com._1c.g5.v8.dt.export.xml.IExporter;
import com._1c.g5.v8.dt.export.xml.writer.ExportXmlStreamWriter;
import com._1c.g5.v8.dt.lifecycle.LifecycleParticipant;
import com._1c.g5.v8.dt.lifecycle.LifecyclePhase;
import com._1c.g5.v8.dt.lifecycle.LifecycleService;
import com._1c.g5.v8.dt.md.export.xml.IXmlExporterExtension;
import com._1c.g5.v8.dt.md.export.xml.IXmlExporterExtensionManager;
import com._1c.g5.v8.dt.metadata.mdclass.BasicTemplate;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com._1c.g5.v8.dt.metadata.mdclass.TemplateType;
import com._1c.g5.v8.dt.moxel.LanguageInfo;
import com._1c.g5.v8.dt.moxel.LanguageSettings;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.util.V8MoxelSerializer;
import com._1c.g5.v8.dt.xml.LineFeedConverter;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.documentprocessingsettings.IDocumentProcessingSettingsManager;
import com.e1c.langtool.v8.dt.internal.moxel.MoxelPlugin;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.stream.XMLStreamException;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * The extension to add exporting interfaces to text elements of Moxel( module
 * v8 moxel core).
 *
 */
@Singleton
@LifecycleService(name = "MoxelXmlExporterExtension")
public class MoxelXmlExporterExtension
    implements IXmlExporterExtension
{

    /**
     * Injected services, each checked for null in the constructor; dtProjectManager is also read
     * by the inner serializer class to get the DT project passed to its superclass.
     */
    private final IDocumentProcessingSettingsManager documentProcessingSettingsManager;
    private final ITranslatingProjectManager translatingProjectManager;
    private final IXmlExporterExtensionManager xmlExporterExtensionManager;
    private final IDtProjectManager dtProjectManager;

    /**
     * Set by link so that repeated linking-phase calls register this extension only once.
     */
    private boolean initialized = false;

    /**
     * Instantiates a new moxel xml exporter extension.
     *
     * @param documentProcessingSettingsManager a {@link IDocumentProcessingSettingsManager} object.
     * @param translatingProjectManager         the translating project manager
     * @param xmlExporterExtensionManager       the xml exporter extension manager
     * @param dtProjectManager                  the dt project manager
     */
    @Inject
    public MoxelXmlExporterExtension(IDocumentProcessingSettingsManager documentProcessingSettingsManager,
        ITranslatingProjectManager translatingProjectManager, IXmlExporterExtensionManager xmlExporterExtensionManager,
        IDtProjectManager dtProjectManager)
    {
        this.documentProcessingSettingsManager = Preconditions.checkNotNull(documentProcessingSettingsManager);
        this.translatingProjectManager = Preconditions.checkNotNull(translatingProjectManager);
        this.xmlExporterExtensionManager = Preconditions.checkNotNull(xmlExporterExtensionManager);
        this.dtProjectManager = Preconditions.checkNotNull(dtProjectManager);
    }

    /** {@inheritDoc} */
    @Override
    public void copyTemplateWithLineFeedConversion(IExporter exporter, EObject eObject, IExportContext exportContext,
        IExportArtifactBuilder artifactBuilder, Path source, Path target,
        LineFeedConverter.ConvertOption... options)
        throws ExportException
    {
        // The cast runs before the try block, so an object that is not a BasicTemplate fails with
        // ClassCastException rather than ExportException.
        BasicTemplate template = (BasicTemplate)eObject;
        IProject project = exportContext.getExportProject();
        ITranslatingProject translatingProject = this.translatingProjectManager.getProject(project);

        // For a project that is not translating nothing is written to target and no lock is taken.
        if (!translatingProject.isTranslating())
        {
            return;
        }

        // The plugin instance is needed below for the debug flag and for logging, so the export
        // stops with an ExportException if it is not available yet.
        if (MoxelPlugin.getDefault() == null)
        {
            throw new ExportException("Moxel-I18n-Plugin didn't start yet");
        }

        // This path is used only for the null check and the log messages; the bytes are written to
        // target through the artifact builder.
        Path moxelXmlPath = exporter.getOutputPath(template, MdClassPackage.Literals.BASIC_TEMPLATE__TEMPLATE,
            exportContext.getProjectVersion());

        if (MoxelPlugin.getDefault().isDebugging())
        {
            MoxelPlugin.log(MoxelPlugin.createInfoStatus("Start export Moxel file: " + moxelXmlPath));
        }

        // Taken before the try so that the finally block releases it on every exit from the
        // serialization step, including the thrown ExportException.
        this.documentProcessingSettingsManager.lockDocumentSaveProcessing();

        try
        {
            EObject spreadsheetTemplate = template.getTemplate();

            // A template whose content is not a SpreadsheetDocument falls through with nothing
            // written and no error.
            if (spreadsheetTemplate instanceof SpreadsheetDocument spreadsheetDocument)
            {
                // A missing output path is logged as an error but not thrown, so the call returns
                // normally without writing target.
                if (moxelXmlPath == null)
                {
                    String errorMessage = "Unable to determine Moxel output file. Template: " //$NON-NLS-1$
                        + template;
                    MoxelPlugin.log(MoxelPlugin.createErrorStatus(errorMessage, null));
                }
                else
                {
                    if (MoxelPlugin.getDefault().isDebugging())
                    {
                        MoxelPlugin.log(MoxelPlugin.createInfoStatus("Sart serialize Moxel file: " + moxelXmlPath));
                    }
                    // The whole document is serialized into memory first, so the line-feed
                    // conversion reads the finished XML as a stream.
                    ByteArrayOutputStream boStream = new ByteArrayOutputStream();

                    serializeXML(spreadsheetDocument, translatingProject, boStream);

                    try (BufferedInputStream inputStream = new BufferedInputStream(
                        new ByteArrayInputStream(boStream.toByteArray())))
                    {
                        // The inner try closes and flushes the target stream before the success
                        // message is logged.
                        try (BufferedOutputStream outputStream = new BufferedOutputStream(
                            artifactBuilder.newOutputStream(target)))
                        {
                            LineFeedConverter.convert(inputStream, outputStream, options);
                        }
                        if (MoxelPlugin.getDefault().isDebugging())
                        {
                            MoxelPlugin.log(MoxelPlugin
                                .createInfoStatus("Finish successfully write Moxel file: " + target));
                        }
                    }

                    catch (IOException e)
                    {
                        // I/O failures are logged and passed on to the handler below, which
                        // raises ExportException for them.
                        MoxelPlugin.logError(e);
                        // Rethrown so that the outer handler wraps it in ExportException with the
                        // output path in the message.
                        throw e;
                    }
                }
            }
        }
        catch (Throwable th)
        {
            // Every failure, including Errors, is logged here and raised to the caller as an
            // ExportException, so a target that was not written is not taken for a success.
            String errMessage = MessageFormat
                .format("Cannot add interfaces at xml export to Moxel: {0}", moxelXmlPath); //$NON-NLS-1$
            MoxelPlugin.log(MoxelPlugin.createErrorStatus(errMessage, th));
            throw new ExportException(errMessage, th);
        }
        finally
        {
            // Runs after success or failure, pairing the lock taken above; the early returns at
            // the start of the method never took the lock.
            this.documentProcessingSettingsManager.unlockDocumentSaveProcessing();
        }
    }

    /**
     * Called in the linking lifecycle phase; the initialized flag makes a second call a no-op.
     */
    @LifecycleParticipant(phase = LifecyclePhase.LINKING)
    public void link()
    {
        if (this.initialized)
        {
            return;
        }

        this.initialized = true;
        this.xmlExporterExtensionManager.registerExtension(this);
    }

    /**
     * Method check MXL-type template that need override by CF-template.
     *
     * @param eObject the exported object
     * @param exportContext the export context
     * @return <code>true</code> if template need override
     */
    @Override
    public boolean overridesTemplateCopying(EObject eObject, IExportContext exportContext)
    {
        // Only BasicTemplate objects of type SPREADSHEET_DOCUMENT in a translating export project
        // return true; every other object returns false.
        if (eObject instanceof BasicTemplate basicTemplate)
        {
            if (basicTemplate.getTemplateType() == TemplateType.SPREADSHEET_DOCUMENT)
            {
                ITranslatingProject translatingProject = this.translatingProjectManager
                    .getProject(exportContext.getExportProject());
                return translatingProject.isTranslating();
            }
        }

        return false;
    }

    /**
     * Uses the line separator from the project's preferences so the serialized XML matches the
     * project's line endings.
     */
    private void serializeXML(SpreadsheetDocument spreadsheetDocument, ITranslatingProject translatingProject,
        OutputStream outputStream)
            throws XMLStreamException, ExportException
    {
        IProject project = translatingProject.getProject();
        String lineSeparator = PreferenceUtils.getLineSeparator(project);
        new TranslatingProjectV8MoxelSerializer(spreadsheetDocument, translatingProject).serializeXML(outputStream, lineSeparator);
    }

    /**
     * Non-static inner class so its constructor can reach the outer dtProjectManager; it overrides
     * only how language settings are written.
     */
    private class TranslatingProjectV8MoxelSerializer
        extends V8MoxelSerializer
    {

        private final SpreadsheetDocument sheet;
        private final ITranslatingProject translatingProject;


        public TranslatingProjectV8MoxelSerializer(SpreadsheetDocument sheet, ITranslatingProject translatingProject)
        {
            // The superclass gets the DT project of the translating project's underlying project
            // together with the sheet.
            super(MoxelXmlExporterExtension.this.dtProjectManager.getDtProject(translatingProject.getProject()), sheet);

            this.sheet = Preconditions.checkNotNull(sheet);
            this.translatingProject = Preconditions.checkNotNull(translatingProject);
        }

        @Override
        public void writeLanguageSettings(ExportXmlStreamWriter streamWriter)
            throws XMLStreamException
        {
            // Without language settings the languageSettings element is left out entirely.
            LanguageSettings languageSettings = sheet.getLanguageSettings();

            if (languageSettings != null)
            {
                streamWriter.writeStartElement("languageSettings"); //$NON-NLS-1$

                // An empty current language is written as an empty element rather than an element
                // with empty text.
                if (com._1c.g5.v8.dt.common.StringUtils.isEmpty(languageSettings.getCurrentLanguage()))
                {
                    streamWriter.writeEmptyElement("currentLanguage");
                }
                else
                {
                    writeStringElement(streamWriter, "currentLanguage", languageSettings.getCurrentLanguage());
                }

                if (com._1c.g5.v8.dt.common.StringUtils.isEmpty(languageSettings.getDefaultLanguage()))
                {
                    streamWriter.writeEmptyElement("defaultLanguage");
                }
                else
                {
                    writeStringElement(streamWriter, "defaultLanguage", languageSettings.getDefaultLanguage());
                }

                // Written after the current and default languages, so the language entries follow
                // them inside the languageSettings element.
                writeLanguageInfos(languageSettings, streamWriter);

                streamWriter.writeEndElement();
            }
        }

        private void writeLanguageInfos(LanguageSettings languageSettings, ExportXmlStreamWriter streamWriter)
            throws XMLStreamException
        {
            // Entries whose language id is in the interface language code set are skipped. For
            // example, with interface code "en" and sheet entries with ids "en" and "de", only the
            // "de" entry is written.
            Set<String> interfaceLanguageCodes = getInterfaceLanguageCodes();

            for (LanguageInfo item : languageSettings.getLanguages())
            {
                if (!interfaceLanguageCodes.contains(item.getLanguageId()))
                {
                    streamWriter.writeStartElement("languageInfo");
                    writeStringElement(streamWriter, "id", item.getLanguageId());
                    writeStringElement(streamWriter, "code", item.getLanguageCode());

                    // An empty description becomes an empty element, the same as the
                    // empty-language cases above.
                    if (com._1c.g5.v8.dt.common.StringUtils.isEmpty(item.getDescription()))
                    {
                        streamWriter.writeEmptyElement("description");
                    }
                    else
                    {
                        writeStringElement(streamWriter, "description", item.getDescription());
                    }
                    streamWriter.writeEndElement();
                }
            }
        }

        /**
         * A null value is written as empty text, and the element is closed with an inline end tag.
         */
        private void writeStringElement(ExportXmlStreamWriter streamWriter, String elementName, String value)
            throws XMLStreamException
        {
            streamWriter.writeStartElement(elementName);
            streamWriter.writeCharacters(Strings.nullToEmpty(value));
            streamWriter.writeInlineEndElement();
        }

        /**
         * Builds a fresh set of interface language codes from the translating project on each
         * call; duplicates collapse.
         */
        private Set<String> getInterfaceLanguageCodes()
        {
            return translatingProject.getInterfaceLanguages().stream().map(TranslateLanguage::getLanguageCode)
                .collect(Collectors.toSet());
        }
    }

}
