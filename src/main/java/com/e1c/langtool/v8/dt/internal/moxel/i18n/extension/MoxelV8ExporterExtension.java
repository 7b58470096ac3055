/*
 * Runs while a spreadsheet (moxel) resource is exported and moves its interface-language texts out
 * of the exported copy into the translation storage. beforeExport does this only when the project
 * is translating and its editing storage is a ContextStorage. It removes the interface languages
 * from the clone's language list, then walks every LocalString in the clone. Each string's
 * interface-language values are written to or removed from the storage and then stripped from the
 * string. Finally the storage serializes the collected keys per language, and the resulting files
 * are merged into the export's extra-file map. link registers the singleton with the exporter
 * extension manager during the linking phase, and that manager then calls beforeExport.
 */
package com.e1c.langtool.v8.dt.internal.moxel.i18n.extension;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.core.platform.IDtProject;
import com._1c.g5.v8.dt.core.provider.IResourceContentExporterExtension;
import com._1c.g5.v8.dt.core.provider.IResourceContentExporterExtensionManager;
import com._1c.g5.v8.dt.lifecycle.LifecycleParticipant;
import com._1c.g5.v8.dt.lifecycle.LifecyclePhase;
import com._1c.g5.v8.dt.lifecycle.LifecycleService;
import com._1c.g5.v8.dt.moxel.LanguageInfo;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.content.LocalString;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.IStorageSettingsManager;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.storage.ITranslationStorageProvider;
import com.e1c.langtool.storage.StorageID;
import com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings;
import com.google.common.hash.Hashing;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * This class moves translations of local strings from a moxel resource to the translation storage
 * before export. The translations are saved as extra files of the export.
 *
 * Class MoxelV8ExporterExtension works only with context translation storages.
 *
 * @see IResourceContentExporterExtension
 */
@Singleton
@LifecycleService(name = "MoxelV8ExporterExtension")
public class MoxelV8ExporterExtension implements IResourceContentExporterExtension
{
    private final ITranslationFeatureKeyProvider featureKeyProvider;
    private final ITranslatingProjectManager translatingProjectManager;
    private final ITranslationStorageManager storageManager;
    private final IStorageSettingsManager storageSettingsManager;
    private final IResourceContentExporterExtensionManager resourceContentExporterExtensionManager;

    /**
     * Set by link on its first call, so that later linking-phase calls do not register this
     * extension with the manager a second time.
     */
    private boolean initialized = false;

    /**
     * Dependencies will be injected.
     *
     * @param featureKeyProvider - ITranslationFeatureKeyProvider,
     * @param translatingProjectManager - ITranslatingProjectManager,
     * @param storageManager - ITranslationStorageManager,
     * @param storageSettingsManager - IStorageSettingsManager,
     * @param resourceContentExporterExtensionManager - IResourceContentExporterExtensionManager.
     */
    @Inject
    public MoxelV8ExporterExtension(ITranslationFeatureKeyProvider featureKeyProvider,
                                    ITranslatingProjectManager translatingProjectManager,
                                    ITranslationStorageManager storageManager,
                                    IStorageSettingsManager storageSettingsManager,
                                    IResourceContentExporterExtensionManager resourceContentExporterExtensionManager)
    {
        this.featureKeyProvider = featureKeyProvider;
        this.translatingProjectManager = translatingProjectManager;
        this.storageManager = storageManager;
        this.storageSettingsManager = storageSettingsManager;
        this.resourceContentExporterExtensionManager = resourceContentExporterExtensionManager;
    }

    @Override
    public void beforeExport(IDtProject dtProject, IBmObject bmObj, IBmObject clone, IFile resourceFile,
                             Map<IFile, byte[]> exportedExtraFiles)
    {
        // Only spreadsheet documents are handled and all other resources pass through untouched.
        // Every change below is made on the clone, not on bmObj.
        if (!(clone instanceof SpreadsheetDocument))
        {
            return;
        }

        IProject project = resourceFile.getProject();
        ITranslatingProject translatingProject = translatingProjectManager.getProject(project);
        // A project without translation keeps its local strings intact in the export and gets no
        // extra files.
        if (!translatingProject.isTranslating())
        {
            return;
        }

        String defaultLanguageCode = translatingProject.getDefaultLanguage().getLanguageCode();
        Collection<TranslateLanguage> languages = translatingProject.getInterfaceLanguages();
        // The storage comes from the project's edit settings, or from the defaults when it has
        // none. Any storage that is not a ContextStorage leaves the clone unchanged and adds no
        // files.
        StorageID storageId = storageSettingsManager.getSettingsOrDefault(project).getEdit().getStorageId();
        ITranslationStorageProvider.Storage editingStorage = storageManager.getStorage(project, storageId);
        if (editingStorage instanceof ITranslationStorageProvider.ContextStorage)
        {
            ITranslationStorageProvider.ContextStorage currentStorage =
                (ITranslationStorageProvider.ContextStorage)editingStorage;

            // Drops the interface languages from the document's own language list, so the exported
            // moxel lists only the languages whose texts stay inline.
            updateLanguages((SpreadsheetDocument)clone, languages);

            // A HashSet holds each key once, as judged by the equality of the keys returned from
            // updateLocalString, so saveFiles receives no duplicates.
            Collection<ContextTranslationKey> savedKeys = new HashSet<>();

            // eAllContents visits every nested object of the clone at any depth, but not the root
            // itself. This lets local strings inside cells, rows or other parts all be found.
            TreeIterator<EObject> moxelPartIterator = clone.eAllContents();
            while (moxelPartIterator.hasNext())
            {
                EObject moxelPart = moxelPartIterator.next();

                if (moxelPart instanceof LocalString)
                {
                    // The call writes this string's translations into the storage and also removes
                    // them from the clone. Its key is then gathered for saving.
                    ContextTranslationKey translationKey = updateLocalString((LocalString)moxelPart,
                                                                             defaultLanguageCode,
                                                                             resourceFile,
                                                                             languages,
                                                                             currentStorage);
                    savedKeys.add(translationKey);
                }
            }

            for (TranslateLanguage language : languages)
            {
                // The storage receives every key gathered for this document together with the
                // SHA-256 hash function, and returns the files to add for one language. For two
                // interface languages, this call runs twice.
                Map<IFile, byte[]> extraFiles = currentStorage.saveFiles(savedKeys, language, Hashing.sha256());
                if (!extraFiles.isEmpty())
                {
                    // put replaces any earlier entry for the same IFile, so when two languages
                    // return the same file, the body from the later language is kept.
                    extraFiles.forEach((file, fileBody) -> exportedExtraFiles.put(file, fileBody));
                }
            }
        }
    }

    @LifecycleParticipant(
        phase = LifecyclePhase.LINKING)
    public void link()
    {
        // Only the first call continues; later calls return without touching the manager.
        if (initialized)
        {
            return;
        }
        initialized = true;

        resourceContentExporterExtensionManager.registerExtension(this);
    }

    /**
     * Remove information about languages from spreadsheet document before saving to moxel file.
     *
     * @param object - SpreadsheetDocument, object for removing information about languages,
     * @param languages - Collection<TranslateLanguage>, list of translating languages.
     */
    private void updateLanguages(SpreadsheetDocument object, Collection<TranslateLanguage> languages)
    {
        // Codes are collected into a Set so that each language entry in the document is checked
        // with a single lookup.
        Set<String> languageCodes = languages.stream().map(TranslateLanguage::getLanguageCode)
                .collect(Collectors.toSet());

        // Entries are removed through the iterator itself, which lets the list be changed while it
        // is being walked. For example, with interface codes {en, de} and document languages ru,
        // en, de, only ru remains.
        Iterator<LanguageInfo> infoIterator = object.getLanguageSettings().getLanguages().iterator();
        while (infoIterator.hasNext())
        {
            LanguageInfo languageInfo = infoIterator.next();
            String currentId = languageInfo.getLanguageId();
            if (languageCodes.contains(currentId))
            {
                infoIterator.remove();
            }
        }
    }

    /**
     * Save translations of the local string for each translating language to storage
     * and remove them from the local string.
     *
     * @param moxelLocalString - LocalString, moxel object for saving,
     * @param defaultLanguageCode - String, code for default language,
     * @param currentFile - IFile, current moxel file,
     * @param languages - Collection<TranslateLanguage>, list of translating languages,
     * @param currentStorage - ContextStorage, current storage.
     * @return ContextTranslationKey - key of the local string with its default language value
     */
    private ContextTranslationKey updateLocalString(LocalString moxelLocalString,
                                                    String defaultLanguageCode,
                                                    IFile currentFile,
                                                    Collection<TranslateLanguage> languages,
                                                    ITranslationStorageProvider.ContextStorage currentStorage)
    {
        // The content map is keyed by language code and holds the text for each language.
        EMap<String, String> localStringsMap = moxelLocalString.getContent();
        // The feature key identifies this string's content feature. Together with the file and the
        // default text, it forms the storage key.
        FeatureKey featureKey = featureKeyProvider.getFeatureKey(moxelLocalString,
                MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT);
        // This is null when the string has no entry for the default language, and the key is built
        // with that value all the same.
        String defaultValue = localStringsMap.get(defaultLanguageCode);
        ContextTranslationKey contextTranslationKey = new ContextTranslationKeyImpl(currentFile,
                featureKey, MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT, defaultValue);

        for (TranslateLanguage language : languages)
        {
            String languageCode = language.getLanguageCode();
            // A present entry is stored even if its text is empty. An absent entry removes any
            // stored translation for the key, so the storage matches the document for each
            // interface language.
            if (localStringsMap.containsKey(languageCode))
            {
                String value = localStringsMap.get(languageCode);
                currentStorage.setTranslation(contextTranslationKey, language, value, false);
            }
            else
            {
                currentStorage.removeTranslation(contextTranslationKey, language, false);
            }

            // The code is removed in both branches. After the loop, the content keeps only
            // non-interface codes. For example, {ru: "a", en: "b"} with interface language en
            // stores "b" for en and leaves {ru: "a"}.
            moxelLocalString.getContent().removeKey(languageCode);
        }

        // The key carries the default-language text, which beforeExport passes to saveFiles.
        return contextTranslationKey;
    }
}
