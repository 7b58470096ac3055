/*
 * Declares which dependencies the plugin's injector takes from outside the plugin. Each binding
 * hands a type to the service lookup of AbstractServiceAwareModule instead of naming an
 * implementation here. The bound types cover the translation tooling's own services, platform
 * configuration, model, naming, resource and export/import managers, workspace project managers,
 * and several concrete translation helpers.
 */
package com.e1c.langtool.v8.dt.internal.moxel;

import com._1c.g5.v8.dt.core.filesystem.IProjectFileSystemSupportProvider;
import com._1c.g5.v8.dt.core.filesystem.IQualifiedNameFilePathConverter;
import com._1c.g5.v8.dt.core.naming.ISymbolicNameService;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IConfigurationProvider;
import com._1c.g5.v8.dt.core.platform.IDerivedDataManagerProvider;
import com._1c.g5.v8.dt.core.platform.IDtProjectManager;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.core.provider.IResourceContentExporterExtensionManager;
import com._1c.g5.v8.dt.core.provider.IResourceContentImporterExtensionManager;
import com._1c.g5.v8.dt.md.IExternalPropertyManagerRegistry;
import com._1c.g5.v8.dt.md.export.xml.IXmlExporterExtensionManager;
import com._1c.g5.v8.dt.platform.version.IRuntimeVersionSupport;
import com._1c.g5.wiring.AbstractServiceAwareModule;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.converter.IConverterService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.storage.IStorageSettingsManager;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.v8.dt.TranslationPreferences;
import com.e1c.langtool.v8.dt.documentprocessingsettings.IDocumentProcessingSettingsManager;
import com.e1c.langtool.v8.dt.sync.EmfObjectProvider;
import com.e1c.langtool.v8.dt.sync.ITranslatedSymbolicNameService;
import com.e1c.langtool.v8.dt.sync.naming.TranslatedTopObjectFqnGenerator;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProvider;

import org.eclipse.core.runtime.Plugin;

@SuppressWarnings("restriction")
class ExternalDependenciesModule
    extends AbstractServiceAwareModule
{

    public ExternalDependenciesModule(Plugin plugin)
    {
        super(plugin);
    }

    @Override
    protected void doConfigure()
    {
        // Services of the translation tooling itself: feature settings, value collecting, feature
        // keys, translating projects, storage settings and storage, document processing settings
        // and conversion.
        bind(IFeatureSettingsService.class).toService();
        bind(IFeatureValueCollectingService.class).toService();
        bind(ITranslationFeatureKeyProvider.class).toService();
        bind(ITranslatingProjectManager.class).toService();
        bind(IStorageSettingsManager.class).toService();
        bind(ITranslationStorageManager.class).toService();
        bind(IDocumentProcessingSettingsManager.class).toService();
        bind(IConverterService.class).toService();

        // Platform services: configuration, BM model, file path conversion, runtime versions,
        // symbolic names and their translated form, external properties, resource lookup, and the
        // content and XML export and import extension managers.
        bind(IConfigurationProvider.class).toService();
        bind(IBmModelManager.class).toService();
        bind(IQualifiedNameFilePathConverter.class).toService();
        bind(IRuntimeVersionSupport.class).toService();
        bind(ISymbolicNameService.class).toService();
        bind(ITranslatedSymbolicNameService.class).toService();
        bind(IExternalPropertyManagerRegistry.class).toService();
        bind(IResourceLookup.class).toService();
        bind(IResourceContentExporterExtensionManager.class).toService();
        bind(IResourceContentImporterExtensionManager.class).toService();
        bind(IXmlExporterExtensionManager.class).toService();

        // Workspace
        bind(IDtProjectManager.class).toService();
        bind(IV8ProjectManager.class).toService();
        bind(IDerivedDataManagerProvider.class).toService();
        bind(IProjectFileSystemSupportProvider.class).toService();
        // V8ObjectIdProvider and the concrete classes bound below are resolved through the same
        // service lookup as the interfaces, not built from their constructors by this module.
        bind(V8ObjectIdProvider.class).toService();

        bind(TranslatedTopObjectFqnGenerator.class).toService();
        bind(EmfObjectProvider.class).toService();
        bind(TranslationPreferences.class).toService();
    }

}
