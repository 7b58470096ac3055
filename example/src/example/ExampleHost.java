/*
 * Runs a plug-in outside its IDE and drives it through one job. The constructor reads the
 * project's settings from a Properties object and builds the languages, the translating project
 * and the converter manager. It then loads the bundle activator class that META-INF/MANIFEST.MF
 * names and starts an OSGi framework found through ServiceLoader. It registers the host's services
 * in that framework and starts the activator. Last, it parses plugin.xml, creates each declared
 * extension and routes it to the service or list behind its point. run dispatches a job name to
 * one method that uses those services and extensions on an XMI spreadsheet document and prints to
 * out; close undoes the setup in reverse order.
 */
package example;

import com._1c.g5.v8.bm.core.BmObject;
import com._1c.g5.v8.dt.core.platform.BmModelManager;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IDtProject;
import com._1c.g5.v8.dt.core.platform.IDtProjectManager;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8Project;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.core.platform.ProjectResourceLookup;
import com._1c.g5.v8.dt.core.provider.IResourceContentExporterExtension;
import com._1c.g5.v8.dt.core.provider.IResourceContentExporterExtensionManager;
import com._1c.g5.v8.dt.core.provider.IResourceContentImporterExtension;
import com._1c.g5.v8.dt.core.provider.IResourceContentImporterExtensionManager;
import com._1c.g5.v8.dt.export.xml.IExportContext;
import com._1c.g5.v8.dt.lifecycle.LifecycleParticipant;
import com._1c.g5.v8.dt.lifecycle.LifecyclePhase;
import com._1c.g5.v8.dt.md.export.xml.IXmlExporterExtension;
import com._1c.g5.v8.dt.md.export.xml.IXmlExporterExtensionManager;
import com._1c.g5.v8.dt.metadata.mdclass.Language;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com._1c.g5.v8.dt.metadata.mdclass.TemplateType;
import com._1c.g5.v8.dt.moxel.Cell;
import com._1c.g5.v8.dt.moxel.LanguageInfo;
import com._1c.g5.v8.dt.moxel.LanguageSettings;
import com._1c.g5.v8.dt.moxel.MoxelPackage;
import com._1c.g5.v8.dt.moxel.Row;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.content.ContentPackage;
import com._1c.g5.v8.dt.moxel.content.LocalString;
import com._1c.g5.v8.dt.moxel.impl.NamedItemMapItemImpl;
import com._1c.g5.v8.dt.platform.version.Version;
import com._1c.g5.v8.dt.xml.LineFeedConverter;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.collector.CollectModelType;
import com.e1c.langtool.collector.CollectingParameters;
import com.e1c.langtool.collector.FeatureCollectorFactory;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.FeatureValueCollectingService;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.converter.ConverterManager;
import com.e1c.langtool.converter.IConverterService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.naming.TranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.AbstractFeatureSettingsProvider;
import com.e1c.langtool.emf.settings.FeatureSettingsService;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.platform.TranslatingProject;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.settings.FeatureSettingsContributor;
import com.e1c.langtool.storage.IStorageSettingsManager;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.storage.StorageID;
import com.e1c.langtool.storage.StorageSettings;
import com.e1c.langtool.storage.TranslationStorageManager;
import com.e1c.langtool.v8.dt.TranslationPreferences;
import com.e1c.langtool.v8.dt.TranslationProperties;
import com.e1c.langtool.v8.dt.documentprocessingsettings.IDocumentProcessingSettingsManager;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.AddedInterfaceAdapter;
import com.e1c.langtool.v8.dt.naming.AbstractFeatureKeyComputer;
import com.e1c.langtool.v8.dt.sync.AbstractBmObjectSynchronizer;
import com.e1c.langtool.v8.dt.sync.naming.TranslatedTopObjectFqnGenerator;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.e1c.langtool.v8.dt.translator.ProjectTranslationProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.jar.Manifest;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The host's part for the Moxel plug-in outside the IDE: it starts an OSGi framework, registers
 * the host's services, starts the activator that the plug-in's META-INF/MANIFEST.MF names, creates
 * each extension that its plugin.xml declares and hands it to its point as the host's registry and
 * lifecycle do, and runs one job. The plug-in's files are read from the working folder, the
 * plug-in's project. The project's settings, which the host would hold, come from a properties file.
 * <p>
 * Usage: {@code ExampleHost start <project.properties>} or
 * {@code ExampleHost <job> <spreadsheet.xmi> <project.properties> [out-dir]}.
 */
public final class ExampleHost
    implements AutoCloseable
{
    /**
     * Every job prints here; main passes System.out.
     */
    public final PrintStream out;
    /**
     * All configuration is read from here by key: "project", "languages", "language.<code>.name",
     * "language.<code>.synonym.<key>", "translated.*", "fillFrom.<code>",
     * "translation.<code>.<key>", "lineFeed" and "storage".
     */
    public final Properties settings;
    public final IProject project;
    public final ProjectResourceLookup resourceLookup;
    public final BmModelManager modelManager = new BmModelManager();
    /**
     * Keyed by language code, in the order of the "languages" setting, which the LinkedHashMap
     * keeps. Every lookup by code (translateLanguage, languages and getV8Project) reads this map,
     * so a code that is not listed there resolves to null.
     */
    public final Map<String, Language> languages = new LinkedHashMap<>();
    /**
     * Built once in the constructor. The ITranslatingProjectManager service and TranslatedProject
     * hand out this one instance.
     */
    public final TranslatingProject translatingProject;
    public final FeatureSettingsService settingsService = new FeatureSettingsService();
    public final TranslationFeatureKeyProvider featureKeyProvider = new TranslationFeatureKeyProvider();
    public final FeatureValueCollectingService collectingService = new FeatureValueCollectingService();
    public final TranslationStorageManager storageManager = new TranslationStorageManager();
    /**
     * Created with the translated project's default language and handed to every caller of
     * IConverterService. The sync job prints its key mapping cache.
     */
    public final ConverterManager converterManager;
    /**
     * The extension manager services are lambdas that add to these three lists. The export, import
     * and xml jobs walk them in the order of registration.
     */
    public final List<IResourceContentExporterExtension> exporters = new ArrayList<>();
    public final List<IResourceContentImporterExtension> importers = new ArrayList<>();
    public final List<IXmlExporterExtension> xmlExporters = new ArrayList<>();
    /**
     * Filled from the synchronizers extension point; the sync job only uses the first entry.
     */
    public final List<AbstractBmObjectSynchronizer> synchronizers = new ArrayList<>();
    /**
     * The extensions that were created from plugin.xml, by extension point.
     */
    public final Map<String, List<Object>> extensions = new LinkedHashMap<>();
    /**
     * The anonymous class compiles only because IDtProject leaves no method abstract.
     * IDtProjectManager returns this instance for every project, and export passes it to each
     * exporter.
     */
    public final IDtProject dtProject = new IDtProject()
    {
    };
    /**
     * The XML export of the project. This host knows no runtime version of the platform.
     */
    public final IExportContext exportContext = new IExportContext()
    {
        @Override
        public IProject getExportProject()
        {
            // Every export is made for the host's one project.
            return project;
        }

        @Override
        public Version getProjectVersion()
        {
            return null;
        }
    };

    /**
     * Also read by close to find the adapter factories it must unregister from the global
     * AdapterManager.
     */
    private static final String ADAPTERS_POINT = "org.eclipse.core.runtime.adapters";

    /**
     * Started in the constructor and stopped in close.
     */
    private final Framework framework;
    /**
     * Created by reflection from the Bundle-Activator header of the manifest.
     */
    private final BundleActivator activator;

    /**
     * Starts the host for the project whose settings and folder are given.
     */
    public ExampleHost(Properties settings, Path projectFolder, PrintStream out) throws Exception
    {
        this.out = out;
        this.settings = settings;
        // The handle is named by the "project" setting. getV8Project compares names with this same
        // setting.
        project = ProjectResourceLookup.projectHandle(settings.getProperty("project"));
        resourceLookup = new ProjectResourceLookup(project, projectFolder);
        // The languages are created first because translateLanguage and languages look codes up in
        // this map. If they ran earlier, the translating project and the converter manager would
        // get nulls.
        for (String code : list("languages"))
            languages.put(code, createLanguage(code));
        // A missing "translating" key gives false, since Boolean.parseBoolean(null) is false.
        translatingProject = new TranslatingProject(project, flag("translating"),
            translateLanguage("defaultLanguage"), languages(list("interfaceLanguages")));
        converterManager = new ConverterManager(translateLanguage("translated.defaultLanguage"));

        Manifest manifest;
        // The path is relative to the working folder, so the host must run from the plug-in's
        // project folder.
        try (InputStream in = Files.newInputStream(Path.of("META-INF", "MANIFEST.MF")))
        {
            manifest = new Manifest(in);
        }
        // Class.forName uses the host's own class loader rather than a bundle's. The activator
        // class must therefore be on the classpath and have a public no-argument constructor.
        activator = (BundleActivator)Class.forName(manifest.getMainAttributes().getValue(Constants.BUNDLE_ACTIVATOR))
            .getConstructor().newInstance();

        Map<String, String> configuration = new HashMap<>();
        // A fresh temporary storage folder is used on each start, and it is cleaned on first init.
        configuration.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("moxel-host").toString());
        configuration.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        // The first FrameworkFactory on the classpath is used. If there is none, next() throws
        // NoSuchElementException.
        framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(configuration);
        framework.start();
        BundleContext context = framework.getBundleContext();
        // The services go in before activator.start, so the activator starts with all the host's
        // services already registered.
        registerServices(context);
        try
        {
            // If starting the activator or creating an extension fails, the framework is stopped
            // and the exception propagates out of the constructor, so no host object exists to
            // close.
            activator.start(context);
            registerExtensions();
        }
        catch (Exception e)
        {
            framework.stop();
            throw e;
        }
    }

    /**
     * Starts the host with the properties file, whose folder is the project's folder.
     */
    public static ExampleHost start(Path propertiesFile, PrintStream out) throws Exception
    {
        // The parent of the absolute path is the project folder. For example, "conf/p.properties"
        // run from "/work" gives the folder "/work/conf".
        return new ExampleHost(loadSettings(propertiesFile), propertiesFile.toAbsolutePath().getParent(), out);
    }

    public static Properties loadSettings(Path propertiesFile) throws IOException
    {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(propertiesFile))
        {
            // Lines such as "language.en.name=English" become keys with their values.
            settings.load(reader);
        }
        return settings;
    }

    public static void main(String[] args) throws Exception
    {
        // The arguments are "start <properties>" or "<job> <xmi> <properties> [out-dir]". The
        // properties path is therefore args[1] for start and args[2] for every other job.
        String job = args[0];
        try (ExampleHost host = start(Path.of(job.equals("start") ? args[1] : args[2]), System.out))
        {
            // The start job loads no document, so it gets null. The out folder is null when fewer
            // than four arguments are given. The try-with-resources block closes the host even if
            // the job throws.
            host.run(job, job.equals("start") ? null : host.load(Path.of(args[1])),
                args.length > 3 ? Path.of(args[3]) : null);
        }
    }

    /**
     * Runs the job on the spreadsheet document and prints its result.
     */
    public Object run(String job, SpreadsheetDocument document, Path outFolder) throws Exception
    {
        // Each case returns its result for callers in code; main ignores the returned value.
        switch (job)
        {
            case "start":
                return printExtensions();
            case "settings":
                return printSettings(document);
            case "keys":
                return printKeys(document);
            case "collect":
                // Collects the whole document with CollectModelType.ALL.
                return collect(document, new CollectingParameters(true, true, CollectModelType.ALL));
            case "source":
                return printSources(document);
            case "export":
                // The exporters work on a deep copy, so the loaded document keeps its original
                // state. The clone is what gets changed and printed.
                SpreadsheetDocument clone = EcoreUtil.copy(document);
                Map<IFile, byte[]> extraFiles = export(document, clone);
                printDocument(clone);
                // Each extra file's content is decoded as UTF-8 for printing.
                extraFiles.forEach((file, content) -> out.println(file + ":\n"
                    + new String(content, StandardCharsets.UTF_8)));
                return clone;
            case "import":
                return importDocument(document);
            case "xml":
                return exportXml(document, outFolder);
            case "sync":
                return synchronize(document);
            default:
                throw new IllegalArgumentException("Unknown job: " + job);
        }
    }

    /**
     * Prints the contributed settings, then the model and interface settings of each object.
     */
    public List<FeatureSettings> printSettings(SpreadsheetDocument document)
    {
        // First every contributed setting is listed, marked as interface or model.
        for (FeatureSettings setting : settingsService.getFeatureSettings())
            out.println(setting.getName() + (setting.isInterface() ? " interface" : " model"));
        for (EObject object : contents(document))
        {
            // Only objects that have at least one model or interface setting are printed.
            List<String> model = settingsService.getModelSettings(object).stream().map(FeatureSettings::getName).toList();
            List<String> interfaceSettings =
                settingsService.getInterfaceSettings(object).stream().map(FeatureSettings::getName).toList();
            if (!model.isEmpty() || !interfaceSettings.isEmpty())
                out.println(object.eClass().getName() + ": model " + model + ", interface " + interfaceSettings);
        }
        return settingsService.getFeatureSettings();
    }

    /**
     * Prints the feature key of each element that has one. The entries of the rows, cells and
     * local string maps hold elements and are not elements themselves.
     */
    public Map<EObject, FeatureKey> printKeys(SpreadsheetDocument document)
    {
        Map<EObject, FeatureKey> keys = new LinkedHashMap<>();
        for (EObject object : contents(document))
        {
            // NamedItemMapItemImpl is a Map.Entry as well, but unlike the other entries it is
            // still asked for a key.
            if (object instanceof Map.Entry && !(object instanceof NamedItemMapItemImpl))
                continue;
            FeatureKey key = featureKeyProvider.getKey(object);
            // Objects for which the provider gives null are left out of both the map and the
            // output.
            if (key != null)
            {
                keys.put(object, key);
                out.println(object.eClass().getName() + ": " + key);
            }
        }
        return keys;
    }

    /**
     * Collects the object's values through the collecting service and prints each.
     */
    public List<FeatureValue> collect(EObject object, CollectingParameters parameters)
    {
        List<FeatureValue> values = new ArrayList<>();
        // The callback runs once per value, so the list keeps the service's order. Each value
        // prints as "feature key | settings name | value | local strings".
        collectingService.collect(object, parameters, (owner, value) -> {
            values.add(value);
            ContextTranslationKey key = value.getContextKey();
            out.println(key.getFeatureKey() + " | " + key.getFeatureSettings().getName() + " | " + key.getValue()
                + " | " + value.getLocalStrings());
        });
        return values;
    }

    /**
     * Adapts the document, its first cell and a properties object of that cell to translation
     * sources and prints them.
     */
    public List<TranslationSource> printSources(SpreadsheetDocument document) throws Exception
    {
        // Needs a document with at least one row whose first row has a cell; otherwise get(0)
        // throws IndexOutOfBoundsException.
        Map.Entry<Integer, Row> row = document.getRows().get(0);
        Map.Entry<Integer, Cell> cell = row.getValue().getCells().get(0);
        List<TranslationSource> sources = new ArrayList<>();
        // Three objects are adapted: the document, the first cell's value, and a new properties
        // object that refers to that cell's row and column and has no area name.
        for (EObject object : List.of(document, cell.getValue(),
            cellsProperties(document, row.getKey(), cell.getKey(), null)))
        {
            // The lookup goes through Eclipse's global AdapterManager, where the factories from
            // plugin.xml were registered. Each of the three objects must get a source, or the next
            // line fails on null.
            TranslationSource source = AdapterManager.getDefault().getAdapter(object, TranslationSource.class);
            sources.add(source);
            out.println(object.eClass().getName() + ": " + source.getProject() + " | " + source.getId() + " | "
                + source.getProjectRelativePath());
        }
        return sources;
    }

    /**
     * Creates the properties object that the spreadsheet editor makes for a selected cell.
     */
    public static EObject cellsProperties(SpreadsheetDocument document, Integer rowIndex, Integer columnIndex,
        String areaName)
    {
        // The result is nested: a CellsProperties object whose cellReference is a CellReference
        // holding the document and both indexes. For row 0 and column 0, the reference points at
        // the first cell.
        return create(ContentPackage.Literals.CELLS_PROPERTIES, "areaName", areaName, "cellReference",
            create(ContentPackage.Literals.CELL_REFERENCE, "spreadsheet", document, "rowIndex", rowIndex,
                "columnIndex", columnIndex));
    }

    /**
     * Exports the document as the host does: each exporter extension works on the clone that is
     * written, and the extra files it returns are written beside it.
     */
    public Map<IFile, byte[]> export(SpreadsheetDocument document, SpreadsheetDocument clone)
    {
        // A LinkedHashMap keeps the extra files in the order in which the exporters added them.
        Map<IFile, byte[]> extraFiles = new LinkedHashMap<>();
        for (IResourceContentExporterExtension exporter : exporters)
            exporter.beforeExport(dtProject, document, clone, resourceLookup.getPlatformResource(document), extraFiles);
        return extraFiles;
    }

    /**
     * Exports the document, then imports the exported clone as the host does when it reads the
     * file back: the clone takes the document's place in its resource.
     */
    public SpreadsheetDocument importDocument(SpreadsheetDocument document)
    {
        // The clone is exported first, so the importers get it in the form the written file would
        // have.
        SpreadsheetDocument clone = EcoreUtil.copy(document);
        export(document, clone);
        Resource resource = document.eResource();
        // The clone replaces the first root of the document's resource, which load always fills,
        // and the original leaves the resource. The importers then see the clone as the resource's
        // content, and its path is resolved from that position.
        resource.getContents().set(0, clone);
        for (IResourceContentImporterExtension importer : importers)
            importer.afterImport(clone, modelManager, resource,
                resourceLookup.getPlatformResource(clone).getProjectRelativePath());
        printDocument(clone);
        // Prints whether any importer attached an AddedInterfaceAdapter to the clone.
        out.println("AddedInterfaceAdapter: "
            + (EcoreUtil.getExistingAdapter(clone, AddedInterfaceAdapter.class) != null));
        return clone;
    }

    /**
     * Exports the document as a spreadsheet template to XML through the extensions that override
     * the template copying, and prints the written file.
     */
    public Path exportXml(SpreadsheetDocument document, Path outFolder) throws Exception
    {
        // Needs a file URI, which load creates. This source path is the file that was loaded.
        Path source = Path.of(document.eResource().getURI().toFileString());
        // Wraps the document as the template of a spreadsheet-type BasicTemplate, because the XML
        // exporter extensions are asked about templates.
        EObject template = create(MdClassPackage.Literals.BASIC_TEMPLATE, "templateType",
            TemplateType.SPREADSHEET_DOCUMENT, "template", document);
        // The output is always Template.xml inside outFolder, which is created with any missing
        // parents.
        Path target = Files.createDirectories(outFolder).resolve("Template.xml");
        // "lineFeed" holds comma-separated ConvertOption names. A missing key gives no options,
        // and an unknown name makes valueOf throw IllegalArgumentException.
        LineFeedConverter.ConvertOption[] options = list("lineFeed").stream()
            .map(LineFeedConverter.ConvertOption::valueOf).toArray(LineFeedConverter.ConvertOption[]::new);
        for (IXmlExporterExtension extension : xmlExporters)
            if (extension.overridesTemplateCopying(template, exportContext))
                extension.copyTemplateWithLineFeedConversion((object, feature, version) -> target, template,
                    exportContext, Files::newOutputStream, source, target, options);
        // If no extension created the file, "Nothing written" is printed instead.
        out.println(Files.exists(target) ? Files.readString(target) : "Nothing written");
        return target;
    }

    /**
     * Copies the document into the translated project through the plug-in's synchronizer and
     * prints the copy and the key mapping cache.
     */
    public SpreadsheetDocument synchronize(SpreadsheetDocument document) throws Exception
    {
        // Maps a language code to key/translation pairs. "translation.en.a.b=Hi" splits with limit
        // 3 into "translation", "en" and "a.b", so dictionary["en"]["a.b"] = "Hi". A key needs at
        // least two dots.
        Map<String, Map<String, String>> dictionary = new HashMap<>();
        for (String key : settings.stringPropertyNames())
            if (key.startsWith("translation."))
            {
                String[] parts = key.split("\\.", 3);
                dictionary.computeIfAbsent(parts[1], code -> new HashMap<>()).put(parts[2], settings.getProperty(key));
            }
        // Only the first registered synchronizer is used; if none was declared, get(0) throws. The
        // target project handle is named by "translated.project".
        SpreadsheetDocument copy = (SpreadsheetDocument)synchronizers.get(0).synchronize(project, document,
            new ProjectTranslationProvider(new TranslatedProject(), dictionary),
            ProjectResourceLookup.projectHandle(settings.getProperty("translated.project")), null);
        printDocument(copy);
        // Printed after the copy, so the cache shows what the synchronization left in it.
        out.println("Key mapping cache: " + converterManager.getKeyMappingCache());
        return copy;
    }

    /**
     * Prints each local string of the document with its key, then its language settings.
     */
    public void printDocument(SpreadsheetDocument document)
    {
        // Only LocalString objects are printed; each one's content is copied into a LinkedHashMap
        // for printing.
        for (EObject object : contents(document))
            if (object instanceof LocalString localString)
                out.println(featureKeyProvider.getKey(localString) + " " + new LinkedHashMap<>(localString.getContent().map()));
        LanguageSettings languageSettings = document.getLanguageSettings();
        out.println("Languages: current " + languageSettings.getCurrentLanguage() + ", default "
            + languageSettings.getDefaultLanguage());
        for (LanguageInfo info : languageSettings.getLanguages())
            out.println("  " + info.getLanguageId() + " | " + info.getLanguageCode() + " | " + info.getDescription());
    }

    /**
     * Loads a spreadsheet document as the host does: as a top object of its engine.
     */
    public SpreadsheetDocument load(Path file)
    {
        // Each load uses a new ResourceSet, so separately loaded documents share no resource set.
        ResourceSet resourceSet = new ResourceSetImpl();
        // Both packages are registered by namespace URI so that the XMI reader can resolve the
        // document's types.
        resourceSet.getPackageRegistry().put(MoxelPackage.eINSTANCE.getNsURI(), MoxelPackage.eINSTANCE);
        resourceSet.getPackageRegistry().put(ContentPackage.eINSTANCE.getNsURI(), ContentPackage.eINSTANCE);
        // "*" maps every file extension to the XMI factory.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resourceSet.getResource(URI.createFileURI(file.toAbsolutePath().toString()), true);
        // The first root must be a SpreadsheetDocument, or the cast throws ClassCastException.
        SpreadsheetDocument document = (SpreadsheetDocument)resource.getContents().get(0);
        // Only the last extension is removed: "Report.xmi" gives "Report" and the top name
        // "CommonTemplate.Report", while "a.b.xmi" gives "a.b". A name without a dot stays as it
        // is.
        String name = file.getFileName().toString().replaceFirst("\\.[^.]*$", "");
        ((BmObject)document).bmSetTop(modelManager, "CommonTemplate." + name);
        return document;
    }

    @Override
    public void close() throws Exception
    {
        // AdapterManager.getDefault() is shared across the whole JVM, so the factories from
        // plugin.xml are removed explicitly. getOrDefault covers a plugin.xml that declares no
        // adapters.
        for (Object factory : extensions.getOrDefault(ADAPTERS_POINT, List.of()))
            AdapterManager.getDefault().unregisterAdapters((IAdapterFactory)factory);
        // The activator is stopped while the framework's context is still valid. close then waits
        // up to 10000 ms for the framework to stop.
        activator.stop(framework.getBundleContext());
        framework.stop();
        framework.waitForStop(10000);
    }

    private void registerServices(BundleContext context)
    {
        // Every service is registered with null properties.
        context.registerService(IFeatureSettingsService.class, settingsService, null);
        context.registerService(IFeatureValueCollectingService.class, collectingService, null);
        context.registerService(ITranslationFeatureKeyProvider.class, featureKeyProvider, null);
        // The manager lambdas ignore the workspace project they are asked about, so every project
        // gets the same translating project. The storage settings, the converter manager and the
        // DT project below work the same way.
        context.registerService(ITranslatingProjectManager.class, workspaceProject -> translatingProject, null);
        // The storage ID comes from the "storage" setting.
        StorageSettings storageSettings = new StorageSettings(new StorageID(settings.getProperty("storage")));
        context.registerService(IStorageSettingsManager.class, workspaceProject -> storageSettings, null);
        context.registerService(ITranslationStorageManager.class, storageManager, null);
        context.registerService(IConverterService.class, workspaceProject -> converterManager, null);
        context.registerService(IBmModelManager.class, modelManager, null);
        context.registerService(IResourceLookup.class, resourceLookup, null);
        // A plug-in that registers an exporter, importer or XML exporter through these managers
        // adds it to the host's matching list.
        context.registerService(IResourceContentExporterExtensionManager.class, exporters::add, null);
        context.registerService(IResourceContentImporterExtensionManager.class, importers::add, null);
        context.registerService(IXmlExporterExtensionManager.class, xmlExporters::add, null);
        context.registerService(IDtProjectManager.class, workspaceProject -> dtProject, null);
        // Answers by project name; see getV8Project for how the name chooses the keys.
        context.registerService(IV8ProjectManager.class, this::getV8Project, null);
        context.registerService(TranslatedTopObjectFqnGenerator.class, new TranslatedTopObjectFqnGenerator(), null);
        context.registerService(IDocumentProcessingSettingsManager.class, new IDocumentProcessingSettingsManager()
        {
            // Nothing saves documents in this host, so there is no save processing to hold back.
            @Override
            public void lockDocumentSaveProcessing()
            {
            }

            @Override
            public void unlockDocumentSaveProcessing()
            {
            }
        }, null);
        // Maps a language code to the language it is filled from, only for codes with a
        // "fillFrom.<code>" key. "fillFrom.en=ru" maps "en" to the Language for "ru".
        Map<String, TranslateLanguage> fillFrom = new HashMap<>();
        for (String code : languages.keySet())
            if (settings.containsKey("fillFrom." + code))
                fillFrom.put(code, translateLanguage("fillFrom." + code));
        // A missing flag key reads as false.
        context.registerService(TranslationPreferences.class, new TranslationPreferences(new TranslationProperties(
            flag("fillEmptyInterfaceTranslation"), fillFrom, flag("persistentKeyMappingCache"))), null);
    }

    /**
     * Creates each extension that the plug-in's plugin.xml declares and hands it to its point.
     */
    private void registerExtensions() throws Exception
    {
        Map<String, ExtensionPoint> points = extensionPoints();
        // Reads plugin.xml from the working folder and takes every <extension> element in it.
        NodeList declared = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(Path.of("plugin.xml")
            .toFile()).getElementsByTagName("extension");
        for (int index = 0; index < declared.getLength(); index++)
        {
            String point = ((Element)declared.item(index)).getAttribute("point");
            // A point the host does not serve fails the whole start, and the constructor then
            // stops the framework.
            if (!points.containsKey(point))
                throw new IllegalArgumentException("Unknown extension point: " + point);
            // Each element child is one extension with a class attribute; text and comment nodes
            // are skipped.
            for (Node node = declared.item(index).getFirstChild(); node != null; node = node.getNextSibling())
                if (node instanceof Element element)
                {
                    Object extension = createExtension(element.getAttribute("class"));
                    // The extension is handed to its point before it is recorded, so one whose
                    // registration throws never appears in extensions.
                    points.get(point).register(element, extension);
                    extensions.computeIfAbsent(point, id -> new ArrayList<>()).add(extension);
                }
        }
    }

    /**
     * The extension points that this host serves, each with what the host does with an extension
     * created for it. Beside Eclipse's adapters point, the ids are this host's own for the points
     * of the translation core and of the host IDE.
     */
    private Map<String, ExtensionPoint> extensionPoints()
    {
        Map<String, ExtensionPoint> points = new HashMap<>();
        // Each adapter factory is registered for the class that the element's adaptableType
        // attribute names, loaded with Class.forName.
        points.put(ADAPTERS_POINT, (element, factory) -> AdapterManager.getDefault()
            .registerAdapters((IAdapterFactory)factory, Class.forName(element.getAttribute("adaptableType"))));
        points.put("com.e1c.langtool.featureCollectorFactories",
            (element, factory) -> collectingService.registerFactory((FeatureCollectorFactory)factory));
        points.put("com.e1c.langtool.featureSettingsProviders",
            (element, provider) -> settingsService.registerProvider((AbstractFeatureSettingsProvider)provider));
        points.put("com.e1c.langtool.featureSettingsContributors",
            (element, contributor) -> settingsService.registerContributor((FeatureSettingsContributor)contributor));
        points.put("com.e1c.langtool.featureKeyComputers",
            (element, computer) -> featureKeyProvider.registerComputer((AbstractFeatureKeyComputer)computer));
        points.put("com.e1c.langtool.v8.dt.synchronizers",
            (element, synchronizer) -> synchronizers.add((AbstractBmObjectSynchronizer)synchronizer));
        // Lifecycle services are kept only in extensions; their LINKING participants run as soon
        // as each one is created.
        points.put("com._1c.g5.v8.dt.lifecycle.services", (element, service) -> link(service));
        return points;
    }

    /**
     * What the host does with an extension that it created for one of its points.
     */
    private interface ExtensionPoint
    {
        /**
         * The element gives the point access to attributes other than class.
         */
        void register(Element element, Object extension) throws Exception;
    }

    /**
     * Creates the extension of a class attribute as the host's extension registry does: of
     * "factory:data", the factory creates it from the data.
     */
    public Object createExtension(String classAttribute) throws Exception
    {
        // Splits at the first colon only: "a.Factory:x:y" gives the class "a.Factory" and the data
        // "x:y". Without a colon the data is null.
        String[] classAndData = classAttribute.split(":", 2);
        // The class needs a public no-argument constructor.
        Object extension = Class.forName(classAndData[0]).getConstructor().newInstance();
        if (extension instanceof IExecutableExtension executable)
            executable.setInitializationData(null, "class", classAndData.length > 1 ? classAndData[1] : null);
        // A factory is replaced by the object it creates, so the caller never gets the factory
        // itself.
        return extension instanceof IExecutableExtensionFactory factory ? factory.create() : extension;
    }

    /**
     * Calls the extension's participants of the linking phase, as the host's lifecycle does.
     */
    private void link(Object extension) throws Exception
    {
        // getMethods returns the public methods, inherited ones included, in no fixed order. Each
        // participant is invoked without arguments, so it must take none.
        for (Method method : extension.getClass().getMethods())
        {
            LifecycleParticipant participant = method.getAnnotation(LifecycleParticipant.class);
            if (participant != null && participant.phase() == LifecyclePhase.LINKING)
                method.invoke(extension);
        }
    }

    private Map<String, List<Object>> printExtensions()
    {
        // First the simple class names of each point's extensions are printed, then the three
        // lists filled through the extension managers.
        extensions.forEach((point, created) -> out.println(point + ": " + names(created)));
        out.println("IResourceContentExporterExtensionManager: " + names(exporters));
        out.println("IResourceContentImporterExtensionManager: " + names(importers));
        out.println("IXmlExporterExtensionManager: " + names(xmlExporters));
        return extensions;
    }

    private static String names(List<?> extensions)
    {
        // Names are joined with ", "; an empty list gives an empty string.
        return extensions.stream().map(extension -> extension.getClass().getSimpleName())
            .collect(Collectors.joining(", "));
    }

    private IV8Project getV8Project(String name)
    {
        // The name of the "project" setting reads the plain keys; any other name reads the
        // "translated." keys. With project=Src, "Src" reads "languages" and "Other" reads
        // "translated.languages".
        String prefix = name.equals(settings.getProperty("project")) ? "" : "translated.";
        return new IV8Project()
        {
            @Override
            public Collection<Language> getLanguages()
            {
                // Settings are read again on each call, and unknown codes come back as null
                // entries.
                return ExampleHost.this.languages(list(prefix + "languages"));
            }

            @Override
            public Language getDefaultLanguage()
            {
                // The code must be one of the host's languages; otherwise this returns null.
                return languages.get(settings.getProperty(prefix + "defaultLanguage"));
            }
        };
    }

    /**
     * Creates the configuration's language of the code, named and with synonyms as the settings
     * say. It is also a language of the translation tool.
     */
    private Language createLanguage(String code)
    {
        // The language code is the map key itself, and its name comes from "language.<code>.name".
        Language language = (Language)create(MdClassPackage.Literals.LANGUAGE, "name",
            settings.getProperty("language." + code + ".name"), "languageCode", code);
        // "language.ru.synonym.en=Russian" adds the synonym key "en" with the value "Russian".
        String synonymPrefix = "language." + code + ".synonym.";
        for (String key : settings.stringPropertyNames())
            if (key.startsWith(synonymPrefix))
                language.getSynonym().put(key.substring(synonymPrefix.length()), settings.getProperty(key));
        return language;
    }

    /**
     * Creates a model object of the class with the values of the named features.
     */
    public static EObject create(EClass eClass, Object... featureValues)
    {
        // The object is created by its own package's factory.
        EObject object = eClass.getEPackage().getEFactoryInstance().create(eClass);
        // Arguments come in name/value pairs; an odd count makes featureValues[index + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < featureValues.length; index += 2)
            object.eSet(eClass.getEStructuralFeature((String)featureValues[index]), featureValues[index + 1]);
        return object;
    }

    private static List<EObject> contents(EObject root)
    {
        // The root comes first, then every descendant in the tree order of eAllContents.
        List<EObject> objects = new ArrayList<>(List.of(root));
        root.eAllContents().forEachRemaining(objects::add);
        return objects;
    }

    private TranslateLanguage translateLanguage(String key)
    {
        // The cast needs the Language to also be a TranslateLanguage. A missing key or an unknown
        // code gives null.
        return (TranslateLanguage)languages.get(settings.getProperty(key));
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> languages(List<String> codes)
    {
        List<T> result = new ArrayList<>();
        for (String code : codes)
            result.add((T)languages.get(code));
        return result;
    }

    /**
     * The translated project of the sync job, as the settings describe it.
     */
    private final class TranslatedProject
        implements IProjectTranslationProvider.TranslatedProject
    {
        /**
         * Each getter reads the settings at call time, so later changes to settings are seen.
         */
        @Override
        public boolean isChangeDefaultLanguage()
        {
            return flag("translated.changeDefaultLanguage");
        }

        @Override
        public ITranslatingProject getSourceProject()
        {
            return translatingProject;
        }

        @Override
        public TranslateLanguage getDefaultLanguage()
        {
            return translateLanguage("translated.defaultLanguage");
        }

        @Override
        public String getProjectName()
        {
            return settings.getProperty("translated.project");
        }

        @Override
        public ScriptVariant getScriptVariant()
        {
            // The "translated.scriptVariant" value must be the name of a ScriptVariant constant.
            return ScriptVariant.valueOf(settings.getProperty("translated.scriptVariant"));
        }
    }

    private List<String> list(String key)
    {
        // "en , ru,de" gives ["en", "ru", "de"]. A missing or blank value gives an empty list, and
        // "en,,ru" gives an empty element in the middle.
        String value = settings.getProperty(key, "").trim();
        return value.isEmpty() ? List.of() : List.of(value.split("\\s*,\\s*"));
    }

    private boolean flag(String key)
    {
        // Only "true", in any letter case, gives true; a missing key gives false.
        return Boolean.parseBoolean(settings.getProperty(key));
    }
}
