/*
 * Runs after a spreadsheet (moxel) resource is imported into the BM model and fills its local
 * strings with interface-language translations taken from the project's context storage.
 * afterImport makes sure the work happens inside a BM transaction, either the caller's current one
 * or a new read-write task. doAfterImport then checks that the project is translating and that its
 * editing storage is a ContextStorage. It passes the transaction-bound object, the file, the
 * languages, the storage and the project preferences to MoxelLoadingPostprocessor, and afterwards
 * tags the object with an AddedInterfaceAdapter. link registers the singleton with the importer
 * extension manager once, during the linking phase.
 */
package com.e1c.langtool.v8.dt.internal.moxel.i18n.extension;

import com._1c.g5.v8.bm.core.IBmEngine;
import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmTransaction;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.provider.IResourceContentImporterExtension;
import com._1c.g5.v8.dt.core.provider.IResourceContentImporterExtensionManager;
import com._1c.g5.v8.dt.lifecycle.LifecycleParticipant;
import com._1c.g5.v8.dt.lifecycle.LifecyclePhase;
import com._1c.g5.v8.dt.lifecycle.LifecycleService;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.wiring.ServiceAccess;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.IStorageSettingsManager;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.storage.ITranslationStorageProvider;
import com.e1c.langtool.storage.StorageID;
import com.e1c.langtool.v8.dt.TranslationPreferences;
import com.e1c.langtool.v8.dt.TranslationProperties;
import com.e1c.langtool.v8.dt.internal.moxel.MoxelPlugin;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.AddedInterfaceAdapter;
import com.e1c.langtool.v8.dt.internal.moxel.i18n.MoxelLoadingPostprocessor;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This class adds translations of interface languages from the translation storage
 * to a moxel resource after import.
 *
 * Class MoxelV8ImporterExtension works only with context translation storages.
 *
 * @see IResourceContentImporterExtension
 */
@Singleton
@LifecycleService(name = "MoxelV8ImporterExtension")
public class MoxelV8ImporterExtension implements IResourceContentImporterExtension
{
    private final IResourceLookup resourceLookup;
    private final ITranslationStorageManager storageManager;
    private final ITranslatingProjectManager translatingProjectManager;
    private final IStorageSettingsManager storageSettingsManager;
    private final IResourceContentImporterExtensionManager resourceContentImporterExtensionManager;
    private final IBmModelManager bmModelManager;

    /**
     * Set by link on its first call, so that repeated linking-phase calls do not register this
     * extension twice.
     */
    private boolean initialized = false;

    /**
     * Dependencies will be injected.
     *
     * @param resourceLookup - IResourceLookup,
     * @param storageManager - ITranslationStorageManager,
     * @param translatingProjectManager  - ITranslatingProjectManager,
     * @param storageSettingsManager - IStorageSettingsManager,
     * @param resourceContentImporterExtensionManager - IResourceContentImporterExtensionManager,
     * @param bmModelManager - IBmModelManager.
     */
    @Inject
    public MoxelV8ImporterExtension(IResourceLookup resourceLookup,
                                    ITranslationStorageManager storageManager,
                                    ITranslatingProjectManager translatingProjectManager,
                                    IStorageSettingsManager storageSettingsManager,
                                    IResourceContentImporterExtensionManager resourceContentImporterExtensionManager,
                                    IBmModelManager bmModelManager)
    {
        this.resourceLookup = resourceLookup;
        this.storageManager = storageManager;
        this.translatingProjectManager = translatingProjectManager;
        this.storageSettingsManager = storageSettingsManager;
        this.resourceContentImporterExtensionManager = resourceContentImporterExtensionManager;
        this.bmModelManager = bmModelManager;
    }

    @Override
    public void afterImport(IBmObject importedObject, IBmEngine bmEngine,
            Resource importedEmfResource, IPath path)
    {
        // Only spreadsheet documents get translations added, and every other imported object is
        // left as it is.
        if (!(importedObject instanceof SpreadsheetDocument))
        {
            return;
        }

        // An object that resolves to no project is skipped, since the storage and settings are
        // looked up per project.
        IProject project = resourceLookup.getProject(importedObject);
        if (project == null)
        {
            return;
        }

        // The object is changed, so it must be reached through a transaction. With no active
        // transaction, a read-write task is opened for the project and the object is converted
        // into that task's instance. The lambda returns null because the task expects a result
        // value.
        IBmTransaction bmTransaction = bmEngine.getCurrentTransaction();
        if (bmTransaction == null)
        {
            bmModelManager.executeReadWriteTask(project, tx -> {
                IBmObject txImportedObject = tx.toTransactionObject(importedObject);
                doAfterImport(txImportedObject, path, project);
                return null;
            });
        }
        else
        {
            // The caller's open transaction is reused, and the object is again converted to its
            // instance within that transaction before it is changed.
            IBmObject txImportedObject = bmTransaction.toTransactionObject(importedObject);
            doAfterImport(txImportedObject, path, project);
        }
    }

    /**
     * Add translations from the storage to the moxel object.
     *
     * @param importedObject - IBmObject, moxel object for adding translations,
     * @param path - IPath, moxel file path,
     * @param project - IProject, current project.
     */
    private void doAfterImport(IBmObject importedObject, IPath path, IProject project)
    {
        // The path is resolved against the project. The file is needed for the debug log messages
        // and as the key context for the postprocessor.
        IFile file = project.getFile(path);
        if (MoxelPlugin.getDefault().isDebugging())
        {
            MoxelPlugin.log(
                    MoxelPlugin.createInfoStatus("Read SpreadsheetDocument to add interfaces to file: " + file));
        }

        ITranslatingProject translatingProject = translatingProjectManager.getProject(project);
        // A project without translation gets no interface texts and no adapter.
        if (!translatingProject.isTranslating())
        {
            return;
        }

        // The storage comes from the project's edit settings, or from the defaults. Only a
        // ContextStorage leads to any change, and with any other storage the object is left as
        // imported.
        StorageID storageId = storageSettingsManager.getSettingsOrDefault(project).getEdit().getStorageId();
        ITranslationStorageProvider.Storage editingStorage = storageManager.getStorage(project, storageId);
        if (editingStorage instanceof ITranslationStorageProvider.ContextStorage)
        {
            ITranslationStorageProvider.ContextStorage currentStorage =
                (ITranslationStorageProvider.ContextStorage)editingStorage;
            String defaultLanguageCode = translatingProject.getDefaultLanguage().getLanguageCode();
            List<TranslateLanguage> languages = translatingProject.getInterfaceLanguages();
            if (MoxelPlugin.getDefault().isDebugging())
            {
                MoxelPlugin.log(MoxelPlugin.createInfoStatus("Start add interfaces to file: " + file));
            }

            // Preferences are fetched on every import, so the current project settings always
            // apply.
            TranslationProperties translationProperties = getTranslationProperties(project);
            MoxelLoadingPostprocessor postprocessor = new MoxelLoadingPostprocessor((SpreadsheetDocument)importedObject,
                                                                                    file,
                                                                                    defaultLanguageCode,
                                                                                    languages,
                                                                                    currentStorage,
                                                                                    translationProperties);
            // A NullProgressMonitor means this run reports no progress and cannot be cancelled
            // from outside.
            postprocessor.process(new NullProgressMonitor());

            // The adapter is added only when the object does not already carry one, so importing
            // the same object again does not stack adapters. It is attached only after a context
            // storage has been processed.
            Adapter existingAdapter = EcoreUtil.getExistingAdapter(importedObject, AddedInterfaceAdapter.class);
            if (existingAdapter == null)
            {
                importedObject.eAdapters().add(new AddedInterfaceAdapter());
            }

            if (MoxelPlugin.getDefault().isDebugging())
            {
                MoxelPlugin.log(MoxelPlugin.createInfoStatus("Finished add interfaces to file: " + file));
            }
        }
    }

    @LifecycleParticipant(
        phase = LifecyclePhase.LINKING)
    public void link()
    {
        // Only the first call goes on to register this extension.
        if (initialized)
        {
            return;
        }
        initialized = true;
        resourceContentImporterExtensionManager.registerExtension(this);
    }

    private TranslationProperties getTranslationProperties(IProject project)
    {
        // Looks up the shared preferences service through ServiceAccess on each call instead of
        // holding it in a field.
        TranslationPreferences prefs = ServiceAccess.get(TranslationPreferences.class);
        return prefs.getTranslationProperties(project);
    }
}
