package com.e1c.langtool.storage;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.platform.TranslateLanguage;
import com.google.common.hash.HashFunction;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;

/**
 * Stand-in for the translation core: a context storage that keeps translations in memory by key
 * and language code. Nothing is persisted, so the save flags are ignored.
 */
public class MemoryContextStorage
    implements ITranslationStorageProvider.ContextStorage
{
    private final Map<String, Map<ContextTranslationKey, String>> translationsByLanguage = new HashMap<>();

    @Override
    public String getTranslation(ContextTranslationKey key, TranslateLanguage language)
    {
        return translationsByLanguage.getOrDefault(language.getLanguageCode(), Map.of()).get(key);
    }

    @Override
    public void setTranslation(ContextTranslationKey key, TranslateLanguage language, String value, boolean save)
    {
        translationsByLanguage.computeIfAbsent(language.getLanguageCode(), code -> new HashMap<>()).put(key, value);
    }

    @Override
    public void removeTranslation(ContextTranslationKey key, TranslateLanguage language, boolean save)
    {
        Map<ContextTranslationKey, String> translations = translationsByLanguage.get(language.getLanguageCode());
        if (translations != null)
            translations.remove(key);
    }

    /**
     * Writes the translations of the given keys into one file,
     * "translations/&lt;language code&gt;.trans" of the project of the first translated key's file:
     * sorted UTF-8 lines "&lt;hash&gt;=&lt;translation&gt;", where the hash is taken of
     * "&lt;file full path&gt;|&lt;feature key&gt;|&lt;setting name&gt;|&lt;value&gt;". Returns an
     * empty map when no key has a translation in the language.
     */
    @Override
    public Map<IFile, byte[]> saveFiles(Collection<ContextTranslationKey> keys, TranslateLanguage language,
        HashFunction hashFunction)
    {
        Map<ContextTranslationKey, String> translations =
            translationsByLanguage.getOrDefault(language.getLanguageCode(), Map.of());
        List<String> lines = new ArrayList<>();
        IFile firstFile = null;
        for (ContextTranslationKey key : keys)
        {
            String translation = translations.get(key);
            if (translation == null)
                continue;

            if (firstFile == null)
                firstFile = key.getFile();

            String source = key.getFile().getFullPath() + "|" + key.getFeatureKey() + "|"
                + key.getFeatureSettings().getName() + "|" + key.getValue();
            lines.add(hashFunction.hashString(source, StandardCharsets.UTF_8) + "=" + translation);
        }

        if (lines.isEmpty())
            return Map.of();

        lines.sort(null);
        StringBuilder content = new StringBuilder();
        for (String line : lines)
            content.append(line).append('\n');

        IFile file = firstFile.getProject().getFile("translations/" + language.getLanguageCode() + ".trans");
        return Map.of(file, content.toString().getBytes(StandardCharsets.UTF_8));
    }
}
