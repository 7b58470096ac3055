/*
 * Applies stored translations to a spreadsheet document as it is loaded. doProcess sends the
 * document root to one handler and each LocalString to another. The root handler adds a
 * LanguageInfo for each requested language the document lacks. Its description comes from the
 * language presentation, or else from the stored translation of the configuration's language
 * synonym. The LocalString handler writes non-empty stored translations into the content. When the
 * properties allow, it then fills the languages that are still empty by following a chain of
 * fallback languages.
 */
package com.e1c.langtool.v8.dt.internal.moxel.i18n;

import com._1c.g5.v8.dt.metadata.mdclass.Language;
import com._1c.g5.v8.dt.moxel.LanguageInfo;
import com._1c.g5.v8.dt.moxel.MoxelFactory;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.content.LocalString;
import com._1c.g5.wiring.ServiceAccess;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.ITranslationStorageProvider;
import com.e1c.langtool.v8.dt.TranslationProperties;
import com.e1c.langtool.v8.dt.md.settings.MdFeatureSettings;
import com.e1c.langtool.v8.dt.moxel.MoxelProcessor;
import com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

public class MoxelLoadingPostprocessor
    extends MoxelProcessor
{

    /**
     * Project-relative location of the configuration file. Language synonym translations are
     * looked up against this file, in the same project as the spreadsheet.
     */
    private static final IPath CONFIGURATION_PATH = new Path("src/Configuration/Configuration.mdo"); //$NON-NLS-1$

    private final IFile resourceFile;
    private final String defaultLanguageCode;
    private final Collection<TranslateLanguage> languages;
    private final ITranslationStorageProvider.ContextStorage storage;
    private final TranslationProperties properties;
    private ITranslationFeatureKeyProvider featureKeyProvider = ServiceAccess.get(ITranslationFeatureKeyProvider.class);

    public MoxelLoadingPostprocessor(
        SpreadsheetDocument rootObject,
        IFile resourceFile,
        String defaultLanguageCode,
        Collection<TranslateLanguage> languages,
        ITranslationStorageProvider.ContextStorage storage,
        TranslationProperties properties)
    {
        super(rootObject);

        this.resourceFile = resourceFile;
        this.defaultLanguageCode = defaultLanguageCode;
        this.languages = languages;
        this.storage = storage;
        this.properties = properties;
    }

    @Override
    protected <T extends EObject> void doProcess(T eObject, Class<T> type)
    {
        // Routes by the type argument, not by the runtime class of eObject. Any other type passed
        // in is ignored.
        if (type == LocalString.class)
            doProcessInternal((LocalString)eObject);
        else if (type == SpreadsheetDocument.class)
            doProcessInternal((SpreadsheetDocument)eObject);
    }

    private void doProcessInternal(SpreadsheetDocument rootObject)
    {
        if (rootObject.getLanguageSettings() == null)
            rootObject.setLanguageSettings(MoxelFactory.eINSTANCE.createLanguageSettings());

        // Requested languages are keyed by code, and a code shared by two languages makes
        // Collectors.toMap throw IllegalStateException. Codes already present as a LanguageInfo id
        // are removed. For example, if en and de are requested and en is present, only de gets a
        // new entry.
        Map<String, TranslateLanguage> languageCodes = languages.stream()
            .collect(Collectors.toMap(TranslateLanguage::getLanguageCode, Function.identity()));
        for (LanguageInfo languageInfo : rootObject.getLanguageSettings().getLanguages())
            languageCodes.remove(languageInfo.getLanguageId());

        for (TranslateLanguage language : languageCodes.values())
        {
            LanguageInfo languageInfo = MoxelFactory.eINSTANCE.createLanguageInfo();
            // The language name goes into the code field and the language code into the id, which
            // is the field the check above compares.
            languageInfo.setLanguageCode(language.getName());
            languageInfo.setLanguageId(language.getLanguageCode());
            String description = language.getPresentation();
            // A metadata Language with no presentation falls back to the stored translation of its
            // synonym. That lookup is keyed by the configuration file and the synonym text in the
            // default language. Any other language keeps its empty or null description.
            if (StringUtils.isNullOrEmpty(description) && language instanceof Language)
            {
                FeatureKey featureKey = featureKeyProvider.getFeatureKey(
                    (Language)language, MdFeatureSettings.Literals.MD_OBJECT__SYNONYM);
                ContextTranslationKey contextKey = new ContextTranslationKeyImpl(
                    resourceFile.getProject().getFile(CONFIGURATION_PATH),
                    featureKey,
                    MdFeatureSettings.Literals.MD_OBJECT__SYNONYM,
                    ((Language)language).getSynonym().get(defaultLanguageCode));
                description = storage.getTranslation(contextKey, language);
            }
            languageInfo.setDescription(description);

            rootObject.getLanguageSettings().getLanguages().add(languageInfo);
        }
    }

    private void doProcessInternal(LocalString rootObject)
    {
        if (rootObject == null)
            return;

        FeatureKey featureKey = featureKeyProvider.getFeatureKey(
            rootObject, MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT);
        EMap<String, String> localStrings = rootObject.getContent();
        // The lookup key combines this resource file, the string's feature key and its
        // default-language text, so stored translations are matched on all three.
        ContextTranslationKey contextKey = new ContextTranslationKeyImpl(resourceFile,
            featureKey,
            MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT,
            localStrings.get(defaultLanguageCode));
        Set<String> existingCodes = localStrings.keySet();
        for (TranslateLanguage language : languages)
        {
            String languageCode = language.getLanguageCode();
            // A non-empty stored translation overwrites the document's value for that language.
            // Otherwise an entry already in the content is left as it is.
            String value = storage.getTranslation(contextKey, language);
            if (!StringUtils.isNullOrEmpty(value))
            {
                localStrings.put(languageCode, value);
                continue;
            }
            if (existingCodes.contains(languageCode) == false)
                localStrings.removeKey(languageCode);
        }

        if (!properties.fillEmptyInterfaceTranslation())
            return;

        for (TranslateLanguage language : languages)
        {
            // Languages with a non-empty value are skipped; missing or empty ones go to the
            // fallback chain. Fills land in the same map, so a language filled earlier in this
            // loop can serve as the source for a later one.
            if (localStrings.containsKey(language.getLanguageCode())
                && !StringUtils.isNullOrEmpty(localStrings.get(language.getLanguageCode())))
            {
                continue;
            }

            fillupEmptyInterface(localStrings, language);
        }
    }

    private void fillupEmptyInterface(EMap<String, String> values, TranslateLanguage language)
    {
        TranslateLanguage newLang = properties.getLanguageToFillEmptyInterfaceTranslation(language);
        if (newLang == null)
            return;

        // Follow the fallback chain until a filled value is found or a language repeats
        Set<String> checked = new HashSet<>();
        checked.add(language.getLanguageCode());
        // For example, de falls back to fr, which is empty, and fr falls back to en, which holds
        // text, so de receives the en text. If the chain ends in null or reaches a language
        // already checked, the loop stops and de stays empty.
        while (newLang != null && !checked.contains(newLang.getLanguageCode()))
        {
            String value = values.get(newLang.getLanguageCode());
            if (!StringUtils.isNullOrEmpty(value))
            {
                values.put(language.getLanguageCode(), value);
                break;
            }

            checked.add(newLang.getLanguageCode());
            newLang = properties.getLanguageToFillEmptyInterfaceTranslation(newLang);
        }
    }

}
