package com.e1c.langtool.converter;

import com.e1c.langtool.platform.TranslateLanguage;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;

/**
 * Stand-in for the translation core: a converter manager whose persistent key-mapping cache is a
 * map from the file path to its source-to-translation map.
 */
public class ConverterManager
    implements IConverterManager
{
    private final TranslateLanguage language;
    private final Map<IPath, Map<String, String>> keyMappingCache = new LinkedHashMap<>();

    public ConverterManager(TranslateLanguage language)
    {
        this.language = language;
    }

    @Override
    public TranslateLanguage getLanguage()
    {
        return language;
    }

    @Override
    public void updateStringLiteralParams(IPath path, String source, String translation)
    {
        keyMappingCache.computeIfAbsent(path, key -> new LinkedHashMap<>()).put(source, translation);
    }

    public Map<IPath, Map<String, String>> getKeyMappingCache()
    {
        return keyMappingCache;
    }
}
